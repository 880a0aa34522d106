/*
 * Uploads one image file as a multipart POST on an Android background thread and reports the
 * outcome through callbacks. doInBackground builds and sends the request, publishing the fixed
 * progress steps 0, 20, 40, 70, 80 and 100, and returns either the reply text or the marker string
 * "402". onProgressUpdate passes each step to the progress callback on the UI thread.
 * onPostExecute sends "402" to the error callback and any other reply to the post callback.
 */
package com.velrotix.core.utils.asyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;

public class UploadImageTask extends AsyncTask<File, Integer, String> {
    private static final int BUFFER = 2048;
    private IExecutable<String> _post;
    private IExecutable<Integer> _progressChanged;
    private IExecutable<Void> _onError;
    private String url;
    /**
     * Optional extra headers; null when the shorter constructor is used.
     */
    private List<NameValuePair> _headers;

    public UploadImageTask(String serverUrl, IExecutable<String> post, IExecutable<Integer> onProgressChanged, IExecutable<Void> onError) {
        _progressChanged = onProgressChanged;
        _post = post;
        _onError = onError;
        url = serverUrl;
    }

    public UploadImageTask(String serverUrl, IExecutable<String> post, IExecutable<Integer> onProgressChanged, IExecutable<Void> onError, List<NameValuePair> headers) {
        _progressChanged = onProgressChanged;
        _post = post;
        _onError = onError;
        _headers = headers;
        url = serverUrl;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        if (_progressChanged != null) {
            // Only the first value is passed on; every publishProgress call here sends a single
            // number.
            _progressChanged.execute(values[0]);
        }
    }

    @Override
    protected String doInBackground(File... params) {
        // With no active connection nothing is sent, and the error marker goes straight to
        // onPostExecute.
        if (!ConfigurationManager.getInstance().hasActiveConnection()) {
            return "402";
        }
        publishProgress(0);
        // Only the first file is uploaded; any further arguments are ignored.
        File inputFile = params[0];
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);

        try {
            publishProgress(20);
            // The file is sent in the form field image1, with its own name as the file name.
            HttpEntity mutiPartHttpEntity = MultipartEntityBuilder.create().addBinaryBody("image1", inputFile, ContentType.MULTIPART_FORM_DATA, inputFile.getName()).build();
            publishProgress(40);
            httpPost.setEntity(mutiPartHttpEntity);
            httpPost.setHeader("Accept", "application/json");
            // gzip is requested, so the reply is unzipped below whenever the server answers with
            // Content-Encoding: gzip.
            httpPost.setHeader("Accept-Encoding", "gzip");

            if (_headers != null && _headers.size() > 0) {
                for (NameValuePair nameValuePair : _headers) {
                    // setHeader replaces any header of the same name, so caller headers can
                    // override Accept or Accept-Encoding.
                    httpPost.setHeader(nameValuePair.getName(), nameValuePair.getValue());
                }
            }
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity responseEntity = httpResponse.getEntity();
            publishProgress(70);
            if (responseEntity != null) {
                InputStream input = responseEntity.getContent();
                try {
                    Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
                    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        input = new GZIPInputStream(input);
                    }
                    publishProgress(80);
                    String response = General.convertStreamToString(input);
                    publishProgress(100);
                    // Newlines are removed, so a reply spread over several lines reaches the
                    // callback as one line.
                    return response.replace("\n", "");
                } finally {
                    // Closing the gzip wrapper also closes the underlying content stream.
                    input.close();
                }

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "402";
        } catch (ClientProtocolException e2) {
            e2.printStackTrace();
            return "402";
        } catch (IOException e3) {
            e3.printStackTrace();
            return "402";
        } finally {
            // Runs on every path out of the try, including the early returns, and releases the
            // client's connections.
            httpClient.getConnectionManager().shutdown();
        }
        // Reached only when the reply carries no entity.
        publishProgress(100);
        return "402";
    }

    @Override
    protected void onPostExecute(String response) {
        Log.d("async", "image: " + response + " ");
        // A server reply whose text is exactly 402 is also handled as an error.
        if (response.equals("402")) {
            if (_onError != null) {
                _onError.execute(null);
            }
        } else {
            if (_post != null) {
                _post.execute(response);
            }
        }
    }
}
