package com.syvinix.sm

import java.net.Socket

/**
 * Starts stubs/server/StandInServer.java (the cloud services' and the orders backend's stand-in)
 * once for this JVM, and stops it when the JVM ends. Port 443: the JVM reaches it through the
 * hosts file and trust store that surefire's argLine names.
 */
object StandIn {
    private var process: Process? = null

    @Synchronized
    fun start() {
        if (process != null) return
        val started = ProcessBuilder(
            "java", "stubs/server/StandInServer.java", "target/stand-in/server.p12", "standin"
        ).redirectError(ProcessBuilder.Redirect.appendTo(java.io.File("target/stand-in/server.log"))).start()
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
