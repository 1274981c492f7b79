/*
 * Callback pair for a dialog's positive and negative buttons, each given the dialog and the
 * clicked button's id.
 */
package com.qualetia.jeephysics.Interface;

import android.content.DialogInterface;

public interface AlertMagnatic {
    void PositiveMethod(DialogInterface dialog, int id);
    void NegativeMethod(DialogInterface dialog, int id);
}
