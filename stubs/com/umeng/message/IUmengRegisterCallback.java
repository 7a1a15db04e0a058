// Stands in for Umeng push's IUmengRegisterCallback (com.umeng.message): receives this install's device token (registration here never fails).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
