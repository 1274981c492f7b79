/*
 * Callback for a dialog's neutral button, given the dialog and the button id.
 */
package com.qualetia.jeephysics.Interface;

import android.content.DialogInterface;

public interface AlertNeutral {
    void NeutralMathod(DialogInterface dialog, int id);
}
