/*
 * Two callbacks: onClickButton1 takes a position, a View, a child position and a TopicsDatum, and
 * onChildClick takes no arguments.
 */
package com.raldebex.apptivevideos.data.interfaces;

import android.view.View;

import com.raldebex.apptivevideos.data.model.TopicsDatum;

public interface OnClickHandlerInterface1 {
    void onClickButton1(int position, View v, int childPos, TopicsDatum topicsDatum);
    void onChildClick();
}
