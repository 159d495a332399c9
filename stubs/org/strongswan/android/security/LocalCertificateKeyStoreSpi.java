// Stand-in for strongSwan's "LocalCertificateStore": holds imported CA certificates under an alias
// made from their SHA-1 fingerprint; it holds no keys.
package org.strongswan.android.security;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalCertificateKeyStoreSpi extends KeyStoreSpi {

    /**
     * In this stub, certificates live only in this static map for the life of the process.
     * strongSwan's store keeps them as files in the app's data, so there they survive a restart.
     */
    private static final Map<String, Certificate> store = new ConcurrentHashMap<>();

    private static String aliasOf(Certificate cert) throws CertificateEncodingException {
        return "local:" + DigestUtils.sha1Hex(cert.getEncoded());
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        return store.get(alias);
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Only certificates can be stored");
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Only certificates can be stored");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        try {
            store.put(aliasOf(cert), cert);
        } catch (CertificateEncodingException e) {
            throw new KeyStoreException(e);
        }
    }

    @Override
    public void engineDeleteEntry(String alias) {
        store.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(store.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return store.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return store.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return false;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return store.containsKey(alias);
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        try {
            String alias = aliasOf(cert);
            return store.containsKey(alias) ? alias : null;
        } catch (CertificateEncodingException e) {
            return null;
        }
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    /**
     * Reads nothing from the stream or from disk, so every process starts with whatever the static
     * map already holds, which is nothing at first.
     */
    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
}
