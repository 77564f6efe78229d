/*
 * Receives broadcasts and does nothing with them; the constructor creates a list and keeps no
 * reference to it.
 */
package com.weldazo.hrstudio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class WifiCheckReceiver extends BroadcastReceiver{

    public WifiCheckReceiver() {
        new ArrayList<>();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

    }
}
