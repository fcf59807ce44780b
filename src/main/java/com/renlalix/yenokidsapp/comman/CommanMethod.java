/*
 * Stateless static helpers: one asks ConnectivityManager about the active network, and the other
 * picks a random entry from an array.
 */
package com.renlalix.yenokidsapp.comman;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

/**
 * Small helpers shared by the screens.
 */
public class CommanMethod {

    /**
     * True when the active network is connected (or connecting). Needs ACCESS_NETWORK_STATE.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * One entry of the array picked at random, for example one drawable id of a picture list.
     */
    public static int getRandom(int[] array) {
        // The index runs from 0 to length - 1. An empty array makes nextInt(0) throw
        // IllegalArgumentException, so the array needs at least one entry.
        return array[new Random().nextInt(array.length)];
    }
}
