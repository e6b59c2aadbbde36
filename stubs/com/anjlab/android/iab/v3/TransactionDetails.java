// Stand-in for the anjlab in-app billing library: the details of a purchase (none happen here).
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
