/*
 * Holds sender, recipient, subject, date, copy and blind copy values read from XML, and the
 * private constructor means instances come only from parse. parse reads nodes one at a time, looks
 * up each element name in fieldKeys and stores its value through the setter for the matching
 * index, stopping at the node that isNode matches.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;

// Caches header parameters.
final class ImapHeaderFields
{
    private ImapHeaderFields()
    {
    }

    /**
     * Any of these fields whose element does not appear stays null.
     */
    private String sender;

    private String recipient;

    private String subject;

    private String date;

    private String copyRecipient;

    private String blindCopyRecipient;

    // Maps element names to the stored fields.
    private static final FieldMap fieldKeys = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

    // Reads the header fields from the specified reader.
    //
    // @param info The specified reader.
    // @return The read header fields.
    static ImapHeaderFields parse(XmlReader info)
    {
        // The reader must not be null, and the check fails before any node is read.
        Checks.requireNonNull(info, ResourceStringDecoder.decode(new byte[] {}));
        ImapHeaderFields fields = new ImapHeaderFields();
        do
        {
            // The do-while reads before it tests, so the node that is current on entry is never
            // matched itself.
            info.read();
            if (info.getNodeType() == 1)
            {
                // The index order of fieldKeys decides which setter runs; names not found fall to
                // default and are skipped, and a repeated name overwrites the earlier value.
                switch (fieldKeys.getIndex(info.getName()))
                {
                    case 0:
                        fields.setSender(info.readValue(String.class));
                        break;

                    case 1:
                        fields.setRecipient(info.readValue(String.class));
                        break;

                    case 2:
                        fields.setSubject(info.readValue(String.class));
                        break;

                    case 3:
                        fields.setDate(info.readValue(String.class));
                        break;

                    case 4:
                        fields.setCopyRecipient(info.readValue(String.class));
                        break;

                    case 5:
                        fields.setBlindCopyRecipient(info.readValue(String.class));
                        break;

                    default:
                        break;

                }
            }
        }
        while (!info.isNode(10, StringConstants3.decodedString79));
        // The reader is left on the node that ended the loop.
        return fields;
    }

    final void setSender(String value)
    {
        this.sender = value;
    }

    final void setRecipient(String value)
    {
        this.recipient = value;
    }

    final void setSubject(String value)
    {
        this.subject = value;
    }

    final void setDate(String value)
    {
        this.date = value;
    }

    final void setCopyRecipient(String value)
    {
        this.copyRecipient = value;
    }

    final void setBlindCopyRecipient(String value)
    {
        this.blindCopyRecipient = value;
    }
}
