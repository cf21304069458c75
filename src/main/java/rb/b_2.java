/*
 * Carries out one request and response over the exchange held by the chain, without handing the
 * chain on. It passes the request to exchange.f.d and sends a body only when IoUtils permits one
 * for request.c and a body exists. It then reads a response builder, stamps it with the request,
 * exchange.b.d and the send and receive times, and attaches a body wrapped from exchange.f. An
 * Expect header of "100-continue" makes it try exchange.c(true) before the body, and a first
 * response with code 100 is replaced by a second read. Each IOException is passed to exchange.d
 * and exchange.e and rethrown, and every Throwable leaves through sneakyThrow.
 */
package rb;

import app.plot.AppSession;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.Objects;

import mb.a0_2;
import mb.b0_2;
import mb.c0_2;
import mb.n_2;
import mb.s_2;
import mb.x_2;

import zb.t_2;
import zb.z_2;

import app.io.util.IoUtils;

public final class b_2 implements s_2 {
    /**
     * When true, a 101 response keeps nb.c_2.c as its body instead of a stream read from the
     * exchange.
     */
    public final boolean a;

    public b_2(boolean value) {
        this.a = value;
    }

    @Override
    public final b0_2 a(s_2.a_2 chainParam) {
        try {
            // The chain must be an f_2 whose e is non-null; otherwise the cast or checkNotNull
            // throws, and sneakyThrow rethrows that unchanged.
            f_2 chain = (f_2) chainParam;
            qb.c_2 exchange = chain.e;
            AppSession.checkNotNull(exchange);
            x_2 request = chain.f;
            a0_2 requestBody = request.e;
            // Wall-clock send time, copied into field k of every response builder below.
            long sentRequestMillis = System.currentTimeMillis();
            try {
                // Lets the IOException thrown undeclared by the calls below be caught
                if (false) {
                    throw (IOException) null;
                }
                // These reads only null-check exchange.d and exchange.c around the exchange.f.d
                // call; nothing else uses them.
                n_2 listener = exchange.d;
                qb.d_2 call = exchange.c;
                Objects.requireNonNull(listener);
                AppSession.checkNotNullParameter(call, "call");
                exchange.f.d(request);
                listener = exchange.d;
                call = exchange.c;
                Objects.requireNonNull(listener);
                AppSession.checkNotNullParameter(call, "call");
            } catch (IOException e) {
                exchange.d.b(exchange.c, e);
                exchange.e(e);
                throw e;
            }
            boolean permitsBody = IoUtils.permitsRequestBody(request.c);
            b0_2.a_2 responseBuilder;
            // True while exchange.d() is still owed. On every path that reaches a response,
            // exchange.d() runs once, either right after exchange.c(true) or after the first
            // exchange.c(false) read.
            boolean headersEventPending;
            if (permitsBody && requestBody != null) {
                if (db.h_2.M("100-continue", request.d.a("Expect"), true)) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        exchange.f.c();
                    } catch (IOException e2) {
                        exchange.d.b(exchange.c, e2);
                        exchange.e(e2);
                        throw e2;
                    }
                    // A null builder means the body is still to be sent; a non-null one skips the
                    // body.
                    responseBuilder = exchange.c(true);
                    exchange.d();
                    headersEventPending = false;
                } else {
                    responseBuilder = null;
                    headersEventPending = true;
                }
                if (responseBuilder == null) {
                    // A duplex body is written after exchange.f.c() to a sink opened with true and
                    // left open; any other body gets a sink opened with false that is closed once
                    // written.
                    if (requestBody.isDuplex()) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            exchange.f.c();
                        } catch (IOException e3) {
                            exchange.d.b(exchange.c, e3);
                            exchange.e(e3);
                            throw e3;
                        }
                        requestBody.writeTo(IoUtils.toBufferedSink(exchange.b(request, true)));
                    } else {
                        zb.g_2 bufferedSink = IoUtils.toBufferedSink(exchange.b(request, false));
                        requestBody.writeTo(bufferedSink);
                        ((zb.s_2) bufferedSink).close();
                    }
                } else {
                    // The body is not sent here, and unless exchange.b.j() is true,
                    // exchange.f.h().l() is also called.
                    exchange.c.h(exchange, true, false, null);
                    if (!exchange.b.j()) {
                        exchange.f.h().l();
                    }
                }
            } else {
                exchange.c.h(exchange, true, false, null);
                responseBuilder = null;
                headersEventPending = true;
            }
            // Skipped only for duplex bodies, whose sink is still open.
            if (requestBody == null || !requestBody.isDuplex()) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    exchange.f.b();
                } catch (IOException e4) {
                    exchange.d.b(exchange.c, e4);
                    exchange.e(e4);
                    throw e4;
                }
            }
            if (responseBuilder == null) {
                responseBuilder = exchange.c(false);
                AppSession.checkNotNull(responseBuilder);
                if (headersEventPending) {
                    exchange.d();
                    headersEventPending = false;
                }
            }
            responseBuilder.a = request;
            responseBuilder.e = exchange.b.d;
            responseBuilder.k = sentRequestMillis;
            responseBuilder.l = System.currentTimeMillis();
            b0_2 response = responseBuilder.a();
            int code = response.t;
            // Example: a 100 reply read first is dropped, and a second builder is read and stamped
            // with the same send time but a new receive time; code then holds the second reply's
            // status.
            if (code == 100) {
                b0_2.a_2 continueBuilder = exchange.c(false);
                AppSession.checkNotNull(continueBuilder);
                if (headersEventPending) {
                    exchange.d();
                }
                continueBuilder.a = request;
                continueBuilder.e = exchange.b.d;
                continueBuilder.k = sentRequestMillis;
                continueBuilder.l = System.currentTimeMillis();
                response = continueBuilder.a();
                code = response.t;
            }
            n_2 listener = exchange.d;
            qb.d_2 call = exchange.c;
            Objects.requireNonNull(listener);
            AppSession.checkNotNullParameter(call, "call");
            b0_2.a_2 builder;
            c0_2 body;
            // Otherwise the body takes the Content-Type header, the length from exchange.f.e and
            // the source from exchange.f.a, wrapped in the exchange's b_2, then t_2 and g_2.
            // Failures here go to exchange.d.c rather than exchange.d.b.
            if (this.a && code == 101) {
                builder = new b0_2.a_2(response);
                body = nb.c_2.c;
            } else {
                builder = new b0_2.a_2(response);
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    String contentType = b0_2.b(response, "Content-Type");
                    long length = exchange.f.e(response);
                    z_2 source = exchange.f.a(response);
                    qb.c_2.b_2 bodySource = exchange.new b_2(source, length);
                    body = new g_2(contentType, length, new t_2(bodySource));
                } catch (IOException e5) {
                    exchange.d.c(exchange.c, e5);
                    exchange.e(e5);
                    throw e5;
                }
            }
            builder.g = body;
            b0_2 result = builder.a();
            // "close" in the Connection header of either result.q.d or the response, as tested by
            // db.h_2.M, leads to exchange.f.h().l().
            if (db.h_2.M("close", result.q.d.a("Connection"), true) || db.h_2.M("close", b0_2.b(result, "Connection"), true)) {
                exchange.f.h().l();
            }
            if (code == 204 || code == 205) {
                c0_2 resultBody = result.w;
                // A missing body counts as -1 and passes, as do lengths 0 and -1. For example, a
                // 204 whose body reports 12 throws "HTTP 204 had non-zero Content-Length: 12".
                if ((resultBody != null ? resultBody.b() : -1L) > 0L) {
                    c0_2 currentBody = result.w;
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: "
                            + (currentBody != null ? Long.valueOf(currentBody.b()) : null));
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
