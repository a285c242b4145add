/*
 * Signals that address search cannot run, carrying a fixed message.
 */
package au.com.lordaro.torrinix.android.address.places

class AddressSearchUnavailableException :
    Throwable(message = "Address search is unavailable at the moment")
