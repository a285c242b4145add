/*
 * Checks how FeatureFlagsRepository.toAccessLevel turns an essTimesheetSetting string, either a
 * single value or two comma-separated values, into an AccessLevel.
 */
package au.com.lordaro.torrinix.android.feature.flags

import org.junit.Assert.assertEquals
import org.junit.Test

/** The timesheet access level that the business's essTimesheetSetting gives, which decides the timesheet screens. */
class AccessLevelTest {

    @Test
    fun aCombinedSettingGivesItsCombinedLevelAndASingleOneItsOwn() {
        assertEquals(AccessLevel.FULL_ACCESS, FeatureFlagsRepository.toAccessLevel("EditKiosk, ReadWrite"))
        assertEquals(AccessLevel.READ_AND_EDIT_CLOCK_ON_AND_KIOSK, FeatureFlagsRepository.toAccessLevel("EditTorriNixClockOnOff, EditKiosk"))
        // ReadWrite alone gives only PARTIAL_READ_WRITE, while paired with EditKiosk two lines up
        // it gives FULL_ACCESS.
        assertEquals(AccessLevel.PARTIAL_READ_WRITE, FeatureFlagsRepository.toAccessLevel("ReadWrite"))
        assertEquals(AccessLevel.READ_AND_EDIT_KIOSK, FeatureFlagsRepository.toAccessLevel("EditKiosk"))
        assertEquals(AccessLevel.DISABLED, FeatureFlagsRepository.toAccessLevel("Disabled"))
    }
}
