// Stand-in for the InMobi SDK (com.inmobi.ads): the status of a failed request.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
