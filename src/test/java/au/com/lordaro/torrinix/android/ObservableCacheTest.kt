package au.com.lordaro.torrinix.android

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

/** The repositories' shared requests: one running request per tag, a new one once it has ended. */
class ObservableCacheTest {

    @Test
    fun aTagAskedForAgainAfterItsRequestEndedGetsANewRequest() {
        val cache = ObservableCache()
        assertEquals(1, cache.cachedSingle("PaymentSummaryList") { Single.just(1) }.blockingGet())
        assertEquals(2, cache.cachedSingle("PaymentSummaryList") { Single.just(2) }.blockingGet())
    }
}
