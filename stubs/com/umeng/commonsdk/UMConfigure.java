// Stand-in for Umeng's analytics SDK, which no registry serves: its pre-init does nothing and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
    }
}
