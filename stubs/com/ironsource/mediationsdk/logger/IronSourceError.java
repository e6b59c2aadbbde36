// Stand-in for the ironSource SDK (com.ironsource.mediationsdk.logger): an error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public IronSourceError(int errorCode, String errorMessage) {
    }
}
