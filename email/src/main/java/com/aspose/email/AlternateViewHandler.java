/*
 * Calls resetBodyCache on the captured MailMessage whenever it is invoked, passing the event's
 * sender and arguments unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class AlternateViewHandler extends EventHandler
{
    final MailMessage message;

    AlternateViewHandler(MailMessage message)
    {
        this.message = message;
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        this.message.resetBodyCache(sender, e);
    }
}
