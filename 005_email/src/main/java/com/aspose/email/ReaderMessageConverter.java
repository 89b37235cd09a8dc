/*
 * Builds a MapiMessage from a PropertyReader positioned on a top-level entry. After checking the
 * starting entry's type, depth and name, it reads the nested entries and maps four known names to
 * creation time, last-modification time, body and subject. Other names are ignored. Only the
 * reader constructor enables this path; the no-argument constructor leaves a mode whose getMessage
 * throws.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.PropertyReader;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class ReaderMessageConverter {
    // Source mode: 2 builds the message from the reader, 0 and 1 are not implemented
    protected int getMessage;
    protected PropertyReader reader = null;

    /**
     * Leaves the mode at 0, so getMessage throws NotImplementedException.
     */
    public ReaderMessageConverter() {
    }

    public ReaderMessageConverter(PropertyReader reader) {
        this.getMessage = 2;
        this.reader = reader;
    }

    MapiMessage getMessage() {
        switch (this.getMessage) {
            case 0:
            case 1:
                throw new NotImplementedException();
                case 2:
                return buildMessage();
               default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private MapiMessage buildMessage() {
        // Returns null rather than throwing when there is no reader.
        if (reader == null) {
            return null;
        }
        // The reader must sit on a type-1 entry at depth 0 whose text equals the expected element
        // name; any other starting point yields null.
        if (reader.getEntryType() != 1 || reader.getDepth() != 0 || !ResourceStringDecoder.decode(new byte[]{}).equals(reader.getText())) {
            return null;
        }

        MapiMessage message = new MapiMessage(1);
        message.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[]{}));

        // Reading stops once the reader runs out or returns to depth 0; entries whose type is not
        // 1 are skipped.
        while (reader.hasNext() && reader.getDepth() > 0) {
            if (reader.getEntryType() != 1) {
                continue;
            }
            switch (namedPropertyKeys.lookup(reader.getText())) {
                case 0:
                {
                    DateTime dateCreated = MapiHelper.getDateTime(reader).Clone();
                    // Dates equal to DateTime.MinValue are not stored, which leaves the property
                    // unset on the message.
                    if (DateTime.op_Inequality(dateCreated, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.CREATION_TIME, dateCreated.Clone());
                    }
                    break;
                }
                case 1:
                {
                    DateTime dateLastModified = MapiHelper.getDateTime(reader).Clone();
                    if (DateTime.op_Inequality(dateLastModified, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dateLastModified.Clone());
                    }
                    break;
                }
                case 2:
                    // The body text is always stored with format 1.
                    message.setBodyContent(MapiHelper.getString(reader), 1);
                    break;
                case 3:
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, MapiHelper.getString(reader));
                    break;
                    default:
                break;
            }
        }

        return message;
    }

    /**
     * Holds the four element names used in buildMessage; its lookup result drives the switch
     * there, which handles results 0 to 3 and ignores any other.
     */
    private static final CategoryMapper namedPropertyKeys = new CategoryMapper(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{})
    );
}
