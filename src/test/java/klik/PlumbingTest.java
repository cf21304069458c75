package klik;

import klik.stub.Store;
import klik.stub.StubServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class) @org.robolectric.annotation.Config(application = android.app.Application.class)
public class PlumbingTest {
    @Test public void reaches() throws Exception {
        StubServer s = new StubServer(Store.seeded()).start();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://stg.example/api/app/version/should-update?os=android&version=25").build()).execute()) {
            assertEquals("{\"shouldUpdate\":true}", r.body().string());
        } finally { s.stop(); }
    }
}
