// Stand-in for OkGo 3.x (com.lzy.okgo.model.Response), written for this project.
package com.lzy.okgo.model;

/** Outcome of a request: the converted body on success, the exception on error. */
public class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** HTTP status, or 0 when no response arrived. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
