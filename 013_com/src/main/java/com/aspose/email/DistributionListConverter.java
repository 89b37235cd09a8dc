/*
 * Converts an Exchange distribution-list item into a MapiMessage. The constructor checks the item
 * and stores it. getMessage then chooses its result by mode: for mode 0 it builds a new message
 * from the stored item, and for mode 1 it returns the cached message. The constructor fixes mode
 * at 0, so each getMessage call here builds a fresh message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.system.EnumExtensions;

class DistributionListConverter {
    public DistributionListConverter(DistributionListType contact)  {
        this.cachedMessage = null;
        this.mode = 0;
        this.status = 1;
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // The item class must begin with the decoded prefix under comparison option 3; otherwise
        // construction fails before the item is stored.
        if (!StringHelper.startsWith(contact.getItemClass(), StringDecoder.decode(new byte[]{}), (short) 3)) {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }
        this.distributionList = contact;
    }

    private MapiMessage buildMessage() {
        MapiMessage result = ItemUpdatesBuilder.toMapiMessage(this.distributionList);
        // The display name is copied only when present, so a null name leaves whatever
        // toMapiMessage set.
        if (this.distributionList.getDisplayName() != null) {
            result.setProperty(KnownPropertyList.DISPLAY_NAME, this.distributionList.getDisplayName());
        }
        return result;
    }

    public final MapiMessage getMessage() {
        switch (this.mode) {
        case 0:
            return this.buildMessage();
        case 1:
            return this.cachedMessage;
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(SourceMode.class,  this.mode));
        }
    }

    private final DistributionListType distributionList;
    private final MapiMessage cachedMessage;
    private final int mode;
    private int status;
}
