/*
 * Callback that receives the clicked View together with a SubjectModel passed alongside it.
 */
package com.raldebex.apptivevideos.data.interfaces;

import android.view.View;

import com.raldebex.apptivevideos.data.model.SubjectModel;

public interface OnClickHandlerInterface {
    void onClickButton(View v, SubjectModel subjectModel);

}
