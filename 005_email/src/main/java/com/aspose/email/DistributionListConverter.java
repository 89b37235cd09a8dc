/*
 * Converts an Exchange distribution list item into a MapiMessage. The constructor rejects a null
 * source, and also a source whose item class does not start with the required prefix; getMessage
 * then maps the accepted source onto a message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;

class DistributionListConverter
{
	private final DistributionListType source;
	private final MapiMessage emptyMessage;
	private final int mode;
	private int flags;

	public DistributionListConverter(DistributionListType source)
	{
		this.flags = 1;
		this.emptyMessage = null;
		this.mode = 0;
		if (source == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// The prefix match uses comparison mode 3 of StringHelper; any other item class falls
		// through to AsposeInvalidOperationException, so source is set only on the accepted path.
		if (StringHelper.startsWith(source.getItemClass(), EncodedStrings.decode(new byte[] {}), (short)3))
		{
			this.source = source;
			return;
		}
		throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
	}

	public final MapiMessage getMessage()
	{
		// mode is final and the constructor sets it only to 0, so every call runs createMessage
		// again.
		switch (mode)
		{
			case 0:
			{
				return createMessage();
			}
			case 1:
			{
				return emptyMessage;
			}
			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
			}
		}
	}

	private MapiMessage createMessage()
	{
		// ContactMapper gives the base message; display name and extended properties are applied
		// only when the source has them, so null values never replace what the mapper set.
		MapiMessage mapiMessage = ContactMapper.createMapiMessage(source);
		if (source.getDisplayName() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME, source.getDisplayName());
		}
		if (source.getExtendedProperty() != null)
		{
			ContactMapper.copyExtendedProperties(source.getExtendedProperty(), mapiMessage);
		}
		return mapiMessage;
	}
}
