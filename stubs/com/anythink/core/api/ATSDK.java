// Stand-in for AnyThink's ad SDK, which no registry serves: its init does nothing and no ad is loaded.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
