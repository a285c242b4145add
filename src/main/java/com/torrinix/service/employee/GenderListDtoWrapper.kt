/*
 * An ArrayList of String that adds no members of its own.
 */
package com.torrinix.service.employee

import java.util.ArrayList

class GenderListDtoWrapper : ArrayList<String>() {
}
