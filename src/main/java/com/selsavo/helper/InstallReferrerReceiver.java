/*
 * Takes a tracking ID from a broadcast's referrer extra and keeps it in the private "tracker"
 * preferences, where getTrackingId reads it back. onReceive saves the value of the first
 * tracking_id pair it finds. getTrackingId returns an empty string until one has been saved. The
 * two methods share state only through that preferences file.
 */
package com.selsavo.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.URLDecoder;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private static final String SHARED_PREFS = "tracker";
    private static final String REFERRER = "referrer";
    private static final String TRACKING_ID_KEY = "tracking_id";

    private static final String TAG = "Referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(TAG, "Received: " + intent);
            String referrer = intent.getStringExtra(REFERRER);
            if (referrer != null) {
                // Decoding before splitting means encoded & or = characters in a value also act as
                // separators.
                referrer = URLDecoder.decode(referrer, "UTF-8");
                String[] tokens = referrer.split("&");
                for (String token : tokens) {
                    String[] pair = token.split("=");
                    // For example tracking_id=abc is stored as abc, while tracking_id= splits to
                    // one element and a=b=c to three, so both are skipped.
                    if (pair.length == 2 && TRACKING_ID_KEY.equals(pair[0])) {
                        Log.i(TAG, "Setting tracking ID: " + pair[1]);
                        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(TRACKING_ID_KEY, pair[1]);
                        editor.apply();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse referrer", e);
        }

    }

    public static String getTrackingId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(TRACKING_ID_KEY, "");
        Log.i(TAG, "Reading tracking ID: " + id);
        return id;
    }

}
