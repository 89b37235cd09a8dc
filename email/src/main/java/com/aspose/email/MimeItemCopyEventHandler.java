/*
 * Callback type whose subclasses receive the sender and MimeItemCopyEventArgs through invoke.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

public abstract class MimeItemCopyEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, MimeItemCopyEventArgs value);
}
