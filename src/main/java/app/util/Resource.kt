package app.util

/** The three states a view model publishes. Their ordinals are the codes the observers switch on: 0, 1, 2. */
enum class Status { SUCCESS, ERROR, LOADING }

/**
 * What a view model publishes in its LiveData: a status, the repository's result on success, the message on error.
 * The one Resource of the app (the code imports it also as app.network., util., resource., common. and app.resource.).
 */
class Resource<out T>(@JvmField val status: Status, @JvmField val data: T?, error: String?) {
    @JvmField val message: String? = error

    /** Status by code: 1 success, 2 error, 3 loading. */
    constructor(code: Int, data: T?, message: String?) : this(Status.values()[code - 1], data, message)

    override fun toString() = "Resource(status=$status, data=$data, message=$message)"

    companion object {
        @JvmStatic fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic fun <T> error(message: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        /** The same with the arguments the other way round, as half of the callers write it. */
        @JvmStatic fun <T> error(data: Nothing?, message: String): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic @JvmOverloads fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
