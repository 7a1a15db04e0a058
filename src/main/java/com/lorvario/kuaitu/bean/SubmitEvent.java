/*
 * Wraps one public boolean, isSubmitted, set through the constructor and read directly.
 */
package com.lorvario.kuaitu.bean;

public class SubmitEvent {
    public boolean isSubmitted;

    public SubmitEvent(boolean isSubmitted) {
        this.isSubmitted = isSubmitted;
    }
}
