package com.rennetec.network;

import a.b.g_2;

import android.os.Bundle;

/**
 * Common contract for one interstitial source: load an ad, then show it once ready.
 */
interface AdNetwork {
    g_2<AdResult> load(Bundle extras);
    void show();
}
