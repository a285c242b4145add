/*
 * Maps a region code string to region-specific behaviour: whether the code is supported, which
 * currency formatter to use, how to rewrite the default Australian domain inside a URL or host,
 * and which help link to show. Every lookup is an exact string match. Any code that matches no
 * branch, including an unsupported one, gets the same result as AUSTRALIA.
 */
package com.torrinix.service.region

import java.text.NumberFormat
import java.util.Locale

object RegionDto {
    private const val DOMAIN_EXTENSION_DEFAULT = "payroll-au.example"
    /**
     * This is the host with the app. prefix. Only the Singapore transformer matches on it, so that
     * transformer replaces the prefix too.
     */
    private const val FULL_DOMAIN_EXTENSION_DEFAULT = "app.$DOMAIN_EXTENSION_DEFAULT"
    private const val DOMAIN_EXTENSION_UK = "payroll-uk.example"
    private const val DOMAIN_EXTENSION_NZ = "payroll-nz.example"
    private const val DOMAIN_EXTENSION_SINGAPORE = "sg.payroll.example"

    const val AUSTRALIA = "en-AU"
    const val UK = "en-GB"
    const val NZ = "en-NZ"
    const val SINGAPORE = "en-SG"

    /**
     * The formatters are created once and shared, so changing one affects every later caller. NZ
     * and Singapore use the same US locale as the default, and only UK differs.
     */
    private val CURRENCY_FORMATTER_DEFAULT: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    private val CURRENCY_FORMATTER_UK: NumberFormat = NumberFormat.getCurrencyInstance(Locale.UK)
    private val CURRENCY_FORMATTER_NZ: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    private val CURRENCY_FORMATTER_SINGAPORE: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)

    private val TRANSFORMER_DEFAULT: (domainExtension: String) -> String = { domainExtension -> domainExtension }
    private val TRANSFORMER_UK: (domainExtension: String) -> String = { domainExtension ->
        domainExtension.replace(DOMAIN_EXTENSION_DEFAULT, DOMAIN_EXTENSION_UK)
    }
    private val TRANSFORMER_NZ: (domainExtension: String) -> String = { domainExtension ->
        domainExtension.replace(DOMAIN_EXTENSION_DEFAULT, DOMAIN_EXTENSION_NZ)
    }
    /**
     * This replaces the whole host, so app.payroll-au.example/login becomes
     * sg.payroll.example/login. The UK transformer keeps the prefix and gives
     * app.payroll-uk.example/login.
     */
    private val TRANSFORMER_SINGAPORE: (domainExtension: String) -> String = { domainExtension ->
        domainExtension.replace(FULL_DOMAIN_EXTENSION_DEFAULT, DOMAIN_EXTENSION_SINGAPORE)
    }

    /**
     * The match is exact and case-sensitive, so en-au is rejected.
     */
    fun isValid(region: String): Boolean {
        return when (region) {
            AUSTRALIA -> true
            UK -> true
            NZ -> true
            SINGAPORE -> true
            else -> false
        }
    }

    fun currency(region: String): NumberFormat {
        return when (region) {
            UK -> CURRENCY_FORMATTER_UK
            NZ -> CURRENCY_FORMATTER_NZ
            SINGAPORE -> CURRENCY_FORMATTER_SINGAPORE
            else -> CURRENCY_FORMATTER_DEFAULT
        }
    }

    fun domainExtensionTransformer(region: String = AUSTRALIA): (String) -> String {
        return when (region) {
            UK -> TRANSFORMER_UK
            NZ -> TRANSFORMER_NZ
            SINGAPORE -> TRANSFORMER_SINGAPORE
            else -> TRANSFORMER_DEFAULT
        }
    }

    /**
     * Singapore gets null, so callers must handle a missing link.
     */
    fun helpLink(region: String): String? {
        return when (region) {
            UK -> "https://support.payroll.example/hc/en-gb/sections/360000162015-app"
            NZ -> "https://support.payroll.example/hc/en-nz/sections/360000162015-app"
            SINGAPORE -> null // no help link for Singapore
            else -> "https://support.payroll.example/hc/en-au/sections/360000162015-app"
        }
    }
}
