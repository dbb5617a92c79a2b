/* Stand-in for AppLovin's ad view display errors. */
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
