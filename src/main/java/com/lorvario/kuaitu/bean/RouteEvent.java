/*
 * Holds public ints dis and dur in constructor argument order; swapped arguments still compile.
 */
package com.lorvario.kuaitu.bean;

public class RouteEvent {

    public int dis;
    public int dur;


    public RouteEvent(int dis,int dur){
        this.dis = dis;
        this.dur = dur;
    }
}
