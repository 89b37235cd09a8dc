package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class MapiAttachedMessageConverter extends MapiMessageConverter
{
	/** 
	 Converter to create the corrected MailMessage attached.
	 
	*/
	@Override
	MailMessage convert(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (isAttachedMessage(message) == false)
		{
			return super.convert(message);
		}

		MailMessage msg = new MailMessage(false);
		if (message.getHeaders() != null)
		{
			msg.getHeaders().add(message.getHeaders());
		}
		populateHeaders(msg, message);
		this.addAttachments(msg, message);

		String contentType = null;

		Iterator it = message.getNamedProperties().getValues().iterator();
		MapiNamedProperty prop = null;
		while (it.hasNext())
		{
			prop = (MapiNamedProperty)(MapiProperty)it.next();
			if (StringHelper.equalsByComparison(prop.getNameId(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
				{
					contentType = prop.getString(message.getCodePage());
				}
			
		}

		if (contentType == null)
		{
			// Fall back to the MIME tag and file name of the first attachment
			contentType = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getAttachments().get_Item(0).getMimeTag(), message.getAttachments().get_Item(0).getLongFileName()});
		}

		msg.getHeaders().add(msg.getAttachments().get_Item(0).getHeaders());

		ContentType ct = new ContentType(contentType);

		msg.getSettings().getBody().setContentType(ct);
		msg.getHeaders().appendValue(HeaderNameTable.getName(8), ct);

		//Makes MS Outlook to understand the message is attached one and not a simple attachment
		msg.getHeaders().appendValue(HeaderNameTable.getName(4), new ContentDisposition(StringDecoder.decode(new byte[]{})));

		return msg;
	}

	/** 
	 This method must be overriden in order to create the corresponded converted
	 
	 @return 
	*/
	@Override
	MapiMessageConverter createConverter()
	{
		return new MapiAttachedMessageConverter();
	}

	/** 
	 Returns true if a message is attached message.
	 
	 @param message The source message to check.
	 @return True if the message is attached message.
	*/
	private boolean isAttachedMessage(MapiMessage message)
	{
		String messageClass = message.getMessageClass();
		if (!StringHelper.equalsByComparison(messageClass, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
		{
			return false;
		}

		if (message.getAttachments().size() != 1)
		{
			return false;
		}

		MapiAttachment mapiAttach = message.getAttachments().get_Item(0);

		String attName = StringHelper.isNullOrEmpty(mapiAttach.getLongFileName()) ? mapiAttach.getFileName() : mapiAttach.getLongFileName();
		return (StringHelper.equalsByComparison(mapiAttach.getMimeTag(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) || StringHelper.equalsByComparison(mapiAttach.getMimeTag(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) || StringHelper.equalsByComparison(mapiAttach.getMimeTag(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) && StringHelper.endsWith(attName, StringDecoder.decode(new byte[]{}), true, CultureInfo.getComparisonCulture());
	}
}
