/*
 * Reads a run of XML elements into six string fields. parse advances the reader one node at a
 * time, and for each node of type 1 looks up its name in fieldNames. When the name is found, the
 * element's value is stored in the field at that position. Reading stops once the reader matches
 * isNode with 10 and a fixed encoded name.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;

final class ImapEnvelopeFields
{
    private ImapEnvelopeFields()
    {
    }

    private String mailbox;
    private String flags;
    private String sender;
    private String recipient;
    private String subject;
    private String date;

    static ImapEnvelopeFields parse(XmlReader reader)
    {
        // The reader is checked for null before anything is read from it.
        Guard.notNull(reader, ResourceStringReader.decodeString(new byte[]{}));

        ImapEnvelopeFields fields = new ImapEnvelopeFields();
        // read runs before any test, so the node the reader is on when parse is called is never
        // examined. Element names not found in fieldNames are skipped.
        do
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                switch (fieldNames.indexOf(reader.getName()))
                {
                    case 0:
                        fields.setMailbox(reader.readValue(String.class));
                        break;

                    case 1:
                        fields.setFlags(reader.readValue(String.class));
                        break;

                    case 2:
                        fields.setSender(reader.readValue(String.class));
                        break;

                    case 3:
                        fields.setRecipient(reader.readValue(String.class));
                        break;

                    case 4:
                        fields.setSubject(reader.readValue(String.class));
                        break;

                    case 5:
                        fields.setDate(reader.readValue(String.class));
                        break;
                }
            }
        }
        // The only exit from the loop; the fields are returned as soon as the reader matches this
        // node.
        while (!reader.isNode(10, EncodedStrings.encodedString079
        ));

        return fields;
    }

    final void setMailbox(String value)
    {
        mailbox = value;
    }

    final void setFlags(String value)
    {
        flags = value;
    }

    final void setSender(String value)
    {
        sender = value;
    }

    final void setRecipient(String recepient)
    {
        this.recipient = recepient;
    }

    final void setSubject(String value)
    {
        subject = value;
    }

    final void setDate(String value)
    {
        date = value;
    }

    /**
     * The order of the names fixes the switch positions: mailbox, flags, sender, recipient,
     * subject, date.
     */
    private static final DayNameTable fieldNames =
            new DayNameTable(
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{})
            );
}
