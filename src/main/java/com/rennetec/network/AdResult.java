/*
 * Immutable pair of a network and whether its load produced an ad; RenneTec keeps only loaded
 * results and logs the network's class.
 */
package com.rennetec.network;

/**
 * The outcome of one network's load.
 */
public class AdResult {
    private final BaseAdNetwork network;
    private final boolean loaded;

    public AdResult(BaseAdNetwork network, boolean loaded) {
        this.network = network;
        this.loaded = loaded;
    }

    public BaseAdNetwork getNetwork() {
        return network;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
