/*
 * A concrete list type lets Gson read a tax-code JSON array without a TypeToken.
 */
package com.torrinix.service.timesheet

import java.io.Serializable

class TaxCodeListDto : ArrayList<TaxCodeDto>(), Serializable
