package unnamed;

/** Stand-in for the HTTP result callback. */
public interface PostCallback {
    void onSuccess(String body);

    /** status is -1 when no response came; then error is set and body is null. */
    void onFailure(int status, String body, Throwable error);
}
