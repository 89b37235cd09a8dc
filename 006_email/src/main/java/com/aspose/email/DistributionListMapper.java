/*
 * Turns a distribution list item into a MapiMessage. The constructor rejects a null item, and also
 * one whose item class fails the comparison below. getMessage then builds the message from the
 * stored item. The build starts from the general contact mapping and then adds the display name
 * and the extended properties.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;

class DistributionListMapper
{

	private final DistributionListType distributionList;
	private final MapiMessage message = null;
	private final int state = 0;

	public DistributionListMapper(DistributionListType distributionListType)
	{
		if (distributionListType == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		// Check message type
		if (!(com.aspose.email.internal.util.StringUtils.areEqualWith(distributionListType.getItemClass(), StringDecoder.decode(new byte[]{}), (short)3)))
		{
			throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
		}

		this.distributionList = distributionListType;
	}

	public final MapiMessage getMessage()
	{
		// state is a final field set to 0, so every call takes the first branch and builds a new
		// message.
		switch (this.state)
		{
			case 0:
				return buildMessage();
			case 1:
				return this.message;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.state));
		}
	}

	private int flag = 1;

	private MapiMessage buildMessage()
	{
		// The general contact mapping comes first, so the steps below only add properties on top
		// of what it already set.
		MapiMessage message = ContactPropertyMapper.toMapiMessage(this.distributionList);

		// Set display name
		if (this.distributionList.getDisplayName() != null)
		{
			message.setProperty(KnownPropertyList.DISPLAY_NAME, this.distributionList.getDisplayName());
		}

		// Copy extended properties of the distribution list
		if (this.distributionList.getExtendedProperty() != null)
		{
			// This runs last, so an extended property can replace a value set by the steps above.
			ContactPropertyMapper.copyExtendedProperties(this.distributionList.getExtendedProperty(), message);
		}

		return message;
	}
}
