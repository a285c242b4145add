/*
 * Holds static int tables that turn BiometricAuth.BiometricType constants into small case numbers
 * for switch statements. Each table is indexed by a constant's ordinal(), and the static block
 * fills it once when the class is first initialised. In both tables NONE maps to 1, FINGERPRINT to
 * 2 and FACE to 3, and any constant not listed keeps the array default of 0.
 */
package au.com.lordaro.torrinix.android.biometric;

// Ordinal lookup tables backing switch statements over BiometricAuth.BiometricType.
public final class BiometricTypeSwitchMap {

    /**
     * The table is sized by values().length, so every constant's ordinal() is a valid index,
     * including constants the block below never assigns.
     */
    public static final int[] $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType = new int[BiometricAuth.BiometricType.values().length];
    public static final int[] $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType$;

    static {
        BiometricAuth.BiometricType none = BiometricAuth.BiometricType.NONE;
        $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType[none.ordinal()] = 1;
        BiometricAuth.BiometricType fingerprint = BiometricAuth.BiometricType.FINGERPRINT;
        $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType[fingerprint.ordinal()] = 2;
        BiometricAuth.BiometricType face = BiometricAuth.BiometricType.FACE;
        $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType[face.ordinal()] = 3;
        $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType$ = new int[BiometricAuth.BiometricType.values().length];
        $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType$[none.ordinal()] = 1;
        $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType$[fingerprint.ordinal()] = 2;
        $SwitchMap$au$com$lordaro$torrinix$android$security$biometric$BiometricAuth$BiometricType$[face.ordinal()] = 3;
    }
}
