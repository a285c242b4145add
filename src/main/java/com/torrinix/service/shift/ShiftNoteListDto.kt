/*
 * A named list type for shift notes, with the element type fixed by its superclass.
 */
package com.torrinix.service.shift

class ShiftNoteListDto : ArrayList<ShiftNoteDto>()
