/*
 * Callback that AppManage runs once its interstitial step ends or is skipped.
 */
package com.qualetia.jeephysics.application;

public interface MyCallback {

    void callbackCall();
}
