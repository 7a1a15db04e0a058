// Stands in for Umeng push's UMessage (com.umeng.message.entity): one pushed message; custom holds its custom payload.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
