/*
 * Wraps a DistributionList and turns it into a MapiMessage. The constructor rejects a null item
 * and any item whose item class fails a prefix check, so the converter only ever holds a checked
 * source. toMapiMessage then builds the message through MapiConverter2 and copies the display name
 * onto it.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.belvovio.parser.internal.c.a.e.system.EnumUtil;
import com.belvovio.parser.internal.conversion.InternalStrings;

class ContactMessageConverter {
    private final DistributionList source;

    private final MapiMessage cachedMessage = null;

    private final int state;

    private int version = 1;

    public ContactMessageConverter(DistributionList contactItem) {
        this.state = 0;

        if (contactItem == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // This is a prefix test using comparison mode 3; on a mismatch construction stops before
        // source is assigned.
        if (!InternalStrings.startsWithComparison(contactItem.getItemClass(), StringDecoder.decode(new byte[] {}), (short) 3)) {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }

        this.source = contactItem;
    }

    public final MapiMessage toMapiMessage() {
        // The constructor always sets state to 0, so each call builds a new message; the other
        // cases match the two ConverterState values.
        switch (state) {
        case 0:
            return buildMessage();
        case 1:
            return cachedMessage;
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumUtil.toString(ConverterState.class, state));
        }
    }

    private MapiMessage buildMessage() {
        MapiMessage message = MapiConverter2.toMapiMessage(this.source);

        // The display name is copied only when it is non-null, so a null name leaves the property
        // as MapiConverter2 produced it.
        if ((this.source.getDisplayName() != null)) {
            message.setProperty(KnownPropertyList.DISPLAY_NAME, this.source.getDisplayName());
        }

        return message;
    }
}
