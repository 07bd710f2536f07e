// Stand-in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.model;

/**
 * What a callback receives: the converted body (null if none), the HTTP status (-1 when there
 * was none, e.g. an IO failure or a cache read) and the status message or failure text.
 */
public class Response<T> {
    private final T body;
    private final int code;
    private final String message;

    public Response(T body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
