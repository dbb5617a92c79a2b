/* Stand-in for AppLovin's load error codes. */
package com.applovin.sdk;

public class AppLovinErrorCodes {
    public static final int NO_FILL = 1;
    public static final int NO_NETWORK = -103;
}
