/*
 * Forwards linked-resource removal events to the MailMessage given at construction. invoke casts
 * the generic arguments to LinkedResourceRemovedEventArgs and calls the message's removal callback
 * with the same sender.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class LinkedResourceRemovedForwarder2 extends EventHandler
{
    final MailMessage message;

    LinkedResourceRemovedForwarder2(MailMessage message)
    {
        this.message = message;
    }

    public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e)
    {
        this.message.onLinkedResourceRemoved(sender, e);
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        // The cast throws ClassCastException for any other EventArgs type.
        this.onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
    }
}
