/*
 * Declares a single no-argument callback method for implementers to run.
 */
package com.renlalix.yenokidsapp.api;

public interface FragmentCallback {
    void onCallback();
}
