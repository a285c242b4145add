/*
 * Gives a concrete, non-generic list type, so Gson can read a JSON array of suggestions without a
 * type token.
 */
package com.torrinix.service.employee

class AddressSuggestionListDtoWrapper : ArrayList<AddressSuggestionDto>()
