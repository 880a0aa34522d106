/*
 * Sends one blocking HTTP request with the Apache client and wraps the reply in a Response. Each
 * public Do method builds a request for its verb, attaches headers through AddHeaders and passes
 * it to ExecuteHttp. GET and DELETE first append the pairs as an encoded query string, while POST
 * and PUT set the given entity as the body. A blank URL returns null at once, and ExecuteHttp
 * returns null for protocol and I/O failures, so only a connect timeout reaches the caller as an
 * exception.
 */
package com.velrotix.core.utils.asyncTasks;

import android.util.Log;

import com.velrotix.core.utils.General;
import com.velrotix.core.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtil {

    /**
     * Used as both the connect timeout and the socket read timeout, in milliseconds (60 seconds).
     */
    private static final int TIMEOUT = 60000;

    public static Response<HttpEntity> DoHttpPost(String url, HttpEntity data, List<NameValuePair> headers) throws ConnectTimeoutException {
        if (General.isNullOrWhiteSpace(url))
            return null;
        HttpPost httpPost = new HttpPost(url);
        // AddHeaders returns the same object it was given, so the cast back to HttpPost always
        // holds.
        httpPost = (HttpPost) AddHeaders(httpPost, headers);
        try {
            httpPost.setEntity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ExecuteHttp(httpPost);
    }

    public static Response<HttpEntity> DoHttpPut(String url, HttpEntity data, List<NameValuePair> headers) throws ConnectTimeoutException {
        if (General.isNullOrWhiteSpace(url))
            return null;
        HttpPut httpPut = new HttpPut(url);
        httpPut = (HttpPut) AddHeaders(httpPut, headers);
        try {
            httpPut.setEntity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ExecuteHttp(httpPut);
    }

    public static Response<HttpEntity> DoHttpGet(String url, List<NameValuePair> data, List<NameValuePair> headers) throws ConnectTimeoutException {
        if (General.isNullOrWhiteSpace(url))
            return null;
        if (data != null && data.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (int i = 0; i < data.size(); i++) {
                sb.append(String.format("%s=%s", encodeParam(data.get(i).getName()), encodeParam(data.get(i).getValue())));
                if (i < data.size() - 1)
                    sb.append("&");
            }

            url = sb.toString();
        }
        Log.d("HTTP-get", url);
        HttpGet httpGet = new HttpGet(url);
        httpGet = (HttpGet) AddHeaders(httpGet, headers);
        return ExecuteHttp(httpGet);
    }

    public static Response<HttpEntity> DoHttpDelete(String url, List<NameValuePair> data, List<NameValuePair> headers) throws ConnectTimeoutException {
        if (General.isNullOrWhiteSpace(url))
            return null;
        // Builds the query string the same way DoHttpGet does, but does not log the resulting URL.
        if (data != null && data.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (int i = 0; i < data.size(); i++) {
                sb.append(String.format("%s=%s", encodeParam(data.get(i).getName()), encodeParam(data.get(i).getValue())));
                if (i < data.size() - 1)
                    sb.append("&");
            }

            url = sb.toString();
        }
        HttpDelete httpDelete = new HttpDelete(url);
        httpDelete = (HttpDelete) AddHeaders(httpDelete, headers);
        return ExecuteHttp(httpDelete);
    }

    /**
     * Creates a new client for each call, with TIMEOUT applied to both connecting and reading. Any
     * reply counts as succeeded, including 4xx and 5xx, so callers must check the status code. The
     * body entity is returned unread, and the caller is left to consume it.
     */
    private static Response<HttpEntity> ExecuteHttp(HttpUriRequest httpUriRequest) throws ConnectTimeoutException {
        HttpParams httpParameters = new BasicHttpParams();

        int timeoutConnection = TIMEOUT;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

        int timeoutSocket = TIMEOUT;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        try {

            HttpResponse response;
            response = httpclient.execute(httpUriRequest);
            if (response != null) {
                Response<HttpEntity> result = new Response<HttpEntity>();
                result.setHttpStatusCode(response.getStatusLine().getStatusCode());
                result.setSucceeded(true);
                result.setBody(response.getEntity());

                LogUtils.d(httpUriRequest.getMethod(), "StatusCode:" + result.getHttpStatusCode());
                return result;
            }

        } catch (ConnectTimeoutException e) {
            // Rethrown so callers can tell a timeout apart from other I/O failures, which are only
            // printed and end in a null return.
            throw e;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * String.valueOf turns a null name or value into the text "null" before it is encoded. Java
     * guarantees UTF-8 support, so the RuntimeException branch is not expected to run.
     */
    private static String encodeParam(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * addHeader appends rather than replaces, so repeated names are all sent; a null or empty list
     * adds nothing.
     */
    private static HttpUriRequest AddHeaders(HttpUriRequest httpUriRequest, List<NameValuePair> headers) {
        if (headers != null && headers.size() > 0) {
            for (int i = 0; i < headers.size(); i++)
                httpUriRequest.addHeader(headers.get(i).getName(), headers.get(i).getValue());
        }
        return httpUriRequest;
    }
}
