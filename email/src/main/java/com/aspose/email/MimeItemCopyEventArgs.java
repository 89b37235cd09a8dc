/*
 * Event data that carries one MailMessage, set once by a package-private constructor and read
 * through getItem.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class MimeItemCopyEventArgs extends EventArgs {
    private final MailMessage item;

    MimeItemCopyEventArgs(MailMessage item) {
        this.item = item;
    }

    public final MailMessage getItem() {
        return this.item;
    }
}
