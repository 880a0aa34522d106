/*
 * The four HTTP verbs a request model can name.
 */
package com.velrotix.core.utils.asyncTasks;

public enum HttpMethod {
    POST, GET, DELETE, PUT
}
