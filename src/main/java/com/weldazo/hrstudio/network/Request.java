/*
 * Base for API calls made with Volley. Callers set url and fill params, then send checks
 * connectivity, may show the loader, logs the url and params, and queues a TokenJsonRequest on one
 * shared queue. The answer returns through ResponseSuccessListener or ResponseErrorListener, and
 * each hides the loader before passing the result to the caller's VolleyCallback. With no
 * connection, a main-looper runnable shows a toast and hides the loader instead. The params object
 * is kept between calls until resetParams, initParams or clearParams replaces it with a new empty
 * one.
 */
package com.weldazo.hrstudio.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DeleteBodyHurlStack;
import com.android.volley.toolbox.Volley;
import com.weldazo.hrstudio.utils.CommonUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCleaner;
import unnamed.ErrorLogger;
import unnamed.RetryConfig;
import unnamed.RequestQueueHolder;
import com.android.volley.VolleyError;

public abstract class Request {
    public Activity activity;
    public final Context context;
    public final AppCleaner loader;
    public JSONObject params;
    public String url;

    /**
     * Receives what send produces: onSuccess gets the response JSON as text, and onError gets
     * Volley's error.
     */
    public interface VolleyCallback {
        void onError(VolleyError requestError);

        void onSuccess(String str);
    }

    /**
     * With this constructor activity stays null, so send never shows the loader.
     */
    public Request(Context context) {
        this.params = new JSONObject();
        this.context = context;
        this.loader = new AppCleaner();
    }

    public Request(Context context, Activity activity) {
        this.params = new JSONObject();
        this.context = context;
        this.loader = new AppCleaner();
        this.activity = activity;
    }

    public final void resetParams() {
        this.params = new JSONObject();
    }

    public final void initParams() {
        resetParams();
    }

    public final void clearParams() {
        resetParams();
    }

    public void addParam(String key, String value) {
        putString(key, value);
    }

    public void execute(VolleyCallback callback, int method, boolean token, boolean showLoader) {
        send(callback, method, token, showLoader);
    }

    public void post(VolleyCallback callback, int method, boolean token, boolean showLoader) {
        send(callback, method, token, showLoader);
    }

    /**
     * Dismisses only when the loader is showing, so the success, error and no-connection paths can
     * all call it without checking first.
     */
    public final void hideLoader() {
        if (this.loader.isShowing()) {
            this.loader.dismiss();
        }
    }

    /**
     * Only a non-null context leads to a network call. The connectivity check uses context if
     * present, otherwise activity, and is skipped when both are null. With context null, any call
     * that gets past the check just hides the loader and returns.
     */
    public final void send(final VolleyCallback callback, int method, final boolean token, boolean showLoader) {
        if (this.context != null) {
            if (!CommonUtil.hasInternet(this.context)) {
                // Posting to the main looper keeps the toast and the dismiss on the UI thread,
                // even when send is called from another thread.
                new Handler(Looper.getMainLooper()).postDelayed(new NoInternetToastRunnable(this), 0);
                return;
            }
        } else if (!(this.activity == null || CommonUtil.hasInternet(this.activity))) {
            new Handler(Looper.getMainLooper()).postDelayed(new NoInternetToastRunnableFallback(this), 0);
            return;
        }
        if (this.context != null) {
            StringBuilder sb;
            // The loader needs an activity that isn't finishing, so a missing or finishing
            // activity skips it even when showLoader is true.
            if (!(this.activity == null || this.activity.isFinishing())) {
                if (showLoader) {
                    this.loader.show(this.context, this.activity);
                }
            }
            sb = new StringBuilder();
            sb.append("requestURl >>");
            sb.append(this.url);
            CommonUtil.logError("Request", sb.toString());
            sb = new StringBuilder();
            sb.append("requestURl >>");
            sb.append(this.params.toString());
            CommonUtil.logError("Request", sb.toString());
            TokenJsonRequest request = new TokenJsonRequest(method, this.url, this.params, new ResponseSuccessListener(this, callback), new ResponseErrorListener(this, callback), token);
            // Responses are not cached, so each send goes to the network.
            request.setShouldCache(false);
            request.setRetryPolicy(new RetryConfig(10000, 0));
            sharedQueue(this.context).add(request);
            return;
        }
        hideLoader();
    }

    /**
     * The app's one request queue, built once from the application context: the requests' and the uploads'.
     */
    public static RequestQueue sharedQueue(Context queueContext) {
        RequestQueueHolder holder;
        // Lazily create the shared holder of the request queue
        synchronized (RequestQueueHolder.class) {
            // The first caller's application context is stored on the holder and used for every
            // later rebuild. Contexts passed on later calls are ignored.
            if (RequestQueueHolder.instance == null) {
                RequestQueueHolder created = new RequestQueueHolder();
                RequestQueueHolder.context = queueContext.getApplicationContext();
                if ((RequestQueue) created.requestQueue == null) {
                    created.requestQueue = Volley.newRequestQueue(queueContext.getApplicationContext(), new DeleteBodyHurlStack());
                }
                created.requestQueue = (RequestQueue) created.requestQueue;
                new LruCache<>(20);
                new HashMap<>();
                new HashMap<>();
                new Handler(Looper.getMainLooper());
                RequestQueueHolder.instance = created;
            }
            holder = RequestQueueHolder.instance;
        }
        // If the queue field is null at this point, a new queue is built from the stored
        // application context.
        if ((RequestQueue) holder.requestQueue == null) {
            holder.requestQueue = Volley.newRequestQueue(RequestQueueHolder.context.getApplicationContext(), new DeleteBodyHurlStack());
        }
        return (RequestQueue) holder.requestQueue;
    }

    /**
     * A JSONException from put is logged through ErrorLogger and not rethrown, so callers never
     * see a failed put.
     */
    public void putString(String key, String value) {
        try {
            this.params.put(key, value);
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }

    /**
     * Takes the value before the key, unlike the other helpers.
     */
    public void putInt(int value, String key) {
        try {
            this.params.put(key, value);
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }

    public final void putBoolean(String key, boolean bool) {
        try {
            this.params.put(key, bool);
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }

    public final void putJsonArray(String key, JSONArray array) {
        try {
            this.params.put(key, array);
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }
}
