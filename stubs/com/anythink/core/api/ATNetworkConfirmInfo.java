package com.anythink.core.api;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): what an ad network hands the
 * app when it asks the user to confirm a download.
 */
public class ATNetworkConfirmInfo {
}
