/*
 * Turns an EWS distribution list item into a MapiMessage. The constructor rejects a null item or
 * one whose item class fails the prefix check, and keeps the rest. getMessage then builds the
 * message through ContactMapper and copies the display name and any extended properties onto it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;

class DistributionListConverter
{
	private final DistributionListType source;
	private final MapiMessage message = null;
	private final int mode;
	private int revision = 1;

	public DistributionListConverter(DistributionListType dl)
	{
		mode = 0;
		if (dl == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		else if (!StringHelper.startsWith(dl.getItemClass(), StringDecoder.decode(new byte[]{}), (short) 3))
		{
			throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
		}
		else
		{
			source = dl;
		}
	}

	public final MapiMessage getMessage()
	{
		// The constructor always sets mode to 0, so this takes the buildMessage branch and builds
		// a new message on each call.
		switch (mode)
		{
			case 0:
				return buildMessage();
			case 1:
				return message;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
		}
	}

	private MapiMessage buildMessage()
	{
		MapiMessage message = ContactMapper.createMessage(source);

		if (source.getDisplayName() != null)
		{
			message.setProperty(KnownPropertyList.DISPLAY_NAME, source.getDisplayName());
		}

		if (source.getExtendedProperty() != null)
		{
			ContactMapper.applyExtendedProperties(source.getExtendedProperty(), message);
		}

		return message;
	}
}
