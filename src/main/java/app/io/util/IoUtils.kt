package app.io.util

import android.content.Context
import android.os.Looper
import java.io.Closeable
import java.io.EOFException
import java.net.Socket
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.definition.BeanDefinition
import org.koin.core.scope.Scope

object IoUtils : CookieJar {

    /* Out of the build: OkHttp's TaskLogger.log, it reads TaskQueue.name, which OkHttp keeps internal.
    @JvmStatic
    fun log(task: Task, queue: TaskQueue, message: String) {
        // Left-justifies the message to 22 characters so task names line up across log lines.
        val paddedMessage = String.format("%-22s", message)
        TaskRunner.logger.fine(queue.name + " " + paddedMessage + ": " + task.name)
    }
    */

    /* Out of the build: kotlinx's handleCoroutineException, it calls handleCoroutineExceptionImpl, which kotlinx keeps internal.
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        var error = exception
        try {
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, error)
                return
            }
        } catch (handlerError: Throwable) {
            // When the handler rethrows the same exception, it is not wrapped again. Otherwise the
            // handler's failure becomes the cause and the original is kept as suppressed.
            if (error !== handlerError) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                wrapped.addSuppressed(error)
                error = wrapped
            }
            handleCoroutineExceptionImpl(context, error)
            return
        }
        handleCoroutineExceptionImpl(context, error)
    }
    */

    @JvmStatic
    fun isAndroidGetsocknameError(error: AssertionError): Boolean {
        // Both conditions are required: the error must have a cause, and the message must contain
        // the text with exact case.
        return error.cause != null && (error.message?.contains("getsockname failed", ignoreCase = false) ?: false)
    }

    // Checks up to 16 code points of the first 64 bytes for non-whitespace control characters
    @JvmStatic
    fun Buffer.isProbablyUtf8(): Boolean {
        try {
            val prefix = Buffer()
            // An empty buffer reads no code points and counts as probably UTF-8.
            val byteCount = if (size > 64L) 64L else size
            copyTo(prefix, 0L, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)
    }

    /* Out of the build: Okio's SegmentedByteString.segment, it reads directory and segments, which Okio keeps internal.
    // Binary search of the segment directory for pos + 1; a miss yields the insertion point
    @JvmStatic
    fun SegmentedByteString.segment(pos: Int): Int {
        val sizes = directory
        val target = pos + 1
        var low = 0
        var high = segments.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val value = sizes[mid]
            if (value < target) {
                low = mid + 1
            } else if (value > target) {
                high = mid - 1
            } else {
                return mid
            }
        }
        val index = -low - 1
        // low is never negative, so index is always negative here and inv() turns it back into
        // low.
        return if (index < 0) index.inv() else index
    }
    */

    @JvmStatic
    fun setIsViewModel(definition: BeanDefinition<*>) {
        definition.properties.set("isViewModel", true)
    }

    @JvmStatic
    fun sink(socket: Socket): Sink {
        return socket.sink()
    }

    @JvmStatic
    fun source(socket: Socket): Source {
        return socket.source()
    }

    @JvmStatic
    fun Scope.androidContext(): Context {
        try {
            return get<Context>(Context::class, null, null)
        } catch (e: Exception) {
            // Any lookup failure is replaced by MissingAndroidContextException, so callers never see the resolver's own
            // exception.
            throw MissingAndroidContextException("Please use androidContext() function in your KoinApplication configuration.")
        }
    }

    @JvmStatic
    fun buffer(sink: Sink): BufferedSink {
        return sink.buffer()
    }

    @JvmStatic
    fun buffer(source: Source): BufferedSource {
        return source.buffer()
    }

    @JvmStatic
    fun checkRadix(radix: Int): Int {
        // Both bounds are inclusive.
        if (radix !in IntRange(2, 36)) {
            throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
        }
        return radix
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            // When a cause is given, a failure from close is attached to that cause so the
            // original stays primary. Without a cause, the close failure propagates.
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }
    }

    @JvmStatic
    fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
        if (first == second) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        val upperFirst = Character.toUpperCase(first)
        val upperSecond = Character.toUpperCase(second)
        // Some characters match only under the lowercase mapping, so both case mappings are
        // compared.
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
    }

    @JvmStatic
    fun formatDuration(ns: Long): String {
        val text = when {
            // Values are rounded half away from zero. For example, 999_500 ns gives 1 ms rather
            // than 1000 µs. The trailing space in "s " keeps every unit two characters wide.
            ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
            ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
            ns <= 0 -> "${(ns - 500) / 1_000} \u00b5s"
            ns < 999_500 -> "${(ns + 500) / 1_000} \u00b5s"
            ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        // The result is right-aligned to 6 characters.
        return String.format("%6s", text)
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean {
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    @JvmStatic
    fun permitsRequestBody(method: String): Boolean {
        // The comparison is case-sensitive, so "get" would permit a body.
        return method != "GET" && method != "HEAD"
    }

    @JvmStatic
    fun checkMainThread() {
        // A thread without a Looper has myLooper() null, which also fails this check.
        if (Looper.getMainLooper() !== Looper.myLooper()) {
            throw IllegalStateException("Must be called from the main thread.")
        }
    }

    /* Out of the build: a play-services-measurement flag supplier merged here (n4.l1_2); it reads an obfuscated
       internal flag of that library, which no registry serves under a public name.
    override fun a(): Any? {
        return i4.k9_2.r.a().F()
    }
    */

    // CookieJar.NO_COOKIES: no cookie is stored and none is sent.
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()
}
