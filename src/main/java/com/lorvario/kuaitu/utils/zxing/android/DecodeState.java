package com.lorvario.kuaitu.utils.zxing.android;

/** State of a scan: NONE before the CaptureHandler runs, then PREVIEW, SUCCESS and DONE. */
public enum DecodeState {
    /**
     * CaptureHandler never sets NONE, because its constructor starts in SUCCESS.
     */
    NONE, PREVIEW, SUCCESS, DONE
}
