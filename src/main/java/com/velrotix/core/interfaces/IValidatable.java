package com.velrotix.core.interfaces;

import com.velrotix.core.utils.asyncTasks.Response;

/**
 * Should be implemented for all class that need validation of data
 */
public interface IValidatable {
    /**
     * Validate the content of data.
     * @return response with error if exist validation error.
     */
    public Response<Void> validate();
}
