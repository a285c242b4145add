package app.date

import i.a.g0.a
import i.a.s

fun <T> s<T>.reportSyncStatus(reportTo: a<Boolean>): s<T> {
    // true is sent at once, when this is called. false is sent from each of the two callbacks
    // below.
    reportTo.e(true)
    return j {
        reportTo.e(false)
    }.h {
        reportTo.e(false)
    }
}
