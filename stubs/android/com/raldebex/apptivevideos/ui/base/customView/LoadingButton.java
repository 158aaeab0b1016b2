/*
 * Stand-in for the splash screen's loading button, whose library is not known and that no served
 * library matches: a ProgressBar that shows loading until loadingSuccessful(), and reset() ends.
 */
package com.raldebex.apptivevideos.ui.base.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingButton extends ProgressBar {

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** Stops the loading animation and shows the finished state. */
    public void loadingSuccessful() {
        setIndeterminate(false);
        setProgress(getMax());
    }

    /** Back to the idle state. */
    public void reset() {
        setProgress(0);
    }

}
