// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): the configuration handed to
// the initialisation listener.
package com.applovin.sdk;

/**
 * Empty here; the SDK's configuration has getters such as getCountryCode.
 */
public class AppLovinSdkConfiguration {
}
