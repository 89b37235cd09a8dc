package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
* Builds a forwarded message for the specified message.
*/
public class ForwardMessageBuilder extends ResponseMessageBuilder
{
	/** Builds a forwarded message for the specified message. 
	* @param message MailMessage to be forwarded.
	* @return The built MailMessage
	*/
	@Override
	public MailMessage buildResponse(MailMessage message)
	{
		ArgumentGuard.requireNonNull(message, ResourceStringReader.decodeString(new byte[]{}));

		MailMessage rtn = new MailMessage(false);
		rtn.setSubject(
			StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{message.getSubject()}));
		if (this.getSender() != null)
			rtn.setFrom(this.getSender());

		this.buildBody(message, rtn);

		if (this.getAdditionMode() == 2)
		{
			for (Attachment a : message.getAttachments())
				rtn.getAttachments().addItem(a.copy());

		}

		return rtn;
	}

	/** Builds a forwarded message for the specified message. 
	* @param message MapiMessage to be forwarded.
	* @return The built MapiMessage
	*/
	@Override
	public MapiMessage buildResponse(MapiMessage message)
	{
		ArgumentGuard.requireNonNull(message, ResourceStringReader.decodeString(new byte[]{}));

		MapiMessage rtn = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, message.isStoreUnicodeOk() ? 1 : 0, false);
		rtn.setSubject(
			StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{message.getSubject()}));

		int sccv = (rtn.isStoreUnicodeOk()) ? 1 : 0;
		String temp = "";
		if (message.getSubject() != null)
            temp = message.getSubject();

		// conversation topic property; adding 1 switches the string type to Unicode
		rtn.setProperty(new MapiProperty(7340062L + sccv, rtn.getEncoding().encode(temp)));

		if (this.getSender() != null)
		{
			rtn.setSenderEmailAddress(this.getSender().getAddress());
			rtn.setSenderName(this.getSender().getDisplayName());
		}

		this.buildBody(message, rtn);

		if (this.getAdditionMode() == 2)
		{
			for (MapiAttachment attm : message.getAttachments())
			{
				String tempName = attm.getLongFileName();
				if (tempName == null)
				{
					tempName = attm.getFileName();
				}

				if (tempName == null)
				{
					tempName = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.types.TypeHelper.box(message.getAttachments().indexOfItem(attm) + 1)});
				}

				// check if rtn already contains attachment with the same name
				if (!rtn.getAttachments().containsFileName(tempName))
				{
					rtn.getAttachments().addMapiAttachment(attm.copy());
				}
			}
		}

		return rtn;
	}
}
