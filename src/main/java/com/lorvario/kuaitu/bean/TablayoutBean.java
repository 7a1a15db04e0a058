/*
 * Holds three int counters, passCounts, counts and usedCounts, filled either all at once by the
 * three-argument constructor or one by one through setters.
 */
package com.lorvario.kuaitu.bean;

public class TablayoutBean {

    /**
     * passCounts : 1
     * counts : 1
     * usedCounts : 1
     */

    private int passCounts;
    private int counts;
    private int usedCounts;

    /**
     * Leaves all three counters at 0 and lets reflective tools such as Gson create the bean before
     * filling its fields.
     */
    public TablayoutBean() {
    }

    /**
     * Arguments go in the order passCounts, counts, usedCounts; swapped ints still compile, so
     * check the order at each call.
     */
    public TablayoutBean(int passCounts, int counts, int usedCounts) {
        this.passCounts = passCounts;
        this.counts = counts;
        this.usedCounts = usedCounts;
    }

    public int getPassCounts() {
        return passCounts;
    }

    public void setPassCounts(int passCounts) {
        this.passCounts = passCounts;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getUsedCounts() {
        return usedCounts;
    }

    public void setUsedCounts(int usedCounts) {
        this.usedCounts = usedCounts;
    }
}
