package au.com.lordaro.torrinix.android.picker.model

import com.torrinix.service.employee.SuburbDto
import java.io.Serializable

/**
 * A suburb picked in the suburb search: a known suburb, or only the typed text. Returned as the
 * Serializable extra "item".
 */
data class SuburbOptionPicked(
    val suburbDto: SuburbDto? = null,
    val search: String? = null
) : Serializable
