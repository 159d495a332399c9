package com.free.fast.secure.supervpn.utils

import android.content.Context
import android.os.Bundle
import com.free.fast.secure.supervpn.manager.VpnManager

object CommonUtil {
    // The common analytics parameters: country, language, Android version, device, network, app version
    fun getFirebaseParam(context: Context): Bundle = VpnManager.getFirebaseParam()
}
