/*
 * Gives a concrete, Serializable list type for categories.
 */
package com.torrinix.service.expense

import java.io.Serializable

class ExpenseCategoryListDto: ArrayList<ExpenseCategoryDto>(), Serializable
