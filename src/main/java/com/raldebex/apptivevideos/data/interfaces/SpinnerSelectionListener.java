/*
 * Two onSectionChanged overloads, each taking an EditText, then text as either a String or a
 * StringBuilder, then an int.
 */
package com.raldebex.apptivevideos.data.interfaces;

import android.widget.EditText;

public interface SpinnerSelectionListener {
    public void onSectionChanged(EditText tv, String schoolText, int ID);

    public void onSectionChanged(EditText tv, StringBuilder selectedText, int position);
}
