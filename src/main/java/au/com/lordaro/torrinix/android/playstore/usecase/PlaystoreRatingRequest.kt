/*
 * Serializable rating-prompt state, defaulting to zero attempts, zero timestamps and not rated.
 */
package au.com.lordaro.torrinix.android.playstore.usecase

import java.io.Serializable

data class PlaystoreRatingRequest(
    val attempt: Int = 0,
    val lastTimeRequest: Long = 0,
    val rated: Boolean = false,
    val timeRatedMs: Long = 0
) : Serializable
