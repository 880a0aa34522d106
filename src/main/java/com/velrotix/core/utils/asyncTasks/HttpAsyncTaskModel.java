/*
 * Holds the description of one HTTP request: the target URL, the method, and a body given either
 * as name/value pairs, as a string or as a file, tagged with an HttpEntities kind.
 */
package com.velrotix.core.utils.asyncTasks;

import java.io.File;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpAsyncTaskModel {
    private String _url;
    private File _file;
    private HttpMethod _method;
    private List<NameValuePair> _data;
    private String _jsonData;
    private HttpEntities _entityType;

    /**
     * Pairs given without a method default to GET and, through the delegated constructor, to
     * URL_ENCODED.
     */
    public HttpAsyncTaskModel(String url, List<NameValuePair> data) {
        this(url, HttpMethod.GET, data);
    }

    /**
     * String bodies default to POST; the type argument names how the string is encoded.
     */
    public HttpAsyncTaskModel(String url, String data, HttpEntities type) {
        this(url, data, type, HttpMethod.POST);
    }

    public HttpAsyncTaskModel(String url, String data, HttpEntities type, HttpMethod method) {
        _url = url;
        _jsonData = data;
        _method = method;
        _entityType = type;
    }

    /**
     * No method is set here, so getMethod returns null for a model built from a file.
     */
    public HttpAsyncTaskModel(String url, HttpEntities type, File file) {
        _url = url;
        _entityType = type;
        _file = file;
    }

    /**
     * Pair-based models always start as URL_ENCODED; set_entityType can change this afterwards.
     */
    public HttpAsyncTaskModel(String url, HttpMethod method, List<NameValuePair> data) {
        _url = url;
        _method = method;
        _data = data;
        _entityType = HttpEntities.URL_ENCODED;
    }

    public String getUrl() {
        return _url;
    }

    public HttpMethod getMethod() {
        return _method;
    }

    public List<NameValuePair> getParameters() {
        return _data;
    }

    public HttpEntities getEntityType() {
        return _entityType;
    }

    public void set_entityType(HttpEntities _entityType) {
        this._entityType = _entityType;
    }

    public String getJsonData() {
        return _jsonData;
    }

    public void setJsonData(String _jsonData) {
        this._jsonData = _jsonData;
    }

    /**
     * Only the URL is returned, so logging a model shows just its target.
     */
    @Override
    public String toString() {
        return getUrl();
    }
}
