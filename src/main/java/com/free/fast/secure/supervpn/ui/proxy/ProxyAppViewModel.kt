/*
 * Builds the list of user-installed apps for the proxy screen off the main thread and publishes it
 * along with the saved excluded package names. Loading is shown before the scan starts and hidden
 * after both results are posted.
 */
package com.free.fast.secure.supervpn.ui.proxy

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.model.ProxyAppModel
import com.free.fast.secure.supervpn.utils.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProxyAppViewModel : BaseViewModel() {

    val unCheckedList = MutableLiveData<HashSet<String>>()
    val appList = MutableLiveData<List<ProxyAppModel>>()

    fun getAllList() {
        isShowLoading.postValue(true)
        val listTmp: ArrayList<ProxyAppModel> = ArrayList()
        val context: Context = App.getContext()
        val packageManager = context.applicationContext.packageManager
        // Read on the calling thread before the coroutine starts. The same set drives the isProxy
        // flags and is also posted as unCheckedList.
        val unProxyAppList = MMKVUtil.getUnProxyAppList()
        viewModelScope.launch(Dispatchers.IO) {
            val listInfo = packageManager.getInstalledPackages(PackageManager.MATCH_ALL)
            for (item in listInfo) {
                // Skips system apps, updated system apps and this app's own package, so none of
                // them appear in the list.
                if (!isSystemApp(item.applicationInfo) && !item.packageName.equals("com.free.fast.secure.supervpn")) {
                    val proxyAppModel = ProxyAppModel().apply {
                        appPackageName = item.packageName
                        appName = item.applicationInfo.loadLabel(packageManager).toString()
                        // Only saved names are forced to false; other rows keep whatever isProxy
                        // value ProxyAppModel starts with.
                        if (unProxyAppList.contains(this.appPackageName)) {
                            isProxy = false
                        }
                    }
                    listTmp.add(proxyAppModel)
                }
            }
            appList.postValue(listTmp)
            unCheckedList.postValue(unProxyAppList)
            isShowLoading.postValue(false)
        }
    }

    fun isSystemApp(info: ApplicationInfo?): Boolean {
        // True when either system flag bit is set; a null info counts as a user app.
        return if (info != null && ((info.flags and ApplicationInfo.FLAG_SYSTEM) != 0 || (info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
            true
        } else false
    }

}
