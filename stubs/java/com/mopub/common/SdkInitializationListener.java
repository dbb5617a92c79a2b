/* Stand-in for MoPub's initialization callback. */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
