/*
 * Carries a fetched certificate list as a LoadResult, together with the time it was received and
 * any load error.
 */
package com.torrinix.service.earningcertificate.model

import app.network.api.LoadResult

data class EarningCertificateListWrapper(
    val earningCertificateList: MutableList<EarningCertificateDto> = mutableListOf(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
