/*
 * Turns a distribution list object into a MapiMessage: the constructor checks the input, and
 * getMessage builds the message from the list's base data, its display name and its extended
 * properties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;

class DistributionListMessageBuilder {
    private final DistributionListType distributionList;

    private final MapiMessage message = null;

    private final int mode;

    private int revision = 1;

    public DistributionListMessageBuilder(DistributionListType dList) {
        mode = 0;
        if (dList == null) {
            throw new AsposeArgumentNullException(
                    "Parameter can not be null");
        }

        // Rejects lists whose item class does not start with the expected prefix, so only items of
        // the matching message class are converted.
        if (!(StringHelper.startsWith(dList.getItemClass(), StringDecoder.decode(new byte[]{}), (short) 3))) {
            throw new AsposeInvalidOperationException(
                    "Message class does not meet IPM.Contact");
        }

        distributionList = dList;
    }

    /**
     * The constructor fixes mode at 0, so each call runs buildMessage again and nothing is stored
     * between calls.
     */
    public final MapiMessage getMessage() {
        switch (mode) {
            // build a new message
            case 0:
                return buildMessage();
            // return the cached message
            case 1:
                return this.message;
            default:
                throw new AsposeArgumentOutOfRangeException(
                        "Unexpected value is discovered: {0}", mode);
        }
    }

    /**
     * Starts from the message created by ExtendedPropsWriter, sets the display name only when the
     * list has one, and then copies any extended properties onto the message.
     */
    private MapiMessage buildMessage() {


        MapiMessage mes = ExtendedPropsWriter.createMessage(this.distributionList);

        if (this.distributionList.getDisplayName() != null) {
            mes.setProperty(KnownPropertyList.DISPLAY_NAME,
                    this.distributionList.getDisplayName());
        }

        if (this.distributionList.getExtendedProperty() != null) {
            ExtendedPropsWriter.writeExtendedProperties(this.distributionList.getExtendedProperty(), mes);
        }

        return mes;
    }

}
