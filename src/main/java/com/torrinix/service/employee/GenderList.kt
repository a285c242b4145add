/*
 * Load result holding gender names, with receive time and error overriding LoadResult's members.
 */
package com.torrinix.service.employee

import app.network.api.LoadResult

data class GenderList constructor(

        val list: List<String> = listOf(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null

) : LoadResult() {

}
