package au.com.lordaro.torrinix.android.playstore.usecase

import io.reactivex.Observable

/**
 * Play Store rating prompt: screens report events that may open the prompt, and the rating
 * dialog reports the user's choice.
 */
interface PlaystoreRepository {

    /**
     * Emits true, after a short delay, each time a check decides to prompt.
     */
    fun shouldPromptRating(): Observable<Boolean>

    /**
     * The same stream as [shouldPromptRating].
     */
    fun promptRatingDialog(): Observable<Boolean>

    /**
     * The user chose to rate; the prompt is not shown again.
     */
    fun markAsRated()

    /**
     * The user chose "later"; counts as one more request.
     */
    fun remindLater()

    // Events after which the prompt conditions are checked again
    fun requestReview()

    fun registerSignificantEvent()

    fun registerExpenseListCleared()

    fun registerAction()

    fun requestRating()
}
