/*
 * Turns an Exchange distribution-list item into a MapiMessage. The constructor rejects a null item
 * and any item whose message class fails the match, so toMessage never works on such input. The
 * only constructor sets mode to 0, so toMessage dispatches to buildMessage, which creates the
 * message through the factory and then copies the display name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.system.EnumExtensions;

class ContactMessageBuilder {
    private final DistributionListType distributionList;
    private final MapiMessage fallbackMessage = null;
    private final int mode;
    private int status = 1;

    public ContactMessageBuilder(DistributionListType distributionList) {
        this.mode = 0;
        if (distributionList == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        // The third argument is passed to StringHelper.matches as is; on a mismatch construction
        // stops with AsposeInvalidOperationException before the field is assigned.
        if (!StringHelper.matches(distributionList.getItemClass(), zblm.a(new byte[]{}), (short) 3))
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");

        this.distributionList = distributionList;
    }

    public final MapiMessage toMessage() {
        switch (this.mode) {
            case 0:
                return buildMessage();
            case 1:
                return fallbackMessage;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumExtensions.toString(MessageSource.class, this.mode));
        }
    }

    private MapiMessage buildMessage() {
        MapiMessage message = MapiMessageFactory.createFromDistributionList(distributionList);

        // Display Name is allowed empty
        if (this.distributionList.getDisplayName() != null) {
            message.setProperty(KnownPropertyList.DISPLAY_NAME, this.distributionList.getDisplayName());
        }

        return message;
    }
}
