/*
 * Persists app state in the default MMKV store under fixed keys. Models are turned into JSON with
 * Gson on save and parsed back on read, while the excluded app list is kept as a native string
 * set. Getters swallow parse exceptions and return null, so callers must treat an unreadable value
 * the same as an absent one. Each call builds a fresh Gson instance, and nothing is cached in
 * memory between calls.
 */
package com.free.fast.secure.supervpn.utils

import com.free.fast.secure.supervpn.model.AdClickRecordModel
import com.free.fast.secure.supervpn.model.AdConfigModel
import com.free.fast.secure.supervpn.model.IpInfo
import com.free.fast.secure.supervpn.model.VpnModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

object MMKVUtil {

    private const val KEY_CUR_VPN = "mmkv_key_curVpn"

    fun saveVpnModel(vpnModel: VpnModel) {
        var result = Gson().toJson(vpnModel)
        MMKV.defaultMMKV().encode(KEY_CUR_VPN, result)
    }

    /**
     * Returns null when nothing was saved, since decodeString then gives null and Gson maps null
     * input to null. It also returns null when the stored JSON no longer matches VpnModel.
     */
    fun getVpnModel():VpnModel?{
        var result = MMKV.defaultMMKV().decodeString(KEY_CUR_VPN)
        try {
            var vpnModel = Gson().fromJson(result,VpnModel::class.java)
            return vpnModel
        }catch (e:Exception){
        }
        return null
    }

    private const val KEY_LOCAL_INFO = "mmkv_key_local_info"

    /**
     * A null info is ignored, which leaves any earlier saved value in place.
     */
    fun saveLocalInfo(info:IpInfo?){
        info?.apply {
            var result = Gson().toJson(this)
            MMKV.defaultMMKV().encode(KEY_LOCAL_INFO, result)
        }
    }

    fun getLocalInfo():IpInfo?{
        var result = MMKV.defaultMMKV().decodeString(KEY_LOCAL_INFO)
        try {
            var info = Gson().fromJson(result,IpInfo::class.java)
            return info
        }catch (e:Exception){
        }
        return null
    }


    private const val KEY_SERVER_LIST = "mmkv_key_serverList"

    fun saveVpnModelList(list: List<VpnModel>) {
        var result = Gson().toJson(list)
        MMKV.defaultMMKV().encode(KEY_SERVER_LIST, result)
    }

    fun getVpnModelList():List<VpnModel>?{
        var result = MMKV.defaultMMKV().decodeString(KEY_SERVER_LIST)
        // The TypeToken keeps the element type that erasure would otherwise lose, so the entries
        // come back as VpnModel rather than generic maps.
        var type: Type = object : TypeToken<List<VpnModel>>() {}.type
        try {
            var list: List<VpnModel>? = Gson().fromJson(result,type)
            return list
        }catch (e:Exception){
        }
        return null
    }

    private const val KEY_PROXY_APP_LIST = "mmkv_key_proxyAppList"

    fun saveUnProxyAppList(set:HashSet<String>){
        MMKV.defaultMMKV().encode(KEY_PROXY_APP_LIST, set)
    }

    /**
     * Always returns a new mutable set, empty when nothing is stored, so callers may change it
     * without affecting the stored copy until they save again.
     */
    fun getUnProxyAppList():HashSet<String>{
        var list = HashSet<String>()
        var result = MMKV.defaultMMKV().decodeStringSet(KEY_PROXY_APP_LIST)
        if(result != null){
            list.addAll(result)
        }
        return list
    }

    private const val KEY_AD_CONFIG = "mmkv_key_ad_config"

    /**
     * Unlike saveAdClickRecord, a null model overwrites the key with an empty string, which Gson
     * parses to null, so getAdConfig then reports no config.
     */
    fun saveAdConfig(adConfigModel: AdConfigModel?){
        if(adConfigModel != null){
            var result = Gson().toJson(adConfigModel)
            MMKV.defaultMMKV().encode(KEY_AD_CONFIG, result)
        }else{
            MMKV.defaultMMKV().encode(KEY_AD_CONFIG, "")
        }
    }

    fun getAdConfig():AdConfigModel?{
        var result = MMKV.defaultMMKV().decodeString(KEY_AD_CONFIG)
        try {
            var adConfigModel = Gson().fromJson(result,AdConfigModel::class.java)
            return adConfigModel
        }catch (e:Exception){
        }
        return null
    }

    private const val KEY_AD_CLICK_RECORD = "mmkv_key_ad_click_record"

    fun saveAdClickRecord(adRecord: AdClickRecordModel?){
        if(adRecord != null){
            var result = Gson().toJson(adRecord)
            MMKV.defaultMMKV().encode(KEY_AD_CLICK_RECORD, result)
        }
    }

    fun getAdClickRecord():AdClickRecordModel?{
        var result = MMKV.defaultMMKV().decodeString(KEY_AD_CLICK_RECORD)
        try {
            var adRecord = Gson().fromJson(result,AdClickRecordModel::class.java)
            return adRecord
        }catch (e:Exception){
        }
        return null
    }
}
