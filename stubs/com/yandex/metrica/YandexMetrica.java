// Stand-in for the Yandex Metrica analytics SDK: events are written to the local log.
package com.yandex.metrica;

import android.util.Log;

public class YandexMetrica {
    public static void reportEvent(String eventName) {
        Log.i("YandexMetrica", "reportEvent: " + eventName);
    }
}
