package com.free.fast.secure.supervpn.utils

import android.os.Handler
import android.os.Message
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PingGoogleThread(var handler: Handler) : Thread() {

    override fun run() {
        var delay = 0L
        try {
            val process = Runtime.getRuntime().exec("ping -c 4 www.google.com")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                LogUtil.e("line:" + line!!)
                if (line!!.contains("packet loss")) {
                    val i = line!!.indexOf("received", 0)
                    val j = line!!.indexOf("%", 0)
                    val net = line!!.substring(i + 10, j + 1)
                }
                // summary line: take the integer part of the average round-trip time
                if (line!!.contains("avg")) {
                    val i = line!!.indexOf("/", 20)
                    val j = line!!.indexOf(".", i)
                    // For a line such as rtt min/avg/max/mdev = 10.123/12.456/13.1/0.5, the first
                    // slash at or after index 20 is at 29 and the next dot is at 32, so 12 is
                    // parsed.
                    delay = line!!.substring(i + 1, j).toLong()
                }
            }
            bufferedReader.close()
            process.destroy()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The message is sent even after an IOException or when no avg line was read, and then obj
        // holds 0; what is always 0.
        val message = Message()
        message.what = 0
        message.obj = delay
        handler.sendMessage(message)
    }
}
