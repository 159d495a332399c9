/*
 * Builds and launches intents for user actions: emailing feedback with device details taken from a
 * Bundle, sharing a store link as plain text, and showing a rating dialog whose confirm button
 * opens the app's store page. Every launch goes through safedkStartActivity, which logs the call
 * before starting the activity. The feedback and rating paths catch launch failures and show a
 * toast.
 */
package com.free.fast.secure.supervpn.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.free.fast.secure.supervpn.R
import com.safedk.android.utils.Logger

object VpnUtil {
    fun toFeedback(context: Context, bundle: Bundle) {
        // A missing bundle key makes getString return null, so the line reads "device: null"
        // instead of failing.
        val device = "device: ${bundle.getString("device")}"
        val androidVersion = "androidVersion: ${bundle.getString("android_version")}"
        val countryCode = "countryCode: ${bundle.getString("country_code")}"
        val systemLanguage = "systemLanguage: ${bundle.getString("system_language")}"
        val subject = context.getString(R.string.app_name) + "1.3.3Feedback"
        // Four leading newlines leave empty space above the device details for the user to type
        // their message.
        val body = "\n\n\n\n" + device + "\n" + androidVersion + "\n" + countryCode + "\n" + systemLanguage + "\n"
        try {
            // Subject and body are percent-encoded so that spaces and newlines survive inside the
            // mailto query.
            val uri =
                Uri.parse("mailto:feedback@vpnapp.example?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body))
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            safedkStartActivity(context, intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // Reached when no installed app handles ACTION_SENDTO, because startActivity throws in
            // that case.
            ToastUtil.showToast("No email app in your phone!")
        }
    }

    /**
     * 分享
     */
    fun toShare(context: Context) {
        val appPkg = context.packageName
        val i = Intent()
        //分享消息的意图
        i.setAction(Intent.ACTION_SEND)
        i.putExtra(
            Intent.EXTRA_TEXT,
            "Check out the App at: https://play.google.com/store/apps/details?id=$appPkg"
        )
        i.setType("text/plain")
        safedkStartActivity(context, i)
    }

    fun toRate(context: Context) {
        MaterialDialog.Builder(context)
            .icon(context.resources.getDrawable(R.mipmap.logo))
            .maxIconSize(72)
            .backgroundColor(context.resources.getColor(R.color.colorPrimaryDark))
            .title(R.string.dialog_rate_title)
            .titleColor(context.resources.getColor(R.color.white))
            .customView(R.layout.dialog_rate, true)
            .positiveText(R.string.confirm)
            .positiveColor(context.resources.getColor(R.color.white))
            .onPositive { dialog, which ->
                val appPkg = context.packageName
                val marketPkg = "com.android.vending"
                try {
                    // An empty package name ends the click without launching anything.
                    if (TextUtils.isEmpty(appPkg)) {
                        return@onPositive
                    }
                    val uri = Uri.parse("market://details?id=$appPkg")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    if (!TextUtils.isEmpty(marketPkg)) {
                        // Pins the intent to the store app so the system doesn't show a chooser of
                        // other market handlers.
                        intent.setPackage(marketPkg)
                    }
                    // NEW_TASK lets the launch work even when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    safedkStartActivity(context, intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showToast("No app in your phone!")
                }
            }
            .show()
    }

    // Logs the call and starts the activity unless the intent is null
    @JvmStatic
    fun safedkStartActivity(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        // A null intent is ignored without any error, so callers cannot tell that nothing was
        // launched.
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
