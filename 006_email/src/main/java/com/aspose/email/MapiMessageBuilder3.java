/*
 * Assembles a MapiMessage from a sender MailAddress, a recipient address, an entry id and a
 * conversation id that callers set through the setters before calling build. The constructor call
 * fixes sender, recipient and a subject built around the display name. After that, most named
 * properties are written twice: once by numeric id in the oneNote property set and once by name in
 * the common set. Helper methods turn hex text into bytes and format the sender label, and each
 * completed build reports one metered unit.
 */
package com.aspose.email;

class MapiMessageBuilder3
{
    private com.aspose.email.MailAddress mailAddress;
    private String entryId;
    private String conversationId;
    private String recipientAddress;
    
    public final void setMailAddress(MailAddress value)
    {
        mailAddress = value;
    }
    
    public final void setEntryId(String value)
    {
        entryId = value;
    }
    
    public final void setConversationId(String value)
    {
        conversationId = value;
    }
    
    public final void setRecipientAddress(String value)
    {
        recipientAddress = value;
    }
    
    /**
     * mailAddress and entryId must be set first, because both are dereferenced here and a null
     * throws NullPointerException.
     */
    public final MapiMessage build()
    {
        com.aspose.email.internal.util.Guid mygOneNote = PropertySets.oneNote.toGuid();
        com.aspose.email.internal.util.Guid common = PropertySets.common.toGuid();
        
        // searchKey feeds two properties below: it is parsed as hex for the binary one and encoded
        // as text for the named one, so it must have even length.
        String searchKey = XorStringDecoder.decode(new byte[] { });

        MapiMessage msg = new MapiMessage(
            this.mailAddress.getAddress(),
            this.recipientAddress,
            XorStringDecoder.decode(new byte[] { }) + this.mailAddress.getDisplayName() + XorStringDecoder.decode(new byte[] { }),
            "",
            0);

        // Repeats the subject text from the constructor as a separate string property.
        msg.setStringPropertyValue(236781598, XorStringDecoder.decode(new byte[] { }) + this.mailAddress.getDisplayName() + XorStringDecoder.decode(new byte[] { }));

        // named properties: set by numeric id in the first property set, by name in the second
        msg.setNamedPropertyByLid(3, com.aspose.email.system.BitConverter.getBytesInt64(262800), 35351, mygOneNote);

        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), XorStringDecoder.decode(new byte[] { }), common);

        msg.setNamedPropertyByLid(3, com.aspose.email.system.BitConverter.getBytesInt64(131856), 35352, mygOneNote);

        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), XorStringDecoder.decode(new byte[] { }), common);

        // Binary value parsed from the tail of entryId; getTrailingEntryId decides which slice is
        // used.
        msg.setNamedPropertyByLid(258, this.decodeHex(this.getTrailingEntryId()), 35337, mygOneNote);

        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(this.mailAddress.getDisplayName()), 35335, mygOneNote);

        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(this.mailAddress.getAddress()), 35336, mygOneNote);

        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), 35348, mygOneNote);
        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), XorStringDecoder.decode(new byte[] { }), common);

        msg.setNamedPropertyByLid(258, this.decodeHex(searchKey), 35329, mygOneNote);
        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(searchKey), XorStringDecoder.decode(new byte[] { }), common);

        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), 35330, mygOneNote);
        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), XorStringDecoder.decode(new byte[] { }), common);

        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), 35331, mygOneNote);
        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), XorStringDecoder.decode(new byte[] { }), common);

        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), 35333, mygOneNote);
        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), XorStringDecoder.decode(new byte[] { }), common);

        // entryId is stored whole as encoded text here, unlike the binary tail stored earlier.
        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(this.entryId), 35400, mygOneNote);
        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(this.entryId), XorStringDecoder.decode(new byte[] { }), common);

        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), 35357, mygOneNote);
        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), XorStringDecoder.decode(new byte[] { }), common);

        msg.setNamedPropertyByLid(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(this.conversationId), 35334, mygOneNote);
        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(this.conversationId), XorStringDecoder.decode(new byte[] { }), common);

        msg.setNamedPropertyByName(30, com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(XorStringDecoder.decode(new byte[] { })), XorStringDecoder.decode(new byte[] { }), common);

        msg.setStringPropertyValue(1703966, XorStringDecoder.decode(new byte[] { }));

        // Fixed numeric properties whose values do not depend on the setters.
        msg.setProperty(MapiProperty.createMapiPropertyFromLong(2490371, 0));

        msg.setProperty(MapiProperty.createMapiPropertyFromLong(3538947, 0));

        // Binary form of the sender label; the next line stores the text label from
        // formatSenderLabel.
        msg.setProperty(MapiProperty.createMapiPropertyFromBytes(269680670, this.encodeSenderLabel()));

        msg.setStringPropertyValue(268435486, this.formatSenderLabel());

        msg.setProperty(MapiProperty.createMapiPropertyFromLong(2818059, 1));

        // Reported only after every property is set, so an exception earlier in build skips the
        // metered unit.
        Metered.reportSingleUnit();
        return msg;
    }

    /**
     * Keeps the segment after the last "00" in entryId and appends "00" again, after the prefix.
     * For "AB00CD00EF", split yields AB, CD and EF, giving EF00. Split drops trailing empty
     * tokens, so "AB00CD00" gives CD00. The segment needs even length for decodeHex to accept the
     * result.
     */
    private String getTrailingEntryId()
    {
        String[] tokens = this.entryId.split("00");
        String result = XorStringDecoder.decode(new byte[] { }) + tokens[tokens.length - 1] + "00";

        return result;
    }

    /**
     * Reads each two-character slice of value in base 16 into one byte, so "0A1F" fills a two-byte
     * array from "0A" and "1F". The input must have even length, because with an odd length the
     * last substring runs past the end and throws.
     */
    private byte[] decodeHex(String value)
    {
        int len = value.length();
        byte[] buf = new byte[len / 2];

        for (int idx = 0; idx < len; idx += 2)
        {
            buf[idx / 2] = com.aspose.email.internal.b.BooleanConverter.toByte(value.substring(idx, idx + 2), 16);
        }

        return buf;
    }

    /**
     * Text form of the sender label: the display name, then the address after " (", followed by
     * fixed suffix pieces.
     */
    private String formatSenderLabel()
    {
        String result = this.mailAddress.getDisplayName() + " (" + this.mailAddress.getAddress() + XorStringDecoder.decode(new byte[] { }) +
                             XorStringDecoder.decode(new byte[] { }) + XorStringDecoder.decode(new byte[] { }) + XorStringDecoder.decode(new byte[] { }) +
                             XorStringDecoder.decode(new byte[] { }) + XorStringDecoder.decode(new byte[] { });

        return result;
    }

    /**
     * Builds a similar label, encodes it with EncodingHelper's encoding, and converts it to hex
     * text and back, so the returned array holds the encoded bytes.
     */
    private byte[] encodeSenderLabel()
    {
        String value = XorStringDecoder.decode(new byte[] { }) + this.mailAddress.getDisplayName() + " (" + this.mailAddress.getAddress() +
                             XorStringDecoder.decode(new byte[] { });
        // BitConverter.toString writes hyphen-separated byte pairs such as "41-42". Removing the
        // hyphens leaves "4142", an even-length string that decodeHex turns back into two bytes.
        value = com.aspose.email.system.BitConverter.toString(com.aspose.email.internal.text.EncodingHelper.getEncoding().getBytes(value));

        value = value.replace("-", "");
        return this.decodeHex(value);
    }
}
