package com.weldazo.hrstudio.workevent;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands the reply (or the transport error) of one queued event to the waiting worker thread and
 * releases its latch.
 */
public final class SendLatchCallback implements Request.VolleyCallback {
    public final AtomicReference<String> response;
    public final CountDownLatch latch;
    public final AtomicReference<Exception> exception;

    public SendLatchCallback(AtomicReference<String> response, CountDownLatch latch, AtomicReference<Exception> exception) {
        this.response = response;
        this.latch = latch;
        this.exception = exception;
    }

    @Override
    public void onSuccess(String result) {
        response.set(result);
        latch.countDown();
    }

    @Override
    public void onError(VolleyError error) {
        exception.set(error);
        latch.countDown();
    }
}
