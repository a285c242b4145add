/*
 * Event with no payload, for signals where only single delivery matters.
 */
package au.com.lordaro.torrinix.android.util.livedata

class UnitEvent : Event<Unit>(Unit)
