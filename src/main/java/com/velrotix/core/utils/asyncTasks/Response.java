/*
 * Generic result wrapper carrying a body, a success flag, error messages and an HTTP status code.
 * HttpUtil fills it through the setters from a real reply, while the static factories build
 * results directly: success fixes the status at 200, and failed stores the given code and errors.
 * The nested subclasses add no members and only fix the type argument for common body types.
 * SpecialResponse repeats the same four fields in a separate class that does not derive from
 * Response.
 */
package com.velrotix.core.utils.asyncTasks;

import com.velrotix.core.utils.ImageRes;

import java.util.List;

import org.apache.http.NameValuePair;

public class Response<T> {

    private T Body;
    private boolean Succeeded;
    private String[] Errors;
    private int HttpStatusCode;

    public T getBody() {
        return Body;
    }

    public void setBody(T body) {
        Body = body;
    }

    public boolean isSucceeded() {
        return Succeeded;
    }

    public void setSucceeded(boolean succeeded) {
        Succeeded = succeeded;
    }

    public String[] getErrors() {
        return Errors;
    }

    public void setErrors(String[] errors) {
        Errors = errors;
    }

    public int getHttpStatusCode() {
        return HttpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        HttpStatusCode = httpStatusCode;
    }


    public static <T> Response<T> success(T body) {
        return success(body, null);
    }

    /**
     * Sets the success flag, the body and status 200; Errors stays null.
     */
    public static <T> Response<T> success(T body, List<NameValuePair> headers) {
        Response<T> res = new Response<T>();
        res.setSucceeded(true);
        res.setBody(body);
        res.setHttpStatusCode(200);
        return res;
    }

    public static <T> Response<T> failed(String[] errors, int ErrorCode) {
        Response<T> res = new Response<T>();
        res.setSucceeded(false);
        res.setErrors(errors);
        res.setHttpStatusCode(ErrorCode);
        return res;
    }

    /**
     * Wraps the single message in a one-element array.
     */
    public static <T> Response<T> failed(String error, int ErrorCode) {
        return failed(new String[]{error}, ErrorCode);
    }

    /**
     * Stores an empty message rather than no errors, so getErrors returns a one-element array.
     */
    public static <T> Response<T> failed(int ErrorCode) {
        return failed("", ErrorCode);
    }

    public class ResponseOfImageRes extends Response<List<ImageRes>> {
    }

    public class ResponseOfSpecificString extends SpecialResponse<String> {
    }

    public class ResponseOfSpecificBoolean extends SpecialResponse<Boolean> {
    }

    public class ResponseOfListString extends Response<List<String>> {
    }

    public class ResponseOfString extends Response<String> {
    }

    /**
     * Has the same accessors as Response but is not a subtype, so it cannot be passed where a
     * Response is expected.
     */
    public class SpecialResponse<T> {
        private T body;
        private boolean succeeded;
        private String[] errors;
        private int httpStatusCode;

        public T getBody() {
            return body;
        }

        public void setBody(T body) {
            this.body = body;
        }

        public boolean isSucceeded() {
            return succeeded;
        }

        public void setSucceeded(boolean succeeded) {
            this.succeeded = succeeded;
        }

        public String[] getErrors() {
            return errors;
        }

        public void setErrors(String[] errors) {
            this.errors = errors;
        }

        public int getHttpStatusCode() {
            return httpStatusCode;
        }

        public void setHttpStatusCode(int httpStatusCode) {
            this.httpStatusCode = httpStatusCode;
        }

    }
}
