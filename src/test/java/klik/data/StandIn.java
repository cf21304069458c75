package klik.data;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import klik.stub.Store;
import klik.stub.StubServer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContextExtKt;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in backend around a test, and Koin stopped after it: App starts Koin once per process,
 * while Robolectric makes an App for every test in the same process.
 */
public final class StandIn extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(Store.seeded()).start();
    }

    @Override
    protected void after() {
        server.stop();
        GlobalContextExtKt.stopKoin();
    }

    /** Runs the main looper until done holds (coroutines resume there), for at most 20 s. */
    public void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A repository's suspend call, run to its result. */
    public static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> suspendCall) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, suspendCall);
    }
}
