/*
 * Abstract multicast delegate whose handlers take a ScanState together with ScanStateArgs.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ScanStateHandler extends MulticastDelegate {
    public abstract void handleStateChange(ScanState scanState, ScanStateArgs args);
}
