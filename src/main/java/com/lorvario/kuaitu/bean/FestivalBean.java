/*
 * Mutable holder of two long bounds and an int flag, each read and written through plain accessors
 * with no checks.
 */
package com.lorvario.kuaitu.bean;

public class FestivalBean {

    /**
     * Nothing checks start against end; both default to 0.
     */
    private long start;
    private long end;
    private int stauts;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getStauts() {
        return stauts;
    }

    public void setStauts(int stauts) {
        this.stauts = stauts;
    }
}
