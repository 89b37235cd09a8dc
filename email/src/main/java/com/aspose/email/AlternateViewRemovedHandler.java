/*
 * Delivers alternate-view removal events to a MailMessage. invoke narrows the generic arguments to
 * AlternateViewRemovedEventArgs and forwards them, with the sender, to the message's
 * onAlternateViewRemoved.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class AlternateViewRemovedHandler extends EventHandler
{
    final MailMessage message;

    AlternateViewRemovedHandler(MailMessage message)
    {
        this.message = message;
    }

    public void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e)
    {
        this.message.onAlternateViewRemoved(sender, e);
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        // Any other argument type makes this cast throw ClassCastException.
        this.onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs) e);
    }
}
