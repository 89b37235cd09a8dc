/*
 * Routes any event raised on it to the owning MailMessage's resetBodyCache, passing sender and
 * arguments through without casting them.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class AlternateViewForwarder extends EventHandler
{
    final MailMessage message;

    AlternateViewForwarder(MailMessage message)
    {
        this.message = message;
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        this.message.resetBodyCache(sender, e);
    }
}
