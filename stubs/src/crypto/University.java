// Stand-in for the iPay88 SDK's request cipher (not the real library): the gateway's key is not to be had, so encrypt() passes the request on as it is and encode() writes it as Base64.
package crypto;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

public class University {
    public byte[] encrypt(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
