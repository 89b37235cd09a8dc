/*
 * Callback type whose subclasses receive the sender and NewStorageEventArgs through invoke.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

public abstract class NewStorageEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, NewStorageEventArgs value);

}
