package com.anythink.splashad.api;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): what the SDK adds to a
 * splash ad's dismiss; the stand-in adds nothing.
 */
public class ATSplashAdExtraInfo {
}
