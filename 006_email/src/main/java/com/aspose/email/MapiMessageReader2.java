/*
 * Converts a MapiMessage to a MailMessage. Messages that consist of a single attachment are loaded
 * straight from that attachment's data, and all others go through the base converter.
 * createConverter yields another instance of this class.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageReader2 extends MapiMessageConverter
{
	@Override
	MailMessage convert(MapiMessage msg)
	{
		if (msg == null)
		{
			// A null message is rejected before any conversion starts.
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (MapiMessageUtils.isSingleAttachmentMessage(msg))
		{
			return loadFromMapi(msg);
		}
		return super.convert(msg);
	}

	// Loads the message carried in the first attachment and keeps its own header 8 over the copied properties.
	final MailMessage loadFromMapi(MapiMessage msg)
	{
		MailMessage mailMsg;
		// Only the first attachment is read, and its binary data is parsed as a complete message.
		mailMsg = MailMessage.loadWithDefaults(new MemoryStream(((MapiAttachment)msg.getAttachments().get_Item(0)).getBinaryData()));
		// The value is captured before copyProperties runs, so it can be restored afterward.
		Object cc = mailMsg.getHeaders().getEntry(HeaderNameTable.nameAt(8));
		copyProperties(mailMsg, msg);
		mailMsg.getHeaders().remove(HeaderNameTable.nameAt(8));
		mailMsg.getHeaders().addEntry(HeaderNameTable.nameAt(8), cc);
		return mailMsg;
	}

	@Override
	MapiMessageConverter createConverter()
	{
		return new MapiMessageReader2();
	}
}
