/*
 * Carries one mutable boolean; the constructor argument always replaces the false default.
 */
package com.lorvario.kuaitu.bean;

/**
 * 动画结束事件
 *
 */

public class AnimalEvent {
    public boolean finish = false;
    public AnimalEvent(boolean finish) {
        this.finish=finish;
    }
}
