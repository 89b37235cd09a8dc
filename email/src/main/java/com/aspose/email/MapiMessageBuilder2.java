/*
 * Builds a MapiMessage for one mail address from four values supplied beforehand through the
 * setters. createMessage constructs the message from the address and address type, then writes a
 * fixed sequence of string, named and numeric properties, several derived by the private helpers
 * from the display name, address and legacy DN. Every setter must run before createMessage,
 * because it dereferences address and splits legacyDn, and a null there throws
 * NullPointerException. Hex text met along the way is turned into bytes by hexToBytes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;

class MapiMessageBuilder2 {
    /**
     * Source of the display name and address used by the constructor call, several properties, the
     * search key and the formatted display name.
     */
    private MailAddress address;
    /**
     * Must hold hex text, since its last "00"-separated piece is parsed by hexToBytes; it is also
     * stored as plain text twice.
     */
    private String legacyDn;
    private String name;
    private String addressType;

    ///
    /// <param name="address">The MailAddress.</param>
    public final void setAddress(MailAddress address) {
        this.address = address;
    }

    ///
    /// <param name="legacyDn">The LegacyExchangeDN.</param>
    public final void setLegacyDn(String legacyDn) {
        this.legacyDn = legacyDn;
    }

    ///
    /// <param name="name">The Name.</param>
    public final void setName(String name) {
        this.name = name;
    }

    public final void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    ///
    /// <returns>The MapiMessage object.</returns>
    public final MapiMessage createMessage() {
        // Both values are read once and passed as the last argument of every named property:
        // emptyBlob15 to each by-LID call, emptyBlob4 to each by-name call.
        Guid emptyBlob15Bytes = Constants.emptyBlob15.getValue();
        Guid emptyBlob4Bytes = Constants.emptyBlob4.getValue();
        // Kept in one variable because the same string feeds hexToBytes and then a by-name
        // property, so it must stay an even-length hex string.
        String text = StringDecoder.decode(new byte[]{});
        MapiMessage message = new MapiMessage(address.getAddress(), addressType,
                StringDecoder.decode(new byte[]{}) + address.getDisplayName() + StringDecoder.decode(new byte[]{}),
                "", 0);
        message.setStringPropertyValue(236781598L, StringDecoder.decode(new byte[]{}) + address.getDisplayName() + StringDecoder.decode(new byte[]{}));
        message.setNamedPropertyByLid(3, BitConverter.getBytesInt64(262800L), 35351L, emptyBlob15Bytes);
        message.setNamedPropertyByName(30, TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setNamedPropertyByLid(3, BitConverter.getBytesInt64(131856L), 35352L, emptyBlob15Bytes);
        message.setNamedPropertyByName(30, TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}),
                emptyBlob4Bytes);
        message.setNamedPropertyByLid(258, hexToBytes(getLegacyDnSuffix()), 35337L, emptyBlob15Bytes);
        message.setNamedPropertyByLid(30, TextEncoding.getInstance().getBytes(address.getDisplayName()), 35335L, emptyBlob15Bytes);
        message.setNamedPropertyByLid(30, TextEncoding.getInstance().getBytes(address.getAddress()), 35336L, emptyBlob15Bytes);
        message.setNamedPropertyByLid(30,
                TextEncoding.getInstance()
                        .getBytes(StringDecoder.decode(new byte[]{})), 35348L,
                emptyBlob15Bytes);
        message.setNamedPropertyByName(30,
                TextEncoding.getInstance()
                        .getBytes(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setNamedPropertyByLid(258, hexToBytes(text), 35329L, emptyBlob15Bytes);
        message.setNamedPropertyByName(30, TextEncoding.getInstance().getBytes(text),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setNamedPropertyByLid(30,
                TextEncoding.getInstance()
                        .getBytes(StringDecoder.decode(new byte[]{})), 35330L,
                emptyBlob15Bytes);
        message.setNamedPropertyByName(30,
                TextEncoding.getInstance()
                        .getBytes(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setNamedPropertyByLid(30,
                TextEncoding.getInstance()
                        .getBytes(StringDecoder.decode(new byte[]{})), 35331L,
                emptyBlob15Bytes);
        message.setNamedPropertyByName(30,
                TextEncoding.getInstance()
                        .getBytes(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setNamedPropertyByLid(30, TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})),
                35333L, emptyBlob15Bytes);
        message.setNamedPropertyByName(30, TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        // legacyDn here, and name further down, are each written twice: once by LID and once by
        // name, each call with the matching GUID.
        message.setNamedPropertyByLid(30, TextEncoding.getInstance().getBytes(legacyDn), 35400L, emptyBlob15Bytes);
        message.setNamedPropertyByName(30, TextEncoding.getInstance().getBytes(legacyDn),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setNamedPropertyByLid(30,
                TextEncoding.getInstance()
                        .getBytes(StringDecoder.decode(new byte[]{})), 35357L,
                emptyBlob15Bytes);
        message.setNamedPropertyByName(30,
                TextEncoding.getInstance()
                        .getBytes(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setNamedPropertyByLid(30, TextEncoding.getInstance().getBytes(name), 35334L, emptyBlob15Bytes);
        message.setNamedPropertyByName(30, TextEncoding.getInstance().getBytes(name),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setNamedPropertyByName(30, TextEncoding.getInstance().getBytes(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), emptyBlob4Bytes);
        message.setStringPropertyValue(1703966L, StringDecoder.decode(new byte[]{}));
        message.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, 0L));
        message.setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 0L));
        // Unlike the string properties above, the search key is binary; getSearchKey derives it
        // from the display name and address.
        message.setProperty(MapiProperty.createMapiPropertyFromBytes(269680670L, getSearchKey()));
        message.setStringPropertyValue(268435486L, formatDisplayName());
        message.setProperty(MapiProperty.createMapiPropertyFromLong(2818059L, 1L));

        // Metering runs only after every property has been set, so an exception from any earlier
        // step skips the report.
        if (LicenseManager.isLicensed()) {
            Metered.reportSingleUnit();
        }

        return message;
    }

    ///
    /// <returns>The legacy dn suffix.</returns>
    private String getLegacyDnSuffix() {
        // split treats "00" as a regex and drops trailing empty pieces, so "AB00CD00" gives [AB,
        // CD] and the suffix uses CD before "00" is appended. A value made only of "00" pairs
        // yields an empty array, and the index throws.
        String[] ss = legacyDn.split("00");
        return StringDecoder.decode(new byte[]{}) + ss[ss.length - 1] + "00";
    }

    ///
    /// <param name="s">The hex string.</param>
    /// <returns>The byte array.</returns>
    private byte[] hexToBytes(String s) {
        // Each two-character pair is parsed in radix 16 into one byte, so "0A1F" gives 0x0A, 0x1F.
        // With an odd length, i + 2 passes the end on the last pair and substring throws.
        final int length = s.length();
        byte[] bs = new byte[length / 2];

        for (int i = 0; i < length; i += 2) {
            bs[i / 2] = Base64Util.parseByte(s.substring(i, i + 2), 16);
        }

        return bs;
    }

    ///
    /// <returns>The display name.</returns>
    private String formatDisplayName() {
        // Display name, then " (", then the address, then six decoded pieces concatenated in
        // order.
        return address.getDisplayName() + " (" + address.getAddress() + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});
    }

    ///
    /// <returns>The search key.</returns>
    private byte[] getSearchKey() {
        String s = StringDecoder.decode(new byte[]{}) + address.getDisplayName() + " (" + address.getAddress() + StringDecoder.decode(new byte[]{});
        // BitConverter renders the encoded bytes as hyphen-separated hex, the hyphens are removed,
        // and hexToBytes parses the result back. Bytes 0x41, 0x42 become "41-42", then "4142",
        // then 0x41, 0x42 again.
        return hexToBytes(BitConverter.toString(TextEncoding.getInstance().getBytes(s)).replace("-", ""));
    }
}
