/*
 * Contract for one ad source that loads reactively, then shows.
 */
package com.rennetec.network;

import io.reactivex.Observable;

import android.os.Bundle;

interface AdNetwork {
    Observable<AdResult> load(Bundle extras);
    void show();
}
