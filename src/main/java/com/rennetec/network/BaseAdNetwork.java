/*
 * Holds the state shared by the ad network adapters: unit id, priority and price, the event
 * listener, the loading flag and the generic ad objects. Subclasses implement load and show and
 * call notifyLoad to finish each load subscription.
 */
package com.rennetec.network;

import io.reactivex.ObservableEmitter;

import com.rennetec.AdEventListener;

import org.json.JSONObject;

public abstract class BaseAdNetwork<T> implements AdNetwork {
    protected String networkName;
    /**
     * Typed per subclass; landscapeAd holds a second, landscape unit for adapters that keep one.
     */
    protected T ad, landscapeAd;
    protected String adUnitId;
    /**
     * Boxed, so both stay null until set; setPriority takes an int and autoboxes it.
     */
    protected Integer priority, price;
    protected AdEventListener listener;
    protected boolean loading = false;

    // Clears the loading flag, emits the load result and completes the emitter.
    protected void notifyLoad(ObservableEmitter<AdResult> emitter, boolean result){
        setLoading(false);
        // The result carries this adapter so the subscriber can tell which network answered.
        emitter.onNext(new AdResult(this, result));
        // Completing here makes this single result the whole output of the load subscription.
        emitter.onComplete();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public JSONObject getExtras(){
        // Base default of no extras; isReady below likewise defaults to not ready.
        return null;
    }

    public boolean isReady(){
        return false;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    protected void setNetworkName(String networkName){
        this.networkName = networkName;
    }

    public AdEventListener getListener() {
        return listener;
    }

    public String getNetworkName() {
        return networkName;
    };

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Integer getPriority(){
        return priority;
    }

    public Integer getPrice(){
        return price;
    }
}
