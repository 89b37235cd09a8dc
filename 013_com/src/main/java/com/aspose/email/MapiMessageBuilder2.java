/*
 * Collects a MailAddress and three strings through setters, then toMapiMessage turns them into one
 * new MapiMessage by writing a long, fixed sequence of properties. Numbered properties in the
 * messageInternal set are interleaved with named properties in the common set, and text is encoded
 * to bytes with EncodingProvider.getEncoding(). Hex text is turned into bytes by hexToBytes, which
 * both buildEntryIdSuffix and buildOneOffEntryId feed. Call setAddress and setHexEntryId before
 * toMapiMessage, because their values are dereferenced there without null checks.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.b.PropertySetId;
import com.aspose.email.system.BitConverter;

// Builds a MapiMessage for a single address, filling its named and entry-id properties.
class MapiMessageBuilder2 {
    /**
     * Sender address, filled by setAddress; its display name and address feed the constructor,
     * several text properties and both builder helpers.
     */
    private MailAddress hexEntryId;
    /**
     * Filled by setHexEntryId; buildEntryIdSuffix splits it on "00", and toMapiMessage also stores
     * it as encoded text.
     */
    private String displayText;
    /**
     * Filled by setDisplayText and written as encoded text, both numbered and named, near the end
     * of toMapiMessage.
     */
    private String subject;
    /**
     * Filled by setSubject and passed as the second argument of the MapiMessage constructor.
     */
    private String subjectLine;

    public final void setAddress(MailAddress value) {
        hexEntryId = value;
    }

    /**
     * The value lands in displayText, which is the string buildEntryIdSuffix parses as hex text.
     */
    public final void setHexEntryId(String value) {
        displayText = value;
    }

    public final void setDisplayText(String value) {
        subject = value;
    }

    public final void setSubject(String value) {
        subjectLine = value;
    }

    /**
     * Each call builds a new MapiMessage, since nothing is cached. The first argument of each
     * typed write is 30 where encoded text is passed, 258 where hexToBytes output is passed, and 3
     * where an 8-byte BitConverter value is passed.
     */
    public final MapiMessage toMapiMessage() {
        PropertySetId messageInternsalGuid = KnownPropertySets.messageInternal.toPropertySetId();
        PropertySetId commonGuid = KnownPropertySets.common.toPropertySetId();
        String entryIdSourceText = zblm.a(new byte[]{});
        // The constructor gets the address, subjectLine, and the display name wrapped between two
        // fixed strings; a null hexEntryId throws NullPointerException here.
        MapiMessage m3 = new MapiMessage(hexEntryId.getAddress(), subjectLine,
            ((zblm.a(new byte[]{}) + hexEntryId.getDisplayName()) + zblm.a(new byte[]{})), "", 0);

        m3.setStringPropertyValue(236781598L, ((zblm.a(new byte[]{}) + hexEntryId.getDisplayName()) + zblm.a(new byte[]{})));
        // Both numbers written through BitConverter.getBytesInt64 are constants, so these two
        // properties are the same for every address.
        m3.setLongProperty(3, BitConverter.getBytesInt64(262800L), 35351L, messageInternsalGuid);
        m3.setNamedProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            zblm.a(new byte[]{}), commonGuid);
        m3.setLongProperty(3, BitConverter.getBytesInt64(131856L), 35352L, messageInternsalGuid);
        m3.setNamedProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            zblm.a(new byte[]{}), commonGuid);
        // This binary value comes from the tail of displayText through buildEntryIdSuffix, so a
        // displayText that fails there throws before the message is returned.
        m3.setLongProperty(258, hexToBytes(buildEntryIdSuffix()), 35337L,
            messageInternsalGuid);
        m3.setLongProperty(30, com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(hexEntryId.getDisplayName()),
            35335L, messageInternsalGuid);
        m3.setLongProperty(30, com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(hexEntryId.getAddress()),
            35336L, messageInternsalGuid);
        m3.setLongProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            35348L, messageInternsalGuid);
        m3.setNamedProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            zblm.a(new byte[]{}), commonGuid);
        // The same fixed text held in entryIdSourceText is stored both as hex-parsed bytes and as
        // encoded text.
        m3.setLongProperty(258, hexToBytes(entryIdSourceText), 35329L, messageInternsalGuid);
        m3.setNamedProperty(30, com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(entryIdSourceText),
            zblm.a(new byte[]{}), commonGuid);
        m3.setLongProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})), 35330L,
            messageInternsalGuid);
        m3.setNamedProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            zblm.a(new byte[]{}), commonGuid);
        m3.setLongProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})), 35331L,
            messageInternsalGuid);
        m3.setNamedProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            zblm.a(new byte[]{}), commonGuid);
        m3.setLongProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})), 35333L,
            messageInternsalGuid);
        m3.setNamedProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            zblm.a(new byte[]{}), commonGuid);
        // displayText is written here as encoded text, in addition to the bytes derived from its
        // tail at the earlier binary write.
        m3.setLongProperty(30, com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(displayText), 35400L,
            messageInternsalGuid);
        m3.setNamedProperty(30, com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(displayText),
            zblm.a(new byte[]{}), commonGuid);
        m3.setLongProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})), 35357L,
            messageInternsalGuid);
        m3.setNamedProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            zblm.a(new byte[]{}), commonGuid);
        m3.setLongProperty(30, com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(subject), 35334L,
            messageInternsalGuid);
        m3.setNamedProperty(30, com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(subject),
            zblm.a(new byte[]{}), commonGuid);
        m3.setNamedProperty(30,
            com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(zblm.a(new byte[]{})),
            zblm.a(new byte[]{}), commonGuid);
        m3.setStringPropertyValue(1703966L, zblm.a(new byte[]{}));
        // The closing properties use MapiProperty factory methods instead of the set-based
        // writers: two zero longs, the one-off entry id bytes, the sender description text and a
        // final long of 1.
        m3.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, 0L));
        m3.setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 0L));
        m3.setProperty(MapiProperty.createMapiPropertyFromBytes(269680670L, buildOneOffEntryId()));
        m3.setStringPropertyValue(268435486L, buildSenderDescription());
        m3.setProperty(MapiProperty.createMapiPropertyFromLong(2818059L, 1L));

        // Usage is reported only when licensed, and only after every property write above has
        // succeeded.
        if (LicenseValidator2.isLicensed()) {
            Metered.reportCall();
        }

        return m3;
    }

    /**
     * Keeps the text after the last "00" match in displayText, then appends "00" behind a fixed
     * prefix. Example: "AB00CD00EF" splits to AB, CD, EF, giving the prefix plus "EF00"; trailing
     * empty pieces are dropped, so "AB00CD00" gives the prefix plus "CD00". Matches can fall at
     * any character offset, not only on byte boundaries, and a value made only of "00" pairs
     * splits to an empty array, which throws ArrayIndexOutOfBoundsException.
     */
    private String buildEntryIdSuffix() {
        String[] entryParts = displayText.split("00");
        String entryIdSourceText = (zblm.a(new byte[]{})
            + entryParts[entryParts.length - 1]) + "00";
        return entryIdSourceText;
    }

    /**
     * Reads the text two characters at a time as base-16 bytes, so "0A1F" becomes {0x0A, 0x1F} and
     * "" becomes an empty array. With an odd length such as "0A1", the array gets one byte, but
     * the last substring throws StringIndexOutOfBoundsException.
     */
    private byte[] hexToBytes(String value) {
        int numberChars = value.length();
        byte[] bytes = new byte[numberChars / 2];
        for (int i = 0; i < numberChars; i += 2) {
            bytes[i / 2] = Base64Codec.parseByte(value.substring(i, i + 2), 16);
        }

        return bytes;
    }

    /**
     * Joins the display name and address as "name (address", followed by six fixed strings;
     * toMapiMessage stores the result as text near its end.
     */
    private String buildSenderDescription() {
        return hexEntryId.getDisplayName() + " (" + hexEntryId.getAddress() + zblm.a(new byte[]{}) + zblm.a(new byte[]{})
            + zblm.a(new byte[]{}) + zblm.a(new byte[]{}) + zblm.a(new byte[]{}) + zblm.a(new byte[]{});
    }

    /**
     * Turns a fixed prefix, the display name, " (" and the address into encoded bytes by way of
     * hex text; hyphens are removed from the BitConverter.toString output so that hexToBytes sees
     * only digit pairs.
     */
    private byte[] buildOneOffEntryId() {
        String name = (zblm.a(new byte[]{}) + hexEntryId.getDisplayName());
        name = (((name + " (") + hexEntryId.getAddress()) + zblm.a(new byte[]{}));
        String oneoff = BitConverter
            .toString(com.aspose.email.internal.text.EncodingProvider.getEncoding().getBytes(name));
        oneoff = oneoff.replace("-", "");
        return hexToBytes(oneoff);
    }
}
