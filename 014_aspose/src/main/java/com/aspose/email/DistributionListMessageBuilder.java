/*
 * Converts an Exchange distribution-list item into a MapiMessage. The constructor rejects a null
 * item or one whose item class does not match the expected string. getMessage then maps the item
 * through ContactMapper3.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.system.EnumExtensions;

class DistributionListMessageBuilder {
	private final DistributionListType distributionList;
	private final MapiMessage cachedMessage;
	private final int state;
	private int mode;

	public DistributionListMessageBuilder(DistributionListType distributionListTypeList) {
		state = 0;
		mode = 1;
		if (distributionListTypeList == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (!StringHelper.equals(distributionListTypeList.getItemClass(),
				zbpi.a(new byte[]{}), (short) 3)) {
			throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
		}

		distributionList = distributionListTypeList;
		cachedMessage = null;
	}

	public final MapiMessage getMessage() {
		// state is set to 0 in the constructor and is final, so every call reaches createMessage
		// and builds a new message. The default branch names the value through ItemKind.
		switch (state) {
			case 0: {
				return createMessage();
			}
			case 1: {
				return cachedMessage;
			}
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ItemKind.class,
						state));
		}
	}

	private MapiMessage createMessage() {
		MapiMessage apcConverter = ContactMapper3.toMapiMessage(distributionList);
		// A null display name leaves in place whatever value the mapper set.
		if (distributionList.getDisplayName() != null) {
			apcConverter.setProperty(KnownPropertyList.DISPLAY_NAME,
					distributionList.getDisplayName());
		}

		return apcConverter;
	}
}
