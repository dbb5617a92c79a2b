/* Stand-in for MoPub's mediation settings: here each keeps the extras Bundle it was given. */
package com.mopub.common;

import android.os.Bundle;

public class MediationSettings {

    private final Bundle extras;

    protected MediationSettings(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
