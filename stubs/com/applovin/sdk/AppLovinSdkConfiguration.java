// Stand-in for the AppLovin MAX SDK: the configuration handed to the initialisation callback.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
