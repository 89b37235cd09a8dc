package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.MulticastDelegate;

/**
 * Called when a conversion runs past its time limit; the sender is the message being converted.
 */
public abstract class TimeoutReachedHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, EventArgs e);
}
