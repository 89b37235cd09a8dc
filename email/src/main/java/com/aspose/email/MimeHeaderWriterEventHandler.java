/*
 * Forwards a content stream's close notification, with its sender and arguments, to the owning
 * writer's onContentClosed, which clears the writer's content state.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MimeHeaderWriterEventHandler extends EventHandler
{
	final MimeHeaderWriter owner;

	MimeHeaderWriterEventHandler(MimeHeaderWriter owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		this.owner.onContentClosed(sender, e);
	}
}
