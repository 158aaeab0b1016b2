/*
 * Callback that receives the clicked View together with a DetailModel passed alongside it.
 */
package com.raldebex.apptivevideos.data.interfaces;

import android.view.View;

import com.raldebex.apptivevideos.data.model.DetailModel;

public interface OnClickHandlerInterface2 {
    void onClickButton(View v, DetailModel detailData);
}
