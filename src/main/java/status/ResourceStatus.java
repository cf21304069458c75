package status;

/**
 * Turns a resource's status (1 success, 2 error, 3 loading) into the branch index the observers
 * switch on (0 success, 1 error, 2 loading).
 */
public final class ResourceStatus {
    private ResourceStatus() {
    }

    public static int code(int status) {
        return status - 1;
    }
}
