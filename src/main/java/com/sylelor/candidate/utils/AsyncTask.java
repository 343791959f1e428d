/*
 * The app's replacement for the deprecated android.os.AsyncTask: onPreExecute runs on the calling
 * thread, doInBackground on the background executor, onPostExecute back on the main thread.
 */
package com.sylelor.candidate.utils;

public abstract class AsyncTask<Params, Progress, Result> {

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        AppExecutors.diskExecutor().execute(() -> {
            final Result result = doInBackground(params);
            AppExecutors.mainExecutor().execute(() -> onPostExecute(result));
        });
        return this;
    }
}
