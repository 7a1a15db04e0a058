// Stands in for Tencent Bugly's Beta (com.tencent.bugly.beta): new versions are announced by Bugly's server, which is not reached here, so no upgrade is ever offered.
package com.tencent.bugly.beta;

public class Beta {
    public static void checkUpgrade() {
    }
}
