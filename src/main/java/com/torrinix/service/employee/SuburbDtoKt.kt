/*
 * Adds a display formatter for SuburbDto that Java callers reach through SuburbDtoKt.
 */
@file:JvmName("SuburbDtoKt")

package com.torrinix.service.employee

/**
 * Country is dropped, so "A", "B", "1" gives "A, B, 1".
 */
fun SuburbDto.print(): String = listOf(name, state, postcode).joinToString(", ")
