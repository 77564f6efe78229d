/*
 * A callback that receives a string result and an int when a task finishes.
 */
package com.weldazo.hrstudio.network;

public interface AsyncTaskCompleteListener {
    void onTaskCompleted(String str, int i);
}
