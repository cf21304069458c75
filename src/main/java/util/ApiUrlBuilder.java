package util;

import okhttp3.Request;

/**
 * Sets a request's URL from a base address and a path (the code's shared one-liner for it).
 */
public final class ApiUrlBuilder {
    public static void setUrl(StringBuilder sb, String base, String path, Request.Builder requestBuilder) {
        sb.append(base);
        sb.append(path);
        requestBuilder.url(sb.toString());
    }

    /** The name AddProperty calls it by. */
    public static void applyUrl(StringBuilder sb, String base, String path, Request.Builder requestBuilder) {
        setUrl(sb, base, path, requestBuilder);
    }
}
