/*
 * Holds three int tables that map PinChangeFlow.PinStepType constants to case numbers for switch
 * statements, indexed by ordinal(). The static block runs once when the class is initialised and
 * fills every table the same way: ENTER_CURRENT_PIN to 1, ENTER_NEW_PIN to 2 and CONFIRM_NEW_PIN
 * to 3. Any other constant keeps 0, the array default.
 */
package au.com.lordaro.torrinix.android.pin;

// Ordinal lookup tables backing switch statements over PinChangeFlow.PinStepType.
final public class PinStepSwitchMap {

    /**
     * The table is sized by values().length, so every constant's ordinal() is a valid index. A
     * switch reading the table at x.ordinal() gets 1, 2 or 3 for the listed steps and 0 for any
     * other constant.
     */
    public static final int[] $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType = new int[PinChangeFlow.PinStepType.values().length];
    public static final int[] $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$;
    public static final int[] $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$$;

    static {
        PinChangeFlow.PinStepType enterCurrentPin = PinChangeFlow.PinStepType.ENTER_CURRENT_PIN;
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType[enterCurrentPin.ordinal()] = 1;
        PinChangeFlow.PinStepType enterNewPin = PinChangeFlow.PinStepType.ENTER_NEW_PIN;
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType[enterNewPin.ordinal()] = 2;
        PinChangeFlow.PinStepType confirmNewPin = PinChangeFlow.PinStepType.CONFIRM_NEW_PIN;
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType[confirmNewPin.ordinal()] = 3;
        // The second and third tables are allocated only in this block, after the first is filled;
        // because they are final, each is assigned exactly once.
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$ = new int[PinChangeFlow.PinStepType.values().length];
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$[enterCurrentPin.ordinal()] = 1;
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$[enterNewPin.ordinal()] = 2;
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$[confirmNewPin.ordinal()] = 3;
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$$ = new int[PinChangeFlow.PinStepType.values().length];
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$$[enterCurrentPin.ordinal()] = 1;
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$$[enterNewPin.ordinal()] = 2;
        $SwitchMap$au$com$lordaro$torrinix$android$security$pin$PinChangeFlow$PinStepType$$[confirmNewPin.ordinal()] = 3;
    }

}
