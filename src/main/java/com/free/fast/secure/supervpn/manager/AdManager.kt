/*
 * Enforces per-day caps on how many times each of six ad placements may be recorded as clicked.
 * Click times are kept as epoch-millisecond lists in an AdClickRecordModel loaded from MMKV on
 * first use, and the caps come from an AdConfigModel that initManager loads. Each Limited check
 * and each Clicked call first drops timestamps from other calendar days and saves the pruned
 * record; the check then compares the count with the cap, and the Clicked call appends the current
 * time. Until initManager finds a stored config, every check answers false, but clicks are still
 * recorded.
 */
package com.free.fast.secure.supervpn.manager

import com.free.fast.secure.supervpn.model.AdClickRecordModel
import com.free.fast.secure.supervpn.model.AdConfigModel
import com.free.fast.secure.supervpn.utils.MMKVUtil
import java.util.Calendar
import java.util.Date

object AdManager {
    /**
     * Null until initManager runs, or when MMKV holds no config; the limit checks treat null as no
     * limit.
     */
    private var config: AdConfigModel? = null
    private var adClickRecord: AdClickRecordModel

    /**
     * Runs on first access and loads the saved click record or creates and saves an empty one, so
     * adClickRecord is never left unset.
     */
    init {
        val alRecord = MMKVUtil.getAdClickRecord()
        if(alRecord==null){
            adClickRecord = AdClickRecordModel()
            MMKVUtil.saveAdClickRecord(adClickRecord)
        }else{
            adClickRecord=alRecord
        }
    }

    /**
     * Rereads the caps from MMKV on each call, so a changed stored config takes effect only when
     * this is called again.
     */
    fun initManager() {
        config = MMKVUtil.getAdConfig()
    }

    fun isInterMainLimited(): Boolean {
        val nowTime = System.currentTimeMillis()
        if (config == null) {
            return false
        }
        // Pruning before counting stops yesterday's clicks from counting toward today's cap. The
        // pruned list is saved even though this method only checks.
        val undateList = updateList(adClickRecord.interMainClickRecord, nowTime)
        adClickRecord.interMainClickRecord.clear()
        adClickRecord.interMainClickRecord.addAll(undateList)
        MMKVUtil.saveAdClickRecord(adClickRecord)
        // Limited once today's count reaches the cap: with interMain = 3, a third click today
        // makes this return true. A cap of 0 or less limits every time.
        return config!!.interMain <= adClickRecord.interMainClickRecord.size
    }

    fun interMainClicked() {
        val nowTime = System.currentTimeMillis()
        val unDateList = updateList(adClickRecord.interMainClickRecord, nowTime)
        adClickRecord.interMainClickRecord.clear()
        adClickRecord.interMainClickRecord.addAll(unDateList)
        // The new time is appended after pruning, so the stored list holds only today's times plus
        // this one.
        adClickRecord.interMainClickRecord.add(nowTime)
        MMKVUtil.saveAdClickRecord(adClickRecord)
    }

    /**
     * Same prune, save and compare steps as isInterMainLimited, applied to the interConn list and
     * cap.
     */
    fun isInterConnLimited(): Boolean {
        val nowTime = System.currentTimeMillis()
        if (config == null) {
            return false
        }
        val undateList = updateList(adClickRecord.interConnClickRecord, nowTime)
        adClickRecord.interConnClickRecord.clear()
        adClickRecord.interConnClickRecord.addAll(undateList)
        MMKVUtil.saveAdClickRecord(adClickRecord)
        return config!!.interConn <= adClickRecord.interConnClickRecord.size
    }

    fun interConnClicked() {
        val nowTime = System.currentTimeMillis()
        val unDateList = updateList(adClickRecord.interConnClickRecord, nowTime)
        adClickRecord.interConnClickRecord.clear()
        adClickRecord.interConnClickRecord.addAll(unDateList)
        adClickRecord.interConnClickRecord.add(nowTime)
        MMKVUtil.saveAdClickRecord(adClickRecord)
    }

    /**
     * Same steps again, for the nativeConn list and cap.
     */
    fun isNativeConnLimited(): Boolean {
        val nowTime = System.currentTimeMillis()
        if (config == null) {
            return false
        }
        val undateList = updateList(adClickRecord.nativeConnClickRecord, nowTime)
        adClickRecord.nativeConnClickRecord.clear()
        adClickRecord.nativeConnClickRecord.addAll(undateList)
        MMKVUtil.saveAdClickRecord(adClickRecord)
        return config!!.nativeConn <= adClickRecord.nativeConnClickRecord.size
    }

