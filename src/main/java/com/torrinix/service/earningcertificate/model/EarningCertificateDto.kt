/*
 * Describes one earning certificate. Only id and financialYearEnding default to zero, so callers
 * must pass the other three.
 */
package com.torrinix.service.earningcertificate.model

import java.io.Serializable

data class EarningCertificateDto(
    val id: Long = 0,
    val financialYearEnding: Long = 0,
    val notified: Boolean,
    val publishedOn: String?,
    val notifiedOn: String?
) : Serializable
