// Stand-in for the IronSource SDK (an ad service, not rebuilt): the placement a reward is for.
package com.ironsource.mediationsdk.model;

public class Placement {
    public final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
