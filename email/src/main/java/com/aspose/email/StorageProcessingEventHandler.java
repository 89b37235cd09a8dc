package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Called while a personal storage is being processed, with the storage that is being handled.
 */
public abstract class StorageProcessingEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, StorageProcessingEventArgs e);
}
