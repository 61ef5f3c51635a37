// Stand-in for the Audience Network SDK (an ad service, not rebuilt): the ad handed to listeners.
package com.facebook.ads;

public interface Ad {
}
