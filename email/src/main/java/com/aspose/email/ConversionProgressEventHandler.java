package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Called as a message is converted and saved, with the progress so far.
 */
public abstract class ConversionProgressEventHandler extends MulticastDelegate {
    public abstract void invoke(ProgressEventHandlerInfo e);
}
