/*
 * Runs caller-supplied callbacks through the AsyncTask lifecycle: pre on the UI thread before
 * work, the background callback on a worker thread, and post on the UI thread with that result.
 * Each callback is optional; without a background callback post receives null. pre and the
 * background callback are always passed an empty string.
 */
package com.velrotix.core.utils.asyncTasks;

import android.os.AsyncTask;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutableWithRes;

public class GenaralAsyncTask <Tout> extends AsyncTask<Void, Integer, Tout>{
    private IExecutable<String> _pre;
    private IExecutable<Tout> _post;
    private IExecutableWithRes<String, Tout> _doInBackground;

    public GenaralAsyncTask(IExecutable<String> pre, IExecutable<Tout> post,
                            IExecutableWithRes<String, Tout> doInBackground){
        _pre = pre;
        _post = post;
        _doInBackground = doInBackground;
    }

    @Override
    protected void onPreExecute() {
        if (_pre!= null) {
            _pre.execute("");
        }
        super.onPreExecute();
    }

    @Override
    protected Tout doInBackground(Void... voids) {
        Tout res = null;

        if(_doInBackground!=null){
            res = _doInBackground.Execute("");
        }

        return res;
    }

    @Override
    protected void onPostExecute(Tout tout) {

        if(_post!= null){
            _post.execute(tout);
        }

        super.onPostExecute(tout);
    }
}
