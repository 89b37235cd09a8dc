/*
 * Reads a recipient table from a byte array into a MapiRecipientCollection. Each recipient starts
 * with a property count followed by that many entries read by PropertyEntry; the PST flag decides
 * whether extra 4-byte values follow the leading count and each recipient's count.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.g.a_2;
import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.system.io.d;

/**
 * Recipient parser.
 *
 */
class RecipientParser {
	
	/**
	 * Parses recipients
	 * @param data Input data.
	 * @return Parsed recipients.
	 */
	static MapiRecipientCollection parseRecipients(byte[] data) {
		// The PST layout is the default.
		return parseRecipientsWithFlag(data, true);
	}
	
    /**
     * Parses recipients from bytes.
     * 
     * @param data Input data.
     * @return Recipients formatted to <sc>MapiRecipientCollection</sc> object.
     */
    static MapiRecipientCollection parseRecipientsWithFlag(byte[] data, boolean pstFormat) {
        b reader = new b(new d(data));
        MapiRecipientCollection recipients = new MapiRecipientCollection(null);

        int counter = 0;
        try {
        	long recipCount = reader.l();

        	// an extra 4-byte value follows when not in PST format
        	if (!pstFormat) reader.l();
        	
            while (reader.a().getPosition() < reader.a().getLength()) {
                long attributes = reader.l();
                
                if (!pstFormat) reader.l();
                
                MapiRecipient recipient = new MapiRecipient();
                // The count is compared as an unsigned 32-bit value; a count of zero still adds an
                // empty recipient.
                while ((attributes & 0xFFFFFFFFL) > 0) {
                    PropertyEntry propEntry = new PropertyEntry(reader, null, pstFormat);
                    
                    MapiProperty prop = propEntry.toMapiProperty();
                    switch (propEntry.getPropertyType()) {
                        case 3:
                        case 30:
                        case 258:
                            prop.setSigned(true);
                            break;
                        default:
                            break;
                    }
                    recipient.setProperty(prop);
                    // Both derived properties are set again with every parsed property; e.g.
                    // recipCount 2 gives 2 × 3 + 2399141888 = 2399141894, and 0x30000003 holds the
                    // zero-based recipient index.
                    recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(
                            267780354L, BinaryValues.fromLong((recipCount & 0xFFFFFFFFL) * 3L + 2399141888L)));

                    recipient.setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003, counter & 0xFFFFFFFFL, 0));

                    attributes -= 1;
                }
                recipients.addMapiRecipient(recipient);
                counter++;
            }
        } catch (RuntimeException exc) {
            // Handle runtime exceptions
            a_2.d(exc.getMessage());
        } finally {
            // A runtime failure is logged and the recipients parsed so far are returned;
            // reader.b() runs on success and failure alike.
            reader.b();
        }
        return recipients;
    }
}
