package com.velrotix.core.interfaces;

/**
 * When sending a request to the server, the response need to implement this interface.
 */
public interface IResponse<T> {
    /**
     * call on Success
     * @param res - the result from the server.
     */
    void onSuccess(T res);

    /**
     * call in case of fail, include errors (HTTP respones code || exception)
     * @param error - the error's message
     */
    void onError(String error);
}
