package rb;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

/**
 * Writes a request and reads its response for one exchange.
 */
public interface d_2 {
    void d(Request request);

    Sink f(Request request, long length);

    void c();

    /**
     * b_2 calls this once a non-duplex body has been written, or when there is no body.
     */
    void b();

    Response.Builder g(boolean value);

    long e(Response response);

    Source a(Response response);

    void cancel();

    RealConnection h();
}
