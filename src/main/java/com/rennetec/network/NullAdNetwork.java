package com.rennetec.network;

import a.b.g_2;
import a.b.h_2;
import a.b.i_2;

import android.os.Bundle;

/**
 * A network that never loads anything; its constructor arguments are ignored and show does
 * nothing.
 */
abstract class NullAdNetwork extends BaseAdNetwork<Object> {

    public NullAdNetwork(Void... args){

    }

    // Always reports a failed load.
    @Override
    public g_2<AdResult> load(Bundle extras) {
        return g_2.a(new i_2<AdResult>() {
            @Override
            public void a(h_2<AdResult> emitter) throws Exception {
                notifyLoad(emitter, false);
            }
        });
    }

    @Override
    public void show() {

    }
}
