package network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Ends a hand-built JSON text with its last value and closing part and makes it a request body.
 */
public final class RequestBodyFactory {
    public static RequestBody create(StringBuilder sb, String value, String tail, MediaType mediaType) {
        sb.append(value);
        sb.append(tail);
        return RequestBody.create(sb.toString(), mediaType);
    }
}
