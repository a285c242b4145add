/*
 * Builds Gson JsonObject fragments for the employee update request and tidies AddressDto values
 * before they are compared or sent. Private writers turn a missing string into the "(clear)"
 * marker and a missing id into -1. The two diff functions add an address object only when
 * something changed. The public functions are thin wrappers that expose these private helpers to
 * the rest of the package.
 */
package au.com.lordaro.torrinix.android.employee.data

import com.google.gson.JsonObject
import com.torrinix.service.employee.AddressDto
import com.torrinix.service.employee.EmployeeDetailsDto

// A missing or empty value is written as the "(clear)" marker
private fun JsonObject.putNullableString(value: String?, key: String) {
    when {
        // Whitespace-only text is not empty, so "  " is written unchanged; run trimAddress first
        // if blank fields should also become "(clear)".
        value == null || value.isEmpty() -> addProperty(key, "(clear)")
        else -> addProperty(key, value)
    }
}

fun JsonObject.putOptionalString(value: String?, key: String) = putNullableString(value, key)

// Both 0 and -1 mean "no id" and are written as -1
private fun JsonObject.putNullableLong(value: Long, key: String) {
    when {
        // For example, suburbId 0 or -1 is written as -1, while 42 is written as 42.
        value == -1L || value == 0L -> addProperty(key, -1L)
        else -> addProperty(key, value)
    }
}

fun JsonObject.putOptionalLong(value: Long, key: String) = putNullableLong(value, key)

fun JsonObject.putPostalAddressChanges(original: EmployeeDetailsDto, updated: EmployeeDetailsDto) =
    putPostalAddressDiff(original, updated)

fun JsonObject.putResidentialAddressChanges(original: EmployeeDetailsDto, updated: EmployeeDetailsDto) =
    putResidentialAddressDiff(original, updated)

fun AddressDto?.trimAddress(): AddressDto? = trimAddressFields()
fun AddressDto?.normalizeCountyAndCity(): AddressDto? = resolveCountyAndCity()

private fun JsonObject.putPostalAddressDiff(
    original: EmployeeDetailsDto,
    updated: EmployeeDetailsDto
) {
    val originalAddress = original.postalAddress
    val updatedAddress = updated.postalAddress

    // Skips the property entirely only when both the address (compared with ==) and the
    // same-as-residential flag are unchanged.
    if (originalAddress == updatedAddress && original.isPostalAddressSameAsResidential == updated.isPostalAddressSameAsResidential) {
        return
    }

    // When the flag is set, only the flag is written and no postalAddress object is added.
    if (original.isPostalAddressSameAsResidential) {
        addProperty("isPostalAddressSameAsResidential", original.isPostalAddressSameAsResidential)
        return
    }

    addProperty("isPostalAddressSameAsResidential", original.isPostalAddressSameAsResidential)
    val addressJson = JsonObject().apply {
        putNullableString(originalAddress?.addressLine1, "streetAddress")
        putNullableString(originalAddress?.addressLine2, "addressLine2")
        putNullableString(originalAddress?.state, "state")
        putNullableString(originalAddress?.suburb, "suburb")
        // A null address or null suburbId becomes 0 here, and putNullableLong then writes it as
        // -1.
        putNullableLong(originalAddress?.suburbId ?: 0L, "suburbId")
        putNullableString(originalAddress?.postcode, "postcode")
        putNullableString(originalAddress?.country, "country")
        putNullableString(originalAddress?.countryId, "countryId")
        putNullableString(originalAddress?.addressLine3, "addressLine3")
        putNullableString(originalAddress?.addressType, "addressType")
        putNullableString(originalAddress?.blockNumber, "blockNumber")
        putNullableString(originalAddress?.levelNumber, "levelNumber")
        putNullableString(originalAddress?.streetName, "streetName")
        putNullableString(originalAddress?.unitNumber, "unitNumber")
        // Defaults to true when there is no address object at all.
        addProperty("isManualAddress", originalAddress?.isManualAddress ?: true)
    }
    add("postalAddress", addressJson)
}

private fun JsonObject.putResidentialAddressDiff(
    original: EmployeeDetailsDto,
    updated: EmployeeDetailsDto
) {
    val originalAddress = original.residentialAddress
    val updatedAddress = updated.residentialAddress

    // Unlike the postal diff, this check ignores isPostalAddressSameAsResidential, so only a
    // change in the address itself triggers output.
    if (originalAddress == updatedAddress) {
        return
    }

    val addressJson = JsonObject().apply {
        putNullableString(originalAddress?.addressLine1, "streetAddress")
        putNullableString(originalAddress?.addressLine2, "addressLine2")
        putNullableString(originalAddress?.state, "state")
        putNullableString(originalAddress?.suburb, "suburb")
        putNullableLong(originalAddress?.suburbId ?: 0L, "suburbId")
        putNullableString(originalAddress?.postcode, "postcode")
        putNullableString(originalAddress?.country, "country")
        putNullableString(originalAddress?.countryId, "countryId")
        putNullableString(originalAddress?.addressLine3, "addressLine3")
        putNullableString(originalAddress?.addressType, "addressType")
        putNullableString(originalAddress?.blockNumber, "blockNumber")
        putNullableString(originalAddress?.levelNumber, "levelNumber")
        putNullableString(originalAddress?.streetName, "streetName")
        putNullableString(originalAddress?.unitNumber, "unitNumber")
        addProperty("isManualAddress", originalAddress?.isManualAddress ?: true)
    }
    add("residentialAddress", addressJson)
}

/**
 * Null in, null out. Only the seven fields listed are normalized; streetName, unitNumber,
 * blockNumber and the other fields are kept as they are.
 */
private fun AddressDto?.trimAddressFields(): AddressDto? {
    if (this == null) return null
    // Blank values become null. For example, suburb "  " becomes null, so a later
    // putNullableString writes "(clear)" for it.
    return copy(
        addressLine1 = addressLine1?.takeIf { it.isNotBlank() },
        addressLine2 = addressLine2?.takeIf { it.isNotBlank() },
        addressLine3 = addressLine3?.takeIf { it.isNotBlank() },
        suburb = suburb?.takeIf { it.isNotBlank() },
        state = state?.takeIf { it.isNotBlank() },
        postcode = postcode?.takeIf { it.isNotBlank() },
        country = country?.takeIf { it.isNotBlank() }
    )
}

// County and city are carried over into the state, suburb and suburb id fields
private fun AddressDto?.resolveCountyAndCity(): AddressDto? {
    if (this == null) return null
    // If either county or city is present, all three fields are replaced. For example, county null
    // with city "Auckland" sets state to null, suburb to "Auckland" and suburbId to cityId.
    if (county != null || city != null) {
        return copy(
            state = county,
            suburb = city,
            suburbId = cityId
        )
    }
    return this
}
