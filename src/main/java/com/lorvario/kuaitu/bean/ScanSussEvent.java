/*
 * Carries a single public boolean, isScanSuss, set by the constructor but reassignable.
 */
package com.lorvario.kuaitu.bean;

public class ScanSussEvent {

     public boolean isScanSuss;

    public ScanSussEvent(boolean isScanSuss){
        this.isScanSuss = isScanSuss;
    }
}
