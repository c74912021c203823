package com.syvinix.sm

import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.net.Socket
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.TextView

/**
 * Starts stubs/server/StandInServer.java (the cloud services' and the orders backend's stand-in)
 * once for this JVM, and stops it when the JVM ends. Port 443: the JVM reaches it through the
 * hosts file and trust store that surefire's argLine names.
 */
object StandIn {
    private var process: Process? = null

    @Synchronized
    fun start() {
        if (process != null || isListening()) return
        val started = ProcessBuilder(
            "java", "stubs/server/StandInServer.java", "target/stand-in/server.p12", "standin"
        ).redirectError(ProcessBuilder.Redirect.appendTo(File("target/stand-in/server.log"))).start()
        process = started
        Runtime.getRuntime().addShutdownHook(Thread { started.destroy() })
        val ready = started.inputStream.bufferedReader().readLine()
        check(ready == "stand-in ready") { "stand-in did not start: $ready" }
    }

    fun isListening(): Boolean = try {
        Socket("127.0.0.1", 443).use { true }
    } catch (e: Exception) {
        false
    }
}

/**
 * Each test runs in a new Application, as a new process would; utilcodex keeps the first one in
 * static fields, so it is pointed at the new one and its store emptied.
 */
fun freshApp() {
    Utils.init(RuntimeEnvironment.getApplication())
    SPUtils.getInstance().clear(true)
}

/**
 * Runs the main looper, its clock stepping on, until done() holds or 30 s of real time pass.
 */
fun idleUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/**
 * Copies a test image into the app's files, where a photo would be.
 */
fun imageFile(name: String): String {
    val file = File(RuntimeEnvironment.getApplication().filesDir, name)
    StandIn::class.java.getResourceAsStream("/images/$name")!!.use { input ->
        file.outputStream().use { input.copyTo(it) }
    }
    return file.absolutePath
}

/**
 * utilcodex shows its toasts with its own view, the text in android.R.id.message.
 */
fun toastText(): String? = ShadowToast.getLatestToast()?.view
    ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
