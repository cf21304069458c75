package rb;

import mb.b0_2;
import mb.x_2;

import zb.z_2;

/**
 * Writes a request and reads its response for one exchange.
 */
public interface d_2 {
    void d(x_2 request);

    zb.x_2 f(x_2 request, long length);

    void c();

    /**
     * b_2 calls this once a non-duplex body has been written, or when there is no body.
     */
    void b();

    b0_2.a_2 g(boolean value);

    long e(b0_2 response);

    z_2 a(b0_2 response);

    void cancel();

    qb.g_2 h();
}
