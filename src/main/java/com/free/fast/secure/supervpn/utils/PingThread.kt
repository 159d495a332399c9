/*
 * Pings the server IP of the given VpnModel four times on a background thread, takes the
 * whole-millisecond average from ping's summary line and sends it to the Handler tagged with that
 * server's id.
 */
package com.free.fast.secure.supervpn.utils

import android.os.Handler
import android.os.Message
import com.free.fast.secure.supervpn.model.VpnModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PingThread(var vpnModel: VpnModel, var handler: Handler) : Thread() {

    override fun run() {
        var delay = 0L
        try {
            val process = Runtime.getRuntime().exec("ping -c 4 " + vpnModel.serverIp)
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                if (line!!.contains("packet loss")) {
                    val i = line!!.indexOf("received", 0)
                    val j = line!!.indexOf("%", 0)
                    val net = line!!.substring(i + 10, j + 1)
                }
                // summary line: take the integer part of the average round-trip time
                if (line!!.contains("avg")) {
                    val i = line!!.indexOf("/", 20)
                    val j = line!!.indexOf(".", i)
                    // Only the digits before the decimal point are kept, so an average of 48.907
                    // gives 48, and a later avg line would overwrite an earlier one.
                    delay = line!!.substring(i + 1, j).toLong()
                }
            }
            bufferedReader.close()
            process.destroy()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val message = Message()
        // Tagging with serverId lets a Handler that receives from several PingThreads match each
        // delay to its server; obj stays 0 if ping raised an IOException or printed no avg line.
        message.what = vpnModel.serverId
        message.obj = delay
        handler.sendMessage(message)
    }
}
