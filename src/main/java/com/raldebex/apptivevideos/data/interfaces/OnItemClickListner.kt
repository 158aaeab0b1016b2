/*
 * Callback for list item taps; onNext defaults to doing nothing.
 */
package com.raldebex.apptivevideos.data.interfaces

import com.raldebex.apptivevideos.data.model.ClassListData

interface OnItemClickListner {

    fun onNext(item: ClassListData, position: Int) {}
}
