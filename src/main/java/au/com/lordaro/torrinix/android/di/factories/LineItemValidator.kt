/*
 * Declares the validator type for single line items, with validate inherited from ResponseMapper.
 */
package au.com.lordaro.torrinix.android.di.factories

import au.com.lordaro.torrinix.android.ResponseMapper
import com.torrinix.service.expense.LineItemDto

interface LineItemValidator : ResponseMapper<LineItemDto> {

    companion object
}
