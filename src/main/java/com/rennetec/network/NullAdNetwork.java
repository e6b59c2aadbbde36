/*
 * Supplies an abstract adapter whose every load completes with a failed result and whose show does
 * nothing.
 */
package com.rennetec.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.os.Bundle;

abstract class NullAdNetwork extends BaseAdNetwork<Object> {

    /**
     * Accepts and ignores any arguments.
     */
    public NullAdNetwork(Void... args){

    }

    // Always reports a failed load.
    @Override
    public Observable<AdResult> load(Bundle extras) {
        return Observable.create(new ObservableOnSubscribe<AdResult>() {
            @Override
            public void subscribe(ObservableEmitter<AdResult> emitter) throws Exception {
                // No readiness check and no SDK call; each subscription fails at once.
                notifyLoad(emitter, false);
            }
        });
    }

    @Override
    public void show() {

    }
}
