/* Stand-in for AppLovin's SDK settings: the defaults, with nothing to set. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
