/*
 * Must be started as a thread. values needs at least as many entries as keys, and a null value is
 * sent as empty.
 */
package network

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Sends keys=values, form-encoded, to url with method. A failure is ignored. */
class LogRequestThread(val url: String, val method: String, val keys: Array<String>, val values: Array<String?>) : Thread() {
    override fun run() {
        try {
            // keys [a, b] with values [x y, null] give a=x+y&b=.
            val body = keys.indices.joinToString("&") { URLEncoder.encode(keys[it], "UTF-8") + "=" + URLEncoder.encode(values[it] ?: "", "UTF-8") }
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Reading the response code makes the request complete.
            connection.responseCode
            connection.disconnect()
        } catch (e: IOException) {
        }
    }
}
