/*
 * Contract for form-model validators, typed as a ResponseMapper over CreateEditUnavailability;
 * BaseValidator overrides its validate.
 */
package au.com.lordaro.torrinix.android.unavailability.validation

import au.com.lordaro.torrinix.android.ResponseMapper
import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability

interface UnavailabilityValidator : ResponseMapper<CreateEditUnavailability> {

    companion object
}
