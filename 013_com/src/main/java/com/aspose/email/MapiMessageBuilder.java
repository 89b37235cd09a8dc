/*
 * Builds a MapiMessage for one mail address from four values that are set beforehand: the address,
 * an entry id in hex, a display text and a search key. toMapiMessage reads all of them, so the
 * setters must run first, and at least setMailAddress and setEntryId are needed, because those
 * fields are used without a null check. The method creates the message and then writes a fixed run
 * of properties. Most of them come in pairs, with the same bytes stored under a numeric id in the
 * kernel property set and under a name in the shared set. Private helpers turn the entry id and
 * the address text into byte arrays through hexToBytes.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;

class MapiMessageBuilder
{
    public final void setMailAddress(MailAddress value)
    {
        mailAddress = value;
    }

    /**
     * Read by toMapiMessage and by every helper; its address and display name are dereferenced
     * without a check, so it must be set before building.
     */
    private MailAddress mailAddress;

    public final void setEntryId(String value)
    {
        entryId = value;
    }

    /**
     * Hex text that toMapiMessage uses twice: it stores the encoded characters, and it parses the
     * last segment into bytes through getEntryIdTail.
     */
    private String entryId;

    public final void setDisplayText(String value)
    {
        displayText = value;
    }

    private String displayText;

    public final void setSearchKey(String value)
    {
        searchKey = value;
    }

    private String searchKey;

    public final MapiMessage toMapiMessage()
    {

        // Both GUIDs are fetched once and reused for every call below: the kernel set goes with
        // the id-based properties and the shared set with the named ones.
        GuidGenerator useKernelGuid = PropertySetKind.KERNEL.getGuid();
        GuidGenerator useSharedGuid = PropertySetKind.SHARED.getGuid();

        // Kept in a local because the same text is used twice further down, once parsed as hex
        // bytes and once encoded as characters.
        String messageClass = ResourceStringDecoder.decode(new byte[]{});
        // The constructor gets the address, the search key and a display string wrapped around the
        // display name, followed by an empty string and zero.
        MapiMessage mapiMessage = new MapiMessage(mailAddress.getAddress(), searchKey, ResourceStringDecoder.decode(new byte[]{}) +
                mailAddress.getDisplayName() +
                ResourceStringDecoder.decode(new byte[]{}), "", 0);


        mapiMessage.setStringPropertyValue(236781598L, ResourceStringDecoder.decode(new byte[]{}) + mailAddress.getDisplayName() + ResourceStringDecoder.decode(new byte[]{}));
        // Numeric values are stored as the 8 bytes of a 64-bit integer from BitConverter, here and
        // under kernel id 35352 below.
        mapiMessage.setBinaryPropertyById(3, BitConverter.getBytesInt64(262800L), 35351L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        mapiMessage.setBinaryPropertyById(3, BitConverter.getBytesInt64(131856L), 35352L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        // Only the part of the entry id after its last "00" goes here, parsed into raw bytes; the
        // full entry id is stored as text further down.
        mapiMessage.setBinaryPropertyById(258, hexToBytes(getEntryIdTail()), 35337L, useKernelGuid);
        // From here each id-based string property is encoded with the default TextEncoding, and
        // several are followed by a named twin in the shared set that holds the same bytes.
        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(mailAddress.getDisplayName()), 35335L, useKernelGuid);
        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(mailAddress.getAddress()), 35336L, useKernelGuid);
        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), 35348L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        mapiMessage.setBinaryPropertyById(258, hexToBytes(messageClass), 35329L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(messageClass), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), 35330L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), 35331L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), 35333L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        // The whole entry id is stored as encoded text here, not as parsed hex, under both an id
        // and a name.
        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(entryId), 35400L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(entryId), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), 35357L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);

        mapiMessage.setBinaryPropertyById(30, TextEncoding.getEncoding().getBytes(displayText), 35334L, useKernelGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(displayText), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        mapiMessage.setNamedBinaryProperty(30, TextEncoding.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), useSharedGuid);
        mapiMessage.setStringPropertyValue(1703966L, ResourceStringDecoder.decode(new byte[]{}));
        // Two long properties fixed at 0, then the search key bytes and the display recipient
        // string built by the helpers.
        mapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, 0L));
        mapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 0L));
        mapiMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(269680670L, getSearchKeyBytes()));
        mapiMessage.setStringPropertyValue(268435486L, getDisplayRecipient());
        // The last property, set to 1; after it, usage is reported only when a metered license is
        // active, once for each message built.
        mapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(2818059L, 1L));
        if (MeteredLicenseState.isMetered())
        {
            Metered.reportUsage();
        }
        return mapiMessage;
    }

    // Keeps only the part of the entry id after the last "00" separator.
    private String getEntryIdTail()
    {
        // The pattern matches anywhere, not only at byte boundaries, and trailing empty pieces are
        // dropped: "AB00CD00" splits into "AB" and "CD", so "CD" plus "00" follows the decoded
        // prefix. An entry id made only of "00" pairs yields no pieces, and the index below
        // throws.
        String[] parts = entryId.split("00");
        return ResourceStringDecoder.decode(new byte[]{}) + parts[parts.length - 1] + "00";
    }

    // Parses a hex string into bytes, two digits per byte.
    private byte[] hexToBytes(String entryId)
    {
        // The length must be even, because with an odd length the last substring runs past the end
        // and throws. Each pair is read in base 16, so "0A1B" gives the two bytes 0x0A and 0x1B.
        final int len = entryId.length();
        final byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2)
        {
            data[i / 2] = ByteStringConverter.parseByte(entryId.substring(i, i + 2), 16);
        }
        return data;
    }

    private String getDisplayRecipient()
    {
        // Joins the display name, " (" and the address, then appends decoded pieces; toMapiMessage
        // stores the result as a string property.
        return mailAddress.getDisplayName() + " (" + mailAddress.getAddress() + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{});
    }

    private byte[] getSearchKeyBytes()
    {

        // Uses the same name-and-address layout as getDisplayRecipient, with decoded text added at
        // both ends.
        String recipient = ResourceStringDecoder.decode(new byte[]{}) + mailAddress.getDisplayName() + " (" + mailAddress.getAddress() + ResourceStringDecoder.decode(new byte[]{});
        // The encoded bytes become hex text; the hyphens are removed because hexToBytes reads
        // exactly two digits per byte, and the text is then parsed back into bytes.
        return hexToBytes(BitConverter.toString(TextEncoding.getEncoding().getBytes(recipient)).replace("-", ""));
    }
}
