package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

// ***************************************************************************
// <summary>
//  Event handler, used to observe nested streams
// </summary>
// ***************************************************************************

/** 
 * EventHandler for {@link com.aspose.email.MimeWriter}
*/
class CloseHandler extends EventHandler
{
	final MimeWriter parent;

	/** 
	 * Initializes (assigns) parent MimeWriter instance
	*/
	CloseHandler(MimeWriter parent){
		this.parent = parent;
	}
	
	/** 
	 * @see MimeWriter
	 * @param sender the closed stream
	 * @param args passed on to the writer
	*/	
	@Override
	public void invoke(Object sender, EventArgs args)
	{
		parent.onStreamFlushed(sender, args);
	}
}
