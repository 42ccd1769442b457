/*
 * Abstracts a gamepad as analog values read per Axis plus pressed states checked per Button.
 */
package com.sytera.agr;

public interface Controller {

    public float getAxis(Axis axis);

    public boolean isButtonPressed(Button button);

    public static enum Axis {
        X, Y, Z, RZ, L_TRIGGER, R_TRIGGER;
    }

    public static enum Button {
        DPAD_LEFT, DPAD_RIGHT, DPAD_UP, DPAD_DOWN, BUTTON_A, BUTTON_B, BUTTON_X, BUTTON_Y, BUTTON_START;
    }

}
