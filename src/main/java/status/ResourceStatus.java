package status;

import app.util.Status;

/**
 * Turns a resource's status into the branch index the observers switch on (0 success, 1 error,
 * 2 loading): the Status constant's ordinal.
 */
public final class ResourceStatus {
    private ResourceStatus() {
    }

    public static int code(Status status) {
        return status.ordinal();
    }

    // The same index under the other names the observers call it by.
    public static int codeOf(Status status) {
        return code(status);
    }

    public static int ordinal(Status status) {
        return code(status);
    }

    public static int statusIndex(Status status) {
        return code(status);
    }

    public static int statusOrdinal(Status status) {
        return code(status);
    }
}
