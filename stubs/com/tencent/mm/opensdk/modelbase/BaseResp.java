// Stands in for the WeChat open SDK's BaseResp: the WeChat app's answer (0 paid, -2 cancelled by the user).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
