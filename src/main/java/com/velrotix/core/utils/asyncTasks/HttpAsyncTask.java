/*
 * Executes one HTTP request described by an HttpAsyncTaskModel on a worker thread and reports the
 * outcome to callbacks on the UI thread. doInBackground checks connectivity, builds headers
 * through getHeaders, sends the request through HttpUtil according to the model's method, and
 * folds each result or exception into a Response<String> whose status code steers onPostExecute.
 * On success the body goes to _postDelegate; on failure a message from HttpErrors or from the
 * server's JSON goes to _onError, except 411, whose server text goes to _customError. Progress
 * steps are forwarded to _progressChanged, and url, _model and responseStr are filled during a run
 * for the getters.
 */
package com.velrotix.core.utils.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velrotix.core.R;
import com.velrotix.core.interfaces.Consts;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.HttpErrors;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpAsyncTask extends AsyncTask<HttpAsyncTaskModel, Integer, Response<String>> {
    private static final String TAG = "HttpAsyncTask";

    /**
     * Receives the response body text on success; a DELETE success delivers an empty string.
     */
    protected IExecutable<String> _postDelegate;
    protected IExecutable<Integer> _progressChanged;
    protected IExecutable<String> _onError;
    /**
     * Only the five-argument constructor sets this, and only a 411 response uses it.
     */
    protected IExecutable<String> _customError;
    protected HttpAsyncTaskModel _model;
    protected Context _context;
    /**
     * Holds the body of the last 200 response that was read; set to null when reading fails and
     * left untouched on other outcomes.
     */
    protected String responseStr;

    String url;
    /**
     * Replaced by a fresh list from getHeaders on each run; the GET, PUT and JSON POST branches
     * then add a Content-Type entry to it.
     */
    private List<NameValuePair> _headers = new ArrayList<NameValuePair>();

    /**
     * When true, Accept-Language is sent as he-il regardless of the device locale.
     */
    protected boolean shouldUseHebrewLocaleOnly = false;

    /**
     * Leaves context and callbacks null; enterData can fill them in before execute, since the
     * request path reads _context for resources and messages.
     */
    public HttpAsyncTask() {
    }

    public HttpAsyncTask(@NonNull Context _context,
                         IExecutable<String> postDelegate) {
        this._postDelegate = postDelegate;
        this._context = _context;

    }

    public HttpAsyncTask(@NonNull Context _context,
                         IExecutable<String> postDelegate,
                         IExecutable<Integer> progressChanged) {
        this._postDelegate = postDelegate;
        this._progressChanged = progressChanged;
        this._context = _context;

    }

    public HttpAsyncTask(@NonNull Context _context,
                         IExecutable<String> postDelegate,
                         IExecutable<Integer> progressChanged,
                         IExecutable<String> onError) {
        this._postDelegate = postDelegate;
        this._progressChanged = progressChanged;
        this._onError = onError;
        this._context = _context;

    }

    public HttpAsyncTask(@NonNull Context _context,
                         IExecutable<String> postDelegate,
                         IExecutable<Integer> progressChanged,
                         IExecutable<String> onError,
                         IExecutable<String> customError) {
        this._postDelegate = postDelegate;
        this._progressChanged = progressChanged;
        this._onError = onError;
        this._context = _context;
        this._customError = customError;

    }

    /**
     * Sets context and the three main callbacks on an already constructed task; _customError is
     * not touched.
     */
    public void enterData(@NonNull Context _context,
                          IExecutable<String> postDelegate,
                          IExecutable<Integer> progressChanged,
                          IExecutable<String> onError) {
        this._postDelegate = postDelegate;
        this._progressChanged = progressChanged;
        this._onError = onError;
        this._context = _context;

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (_progressChanged != null) {
            // Only the first published value is forwarded; doInBackground publishes one value per
            // call.
            _progressChanged.execute(values[0]);
        }
    }

    public List<NameValuePair> getHeaders() {
        // Built fresh per call, so the headers reflect the login state and locale at request time.
        List<NameValuePair> res = new ArrayList<>();

        if (ConfigurationManager.getInstance().isLoggedIn()) {
            // Authorization is added only while logged in and carries the stored token as its
            // value.
            res.add(new BasicNameValuePair("Authorization", ConfigurationManager.getInstance().getToken()));
        }

        res.add(new BasicNameValuePair("scope", Consts.SCOPE));
        res.add(new BasicNameValuePair("locale", "he-il"));
        res.add(new BasicNameValuePair("x-version", ConfigurationManager.getInstance().getVersion()));
        // Rating is 4 when the is_kosher_app boolean resource is true, otherwise 17, with false
        // passed as the fallback.
        res.add(new BasicNameValuePair("Rating", General.getBoolean(_context, R.bool.is_kosher_app, false) ? "4" : "17"));

        String l = Locale.getDefault().getLanguage();
        // Appends the country when present: language en and country US give en-US, while an empty
        // country leaves just en.
        if (!General.isNullOrWhiteSpace(Locale.getDefault().getCountry()))
            l = l.concat("-").concat(Locale.getDefault().getCountry());

        // map the legacy Hebrew language code to he-il
        if (l != null && l.contains("iw"))
            l = "he-il";

        // Either way exactly one Accept-Language entry is added.
        if (shouldUseHebrewLocaleOnly) {
            res.add(new BasicNameValuePair("Accept-Language", "he-il"));
        } else {
            res.add(new BasicNameValuePair("Accept-Language", l));
        }

        for (NameValuePair pair : res) {
            // The token value is masked as *** in the debug log; every other header is logged as
            // is.
            String value = "Authorization".equals(pair.getName()) ? "***" : pair.getValue();
            Log.d("async", pair.getName() + ":" + value);
        }

        return res;
    }


    @Override
    protected Response<String> doInBackground(HttpAsyncTaskModel... params) {
        // res stays null until a branch records a result or failure; response is set only for a
        // 200 whose body still needs reading.
        Response<String> res = null;
        HttpEntity response = null;
        List<NameValuePair> errors = null;

        if (!ConfigurationManager.getInstance().hasActiveConnection()) {
            // No request is sent when there is no connection; status 408 makes onPostExecute show
            // HttpErrors' 408 message.
            res = Response.failed(General.getString(_context, R.string.http_error_occurred), HttpStatus.SC_REQUEST_TIMEOUT);
        } else {
            // Only the first model is used; any later arguments to execute are ignored.
            _model = params[0];

            url = _model.getUrl();

            // Headers are rebuilt here, after the connection check, so each run starts from a
            // fresh list.
            _headers = getHeaders();

            Response<HttpEntity> httpRes = null;

            // Progress moves through 0 and 30, then 50 and 80 for POST, and 100 on the success
            // path and on the final fallback.
            publishProgress(0);

            if (params.length > 0) {
                if (General.isNullOrWhiteSpace(url)) {
                    res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                }

                publishProgress(30);

                Log.d(TAG, "url:" + url);

                switch (_model.getMethod()) {
                    case GET:
                        try {
                            Log.d(TAG, "Parameters:" + _model.getParameters());
                            // GET sends the model's parameters through HttpUtil alongside a
                            // form-encoded Content-Type header.
                            _headers.add(new BasicNameValuePair("Content-Type", "application/x-www-form-urlencoded"));
                            httpRes = HttpUtil.DoHttpGet(url, _model.getParameters(), _headers);

                            // A 200 keeps the entity for reading after the switch; 400 keeps the
                            // server's body text as the failure message for onPostExecute's 400
                            // handling; any other status or a null result reports 501.
                            if (httpRes != null && httpRes.getHttpStatusCode() == HttpStatus.SC_OK) {
                                response = httpRes.getBody();
                            } else if (httpRes != null && httpRes.getHttpStatusCode() == HttpStatus.SC_BAD_REQUEST) {
                                try {
                                    res = Response.failed(EntityUtils.toString(httpRes.getBody()), HttpStatus.SC_BAD_REQUEST);
                                } catch (IOException e) {
                                    Log.d(TAG, "1");
                                    e.printStackTrace();
                                    res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);

                                }
                            } else {
                                res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                            }

                        } catch (Exception e) {
                            Log.d(TAG, "2");
                            e.printStackTrace();
                            // Any exception from the request or from reading a 400 body becomes
                            // 501 with the generic error text.
                            res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                        }

                        break;
                    case DELETE:
                        try {
                            httpRes = HttpUtil.DoHttpDelete(url, _model.getParameters(), _headers);

                            // DELETE never reads the response body: 200 succeeds with an empty
                            // string, and any other status or a null result fails with status 500.
                            if (httpRes != null && httpRes.getHttpStatusCode() == HttpStatus.SC_OK) {
                                res = Response.success("");
                            } else {
                                res = Response.failed(HttpStatus.SC_INTERNAL_SERVER_ERROR);
                            }

                        } catch (ConnectTimeoutException e) {
                            Log.d(TAG, "3");
                            e.printStackTrace();
                            res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                        }

                        break;
                    case PUT:
                        try {
                            // PUT sends the model's JSON string in UTF-8 with a JSON Content-Type.
                            _headers.add(new BasicNameValuePair("Content-Type", "application/json"));

                            HttpEntity req = new StringEntity(_model.getJsonData(), "UTF8");

                            httpRes = HttpUtil.DoHttpPut(url, req, _headers);

                            if (httpRes != null && httpRes.getHttpStatusCode() == HttpStatus.SC_OK) {
                                response = httpRes.getBody();
                            } else {
                                // Any non-200 status, or a null result, is reported as 403;
                                // onPostExecute has no 403 case, so the user sees HttpErrors'
                                // general text.
                                res = Response.failed(General.getString(_context, R.string.http_error_occurred), HttpStatus.SC_FORBIDDEN);
                            }
                        } catch (ConnectTimeoutException e) {
                            Log.d(TAG, "4");
                            e.printStackTrace();
                            res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                        } catch (java.nio.charset.UnsupportedCharsetException e) {
                            Log.d(TAG, "5");
                            res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                            e.printStackTrace();
                        }

                        break;
                    case POST:
                        // POST publishes 50 before building the body and 80 after the request,
                        // whatever the outcome.
                        publishProgress(50);

                        HttpEntity req = null;

                        try {

                            // URL_ENCODED bodies come from the model's parameters via
                            // getPostDataString; with no parameters req stays null and is passed
                            // to HttpUtil as such. Every other entity type sends the JSON string.
                            if (_model.getEntityType() == HttpEntities.URL_ENCODED) {
                                if (_model.getParameters() != null) {
                                    req = new StringEntity(getPostDataString(_model.getParameters()), "UTF8");
                                }
                            } else {
                                Log.d(TAG, "Json:" + _model.getJsonData());
                                _headers.add(new BasicNameValuePair("Content-Type", "application/json"));
                                req = new StringEntity(_model.getJsonData(), "UTF8");
                            }

                            httpRes = HttpUtil.DoHttpPost(url, req, _headers);

                            if (httpRes != null) {
                                // Status mapping: 200 keeps the entity; 400 and 411 keep the
                                // server's body text; 409, 401 and 501 record resource messages;
                                // any other code becomes 500. A null result leaves res null for
                                // the fallback below.
                                switch (httpRes.getHttpStatusCode()) {
                                    case HttpStatus.SC_OK:
                                        response = httpRes.getBody();
                                        break;
                                    case HttpStatus.SC_BAD_REQUEST:
                                        res = Response.failed(EntityUtils.toString(httpRes.getBody()), HttpStatus.SC_BAD_REQUEST);
                                        break;
                                    case HttpStatus.SC_CONFLICT:
                                        // onPostExecute's 409 branch shows HttpErrors' conflict
                                        // text rather than the message stored here.
                                        res = Response.failed(General.getString(_context, R.string.error_401), HttpStatus.SC_CONFLICT);
                                        break;

                                    case HttpStatus.SC_UNAUTHORIZED:
                                        res = Response.failed(General.getString(_context, R.string.http_error_occurred), HttpStatus.SC_UNAUTHORIZED);
                                        break;

                                    case HttpStatus.SC_NOT_IMPLEMENTED:
                                        res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                                        break;

                                    case HttpStatus.SC_LENGTH_REQUIRED:
                                        res = Response.failed(EntityUtils.toString(httpRes.getBody()), HttpStatus.SC_LENGTH_REQUIRED);
                                        break;

                                    default:
                                        res = Response.failed(HttpStatus.SC_INTERNAL_SERVER_ERROR);
                                        break;
                                }
                            }

                        } catch (ConnectTimeoutException e) {
                            // ConnectTimeoutException and UnsupportedEncodingException both extend
                            // IOException, so they must be caught before it to be reachable.
                            Log.d(TAG, "6");
                            // This timeout text is not what the user sees; onPostExecute's 501
                            // branch replaces it with HttpErrors' general text.
                            res = Response.failed(General.getString(_context, R.string.error_timeout), HttpStatus.SC_NOT_IMPLEMENTED);
                        } catch (UnsupportedEncodingException e) {
                            Log.d(TAG, "7");
                            e.printStackTrace();
                            res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                        } catch (ParseException e) {
                            Log.d(TAG, "8");
                            e.printStackTrace();
                            res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                        } catch (IOException e) {
                            Log.d(TAG, "9");
                            e.printStackTrace();
                            res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                        }

                        publishProgress(80);

                        break;
                }
            }
            // Only a 200 sets response, and its body is read here on the worker thread. A read
            // failure reports 501 with the generic error text.
            if (response != null) {
                responseStr = "";

                try {
                    responseStr = EntityUtils.toString(response);
                } catch (ParseException e) {
                    Log.d(TAG, "10");
                    e.printStackTrace();
                    responseStr = null;
                } catch (IOException e) {
                    Log.d(TAG, "14");
                    e.printStackTrace();
                    responseStr = null;
                }

                // A null responseStr means the read failed; an empty body still counts as success.
                if (responseStr == null) {
                    res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
                } else {
                    publishProgress(100);
                    // Success carries the body text together with the errors list, which this
                    // method leaves null.
                    res = Response.success(responseStr, errors);
                }
            } else if (res == null) {
                // Reached when no branch recorded anything, for example a POST whose HttpUtil call
                // returned null; reported as 501.
                publishProgress(100);
                res = Response.failed(General.getString(_context, R.string.error_occurred), HttpStatus.SC_NOT_IMPLEMENTED);
            }
        }

        return res;
    }

    @Override
    protected void onPostExecute(Response<String> response) {
        // Runs on the UI thread with the value doInBackground returned.
        Log.d(TAG, "statusCode:" + response.getHttpStatusCode()
                + "\nbody:" + response.getBody());

        if (response.getErrors() != null)
            Log.d(TAG, "Errors" + response.getErrors().toString());

        // Either flag counts as success, and the body goes to _postDelegate.
        if (response.isSucceeded() || response.getHttpStatusCode() == HttpStatus.SC_OK) {

            if (_postDelegate != null) {
                _postDelegate.execute(response.getBody());
            }
        } else {
            // Default user message for the status, used by every branch except 411 and a 400 whose
            // JSON yields its own text.
            String errorMasseg = HttpErrors.getErrorMassege(_context, response.getHttpStatusCode());
            String errorMassage = "";

            switch (response.getHttpStatusCode()) {
                case HttpStatus.SC_BAD_REQUEST:

                    // The first error entry is parsed as the server's JSON reply; an empty errors
                    // array gives "", which fails JSON parsing and falls to the catch below.
                    String s = response.getErrors().length > 0?response.getErrors()[0]: "";

                    Log.d(TAG, "Errors" + s);
                    try {
                        JSONObject obj = new JSONObject(s);

                        try{
                            // A blank or missing message falls through to modelState.
                            errorMassage = obj.getString("message");
                        }catch (JSONException e){
                            Log.d(TAG, "11");
                            errorMassage = null;
                            e.printStackTrace();
                        }

                        if (General.isNullOrWhiteSpace(errorMassage)) {
                            String result = "";
                            JSONObject jObj = null;

                            try{
                                // A missing modelState logs and leaves jObj null, which selects
                                // the general error text.
                                jObj = obj.getJSONObject("modelState");
                            }catch (JSONException e){
                                Log.d(TAG, "12");
                                e.printStackTrace();
                            }

                            if (jObj != null) {
                                // Flattens every array under modelState into bullet lines:
                                // {"email":["Required"],"name":["Too long"]} yields "*
                                // Required\n\n* Too long\n\n", in the order keys() returns them.
                                Iterator<?> it = jObj.keys();
                                while (it.hasNext()) {
                                    String key = (String) it.next();
                                    // A value that is not an array throws JSONException, which
                                    // jumps to the outer catch.
                                    JSONArray arra = jObj.getJSONArray(key);
                                    for (int i = 0; i < arra.length(); i++) {
                                        result = result + "* " + arra.get(i);
                                        result = result + "\n\n";
                                    }
                                }

                                errorMassage = result;
                            } else {
                                errorMassage = General.getString(_context, R.string.error_general);
                            }
                        }

                        if (_onError != null) {
                            _onError.execute(errorMassage);
                        }

                    } catch (JSONException e) {
                        Log.d(TAG, "13");
                        // Reached when the text is not JSON or a modelState value is not an array;
                        // errorMassage is then blank or null, so HttpErrors' 400 text, the general
                        // message, is what gets sent.
                        if (_onError != null) {
                            if (!General.isNullOrWhiteSpace(errorMassage)) {
                                _onError.execute(errorMassage);
                            } else {
                                _onError.execute(errorMasseg);
                            }
                        }
                    }

                    break;
                case HttpStatus.SC_REQUEST_TIMEOUT:
                    if (_onError != null) {
                        _onError.execute(errorMasseg);
                    }
                    break;
                case HttpStatus.SC_NOT_IMPLEMENTED:
                    if (_onError != null) {
                        _onError.execute(errorMasseg);
                    }
                    break;

                case HttpStatus.SC_INTERNAL_SERVER_ERROR:
                    if (_onError != null) {
                        _onError.execute(errorMasseg);
                    }
                    break;

                case HttpStatus.SC_UNAUTHORIZED:
                    if (_onError != null) {
                        _onError.execute(errorMasseg);
                    }
                    break;
                case HttpStatus.SC_LENGTH_REQUIRED:
                    // 411 bypasses _onError: the first error entry goes to _customError, and
                    // nothing is reported when it is null.
                    if (_customError != null) {
                        _customError.execute(response.getErrors()[0]);
                    }
                    break;
                case HttpStatus.SC_CONFLICT:

                    if (_onError != null) {
                        _onError.execute(errorMasseg);
                    }

                    break;
                default:
                    // Codes without a case, such as 403 from PUT, get HttpErrors' text, which is
                    // the general message for any code it does not list.
                    if (_onError != null) {
                        _onError.execute(errorMasseg);
                    }
                    break;
            }
        }
    }


    private String getPostDataString(List<NameValuePair> params) throws UnsupportedEncodingException {
        // Joins URL-encoded pairs with &: [("a","1 2"),("b","x&y")] becomes a=1+2&b=x%26y, and an
        // empty list gives "".
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (NameValuePair pair : params) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }

        Log.d(TAG, result.toString());


        return result.toString();
    }


    /**
     * Null until doInBackground has passed the connection check.
     */
    public String getUrl() {
        return url;
    }

    public HttpAsyncTaskModel getModel() {
        return _model;
    }

    /**
     * Must be set before execute, because getHeaders reads it during doInBackground.
     */
    public void setShouldUseHebrewLocaleOnly(boolean shouldUseHebrewLocaleOnly) {
        this.shouldUseHebrewLocaleOnly = shouldUseHebrewLocaleOnly;
    }

    public String getResponseStr() {
        return responseStr;
    }
}
