/*
 * Wraps one public boolean, inputSN, set by the sole constructor.
 */
package com.lorvario.kuaitu.bean;

public class InputSNSuccEvent {
    public boolean inputSN;

    public InputSNSuccEvent(boolean inputSN) {
        this.inputSN = inputSN;
    }
}
