#!/bin/bash
# Puts the classes of the AAR libraries (given as a ':'-separated list) into target/classes and
# compiles the app's and the libraries' resources with aapt: R classes and the resource package.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/android
RES=(-S src/main/res)
PKGS=()
IFS=: read -ra AARS <<< "$1"
for aar in "${AARS[@]}"; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  case "$aar" in */com/android/support/*|*/android/arch/*) continue ;; esac
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3?
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  RES+=(-S "$d/res")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^com.free.fast.secure.supervpn$' | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -A src/main/assets \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/android/resources.ap_
