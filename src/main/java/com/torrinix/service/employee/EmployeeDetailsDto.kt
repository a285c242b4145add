/*
 * Maps an employee's profile to and from JSON through Gson, with the profile fields, two optional
 * address objects and the load metadata inherited from LoadResult held in one data class. The JSON
 * key strings are kept as constants in the companion object and reused by the annotations, so each
 * of those keys is written in one place. Address kinds travel as wire strings and are turned into
 * AddressType entries through fromId, which falls back to the not-available entry for null or
 * unknown input.
 */
package com.torrinix.service.employee

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can call it, and any key absent from the JSON keeps the default shown here, such as 0 for
 * titleId or false for hasProfileImage.
 */
data class EmployeeDetailsDto(
        @SerializedName("id")
        var id: Long = 0,

        @SerializedName(TITLE_ID)
        var titleId: Long = 0L,

        @SerializedName("firstName")
        var firstName: String? = null,

        @SerializedName("otherName")
        var otherName: String? = null,

        @SerializedName("middleName")
        var middleName: String? = null,

        @SerializedName("surname")
        var surname: String? = null,

        @SerializedName(GENDER)
        var gender: String? = null,

        @SerializedName("dateOfBirth")
        var dateOfBirth: String? = null,

        @SerializedName("anniversaryDate")
        var anniversaryDate: String? = null,

        @SerializedName("externalId")
        var externalId: String? = null,

        @SerializedName(ADD_RES_BLOB)
        val residentialAddress: AddressDto? = null,

        @SerializedName(ADD_POS_BLOB)
        val postalAddress: AddressDto? = null,

        @SerializedName(ADD_POS_SAME_AS_RES)
        var isPostalAddressSameAsResidential: Boolean = false,

        @SerializedName(EMAIL)
        var email: String? = null,

        @SerializedName(HOME_PHONE)
        var homePhone: String? = null,

        @SerializedName(WORK_PHONE)
        var workPhone: String? = null,

        @SerializedName(MOBILE_PHONE)
        var mobilePhone: String? = null,

        @SerializedName("startDate")
        var startDate: String? = null,

        @SerializedName("endDate")
        var endDate: String? = null,

        @SerializedName("hasProfileImage")
        var hasProfileImage: Boolean = false,

        var title: String? = null,

        override var timeMsReceived: Long = 0,

        override var error: Throwable? = null) : LoadResult() {

    enum class AddressType (val id: String, val friendlyName: String) {
        /**
         * Each id is qualified with EmployeeDetailsDto because inside this enum the bare name
         * would resolve to the entry itself, not to the String constant.
         */
        ADDRESS_TYPE_LOCAL(EmployeeDetailsDto.ADDRESS_TYPE_LOCAL, "Local address"),
        ADDRESS_TYPE_FOREIGN(EmployeeDetailsDto.ADDRESS_TYPE_FOREIGN, "Foreign address"),
        ADDRESS_TYPE_LOCAL_CARE(EmployeeDetailsDto.ADDRESS_TYPE_LOCAL_CARE, "Local C/O address"),
        ADDRESS_TYPE_NOT_AVAILABLE(EmployeeDetailsDto.ADDRESS_TYPE_NOT_AVAILABLE, "Not available");

        val isValid: Boolean
            get() = this != ADDRESS_TYPE_NOT_AVAILABLE

        companion object {
            /**
             * The returned list holds all four entries in declaration order, so
             * ADDRESS_TYPE_NOT_AVAILABLE comes last.
             */
            fun displayValues(): List<AddressType> {
                return AddressType.values().asList()
            }

            /**
             * Scans the entries in declaration order with a case-sensitive match, so
             * fromId("ForeignAddress") gives ADDRESS_TYPE_FOREIGN while "foreignaddress" or null
             * gives the default.
             */
            fun fromId(id: String?, default: AddressType = ADDRESS_TYPE_NOT_AVAILABLE): AddressType {
                for (addressType in AddressType.values()) {
                    if (addressType.id == id) {
                        return addressType
                    }
                }
                return default
            }
        }
    }

    companion object {
        const val TITLE_ID = "titleId"
        const val GENDER = "gender"
        const val ADD_RES_BLOB = "residentialAddress"
        const val ADD_POS_BLOB = "postalAddress"
        const val ADD_POS_SAME_AS_RES = "isPostalAddressSameAsResidential"
        const val EMAIL = "email"
        const val HOME_PHONE = "homePhone"
        const val WORK_PHONE = "workPhone"
        const val MOBILE_PHONE = "mobilePhone"
        const val ADDRESS_TYPE_LOCAL = "LocalAddress"
        const val ADDRESS_TYPE_LOCAL_CARE = "LocalCareOfAddress"
        const val ADDRESS_TYPE_FOREIGN = "ForeignAddress"
        const val ADDRESS_TYPE_NOT_AVAILABLE = "NotAvailable"
    }
}
