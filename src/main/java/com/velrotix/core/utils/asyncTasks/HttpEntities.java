/*
 * Kinds of request body a model can carry: JSON, form-encoded or multipart.
 */
package com.velrotix.core.utils.asyncTasks;

public enum HttpEntities {
    JSON, URL_ENCODED, MULTIPART
}
