/*
 * Provides one lazily created, shared SelectClassRepository through its companion object; the
 * class declares no other members.
 */
package com.raldebex.apptivevideos.data.repository

class SelectClassRepository {


    companion object {
        @Volatile
        private var cachedInstance: SelectClassRepository? = null
        val instances: SelectClassRepository
            get(){
                return cachedInstance ?: SelectClassRepository().also {
                    cachedInstance= it
                }
            }
    }

}
