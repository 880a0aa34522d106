package com.velrotix.core.interfaces;

/**
 * When sending a request to the server, the request need to implement this interface.
 */
public interface IRequest {
}
