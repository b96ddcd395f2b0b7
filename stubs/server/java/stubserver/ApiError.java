/*
 * Stands in for the app's API server (stub server, not part of the app): a refused call. It is
 * answered with the envelope {code, msg, data:null}; httpStatus 401 answers "HTTP 401 Unauthorized".
 */
package stubserver;

public class ApiError extends RuntimeException {
    final int code;
    final int httpStatus;

    public ApiError(int code, String msg) {
        this(code, msg, 200);
    }

    public ApiError(int code, String msg, int httpStatus) {
        super(msg);
        this.code = code;
        this.httpStatus = httpStatus;
    }
}
