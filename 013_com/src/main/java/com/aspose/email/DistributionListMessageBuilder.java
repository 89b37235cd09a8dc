/*
 * Turns a distribution-list item into a MapiMessage. The constructor rejects a null list or one
 * whose item class fails a prefix check, and build dispatches on mode; mode 0 converts through
 * ContactMapper2 and then copies the display name onto the message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.system.EnumExtensions;

class DistributionListMessageBuilder
{
	private final DistributionListType distributionList;

	private final MapiMessage prebuilt = null;

	private final int mode;

	private int state = 1;

	public DistributionListMessageBuilder(DistributionListType distributionList)
	{
		this.mode = 0;

		if (distributionList == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		String messageClass = distributionList.getItemClass();

		if (!StringHelper.startsWith(messageClass, StringDecoder.decode(new byte[] {}), (short) 3))
		{
			throw new AsposeInvalidOperationException(
				"Message class does not meet IPM.Contact");
		}

		this.distributionList = distributionList;
	}

	public final MapiMessage build()
	{
		switch (this.mode)
		{
			case 0:
				return this.createMessage();

			case 1:
				return this.prebuilt;

			// Any mode other than 0 or 1 is reported using its ConversionMode name.
			default:
				throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}",
					EnumExtensions.toString(ConversionMode.class, this.mode));
		}
	}

	private MapiMessage createMessage()
	{
		MapiMessage mapiMessage = ContactMapper2.convert(this.distributionList);

		// A null display name leaves whatever value the converter set in place.
		if (distributionList.getDisplayName() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME,
				distributionList.getDisplayName());
		}

		return mapiMessage;
	}
}
