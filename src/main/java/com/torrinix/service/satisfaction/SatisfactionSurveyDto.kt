/*
 * Satisfaction survey result read from JSON key "value", plus the LoadResult receipt time and
 * error fields.
 */
package com.torrinix.service.satisfaction

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName

data class SatisfactionSurveyDto(
        @SerializedName("value")
        var mood: String = MOOD_NOT_SET,
        override var timeMsReceived: Long = 0L,
        override var error: Throwable? = null
) : LoadResult() {
    companion object {
        /**
         * Mood holds this until a value is supplied.
         */
        const val MOOD_NOT_SET = "NotSet"
    }
}