    fun nativeConnClicked() {
        val nowTime = System.currentTimeMillis()
        val unDateList = updateList(adClickRecord.nativeConnClickRecord, nowTime)
        adClickRecord.nativeConnClickRecord.clear()
        adClickRecord.nativeConnClickRecord.addAll(unDateList)
        adClickRecord.nativeConnClickRecord.add(nowTime)
        MMKVUtil.saveAdClickRecord(adClickRecord)
    }

    fun isNativeMainLimited(): Boolean {
        val nowTime = System.currentTimeMillis()
        if (config == null) {
            return false
        }
        val undateList = updateList(adClickRecord.nativeMainClickRecord, nowTime)
        adClickRecord.nativeMainClickRecord.clear()
        adClickRecord.nativeMainClickRecord.addAll(undateList)
        MMKVUtil.saveAdClickRecord(adClickRecord)
        return config!!.nativeMain <= adClickRecord.nativeMainClickRecord.size
    }

    fun nativeMainClicked() {
        val nowTime = System.currentTimeMillis()
        val unDateList = updateList(adClickRecord.nativeMainClickRecord, nowTime)
        adClickRecord.nativeMainClickRecord.clear()
        adClickRecord.nativeMainClickRecord.addAll(unDateList)
        adClickRecord.nativeMainClickRecord.add(nowTime)
        MMKVUtil.saveAdClickRecord(adClickRecord)
    }

    /**
     * Same prune-and-compare pattern, for the nativeIp list and cap.
     */
    fun isNativeIpLimited(): Boolean {
        val nowTime = System.currentTimeMillis()
        if (config == null) {
            return false
        }
        val undateList = updateList(adClickRecord.nativeIpClickRecord, nowTime)
        adClickRecord.nativeIpClickRecord.clear()
        adClickRecord.nativeIpClickRecord.addAll(undateList)
        MMKVUtil.saveAdClickRecord(adClickRecord)
        return config!!.nativeIp <= adClickRecord.nativeIpClickRecord.size
    }

    fun nativeIpClicked() {
        val nowTime = System.currentTimeMillis()
        val unDateList = updateList(adClickRecord.nativeIpClickRecord, nowTime)
        adClickRecord.nativeIpClickRecord.clear()
        adClickRecord.nativeIpClickRecord.addAll(unDateList)
        adClickRecord.nativeIpClickRecord.add(nowTime)
        MMKVUtil.saveAdClickRecord(adClickRecord)
    }

    /**
     * Same prune-and-compare pattern, for the nativeServer list and cap.
     */
    fun isNativeServerLimited(): Boolean {
        val nowTime = System.currentTimeMillis()
        if (config == null) {
            return false
        }
        val undateList = updateList(adClickRecord.nativeServerClickRecord, nowTime)
        adClickRecord.nativeServerClickRecord.clear()
        adClickRecord.nativeServerClickRecord.addAll(undateList)
        MMKVUtil.saveAdClickRecord(adClickRecord)
        return config!!.nativeServer <= adClickRecord.nativeServerClickRecord.size
    }

    fun nativeServerClicked() {
        val nowTime = System.currentTimeMillis()
        val unDateList = updateList(adClickRecord.nativeServerClickRecord, nowTime)
        adClickRecord.nativeServerClickRecord.clear()
        adClickRecord.nativeServerClickRecord.addAll(unDateList)
        adClickRecord.nativeServerClickRecord.add(nowTime)
        MMKVUtil.saveAdClickRecord(adClickRecord)
    }

    /**
     * Keeps, in their original order, only the timestamps that fall on the same local calendar day
     * as standard; an empty input gives an empty list. The result is a new list, so callers clear
     * and refill the stored list in place.
     */
    private fun updateList(inputList: ArrayList<Long>, standard: Long): ArrayList<Long> {
        val outList = ArrayList<Long>()
        for (time in inputList) {
            if (isOnSameDay(standard, time)) {
                outList.add(time)
            }
        }
        return outList
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so 23:59 and 00:01 the next day
     * count as different days, while two times 23 hours apart on one date match. A time zone
     * change can shift which stored clicks count as today.
     */
    private fun isOnSameDay(time1: Long, time2: Long): Boolean {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()

        c1.time = Date(time1)
        c2.time = Date(time2)

        return ((c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) &&
                (c1[Calendar.MONTH] == c2[Calendar.MONTH]) &&
                (c1[Calendar.DAY_OF_MONTH] == c2[Calendar.DAY_OF_MONTH]))
    }
}
