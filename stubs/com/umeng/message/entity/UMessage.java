// Stands in for Umeng push's UMessage (com.umeng.message.entity): one pushed message; custom holds its custom payload, extra its key-value extras.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String custom;
    public Map<String, String> extra;
}
