/*
 * Builds a MapiMessage for one mail address from values handed in through four setters.
 * buildMessage reads every field, so all setters must run before it. It creates the message from
 * the address, address type and display name. It then adds a fixed run of named properties: those
 * keyed by a number go under a copy of the id property set, and those keyed by a string go under a
 * copy of the name property set. A few ordinary properties follow. The private hexToBytes turns
 * hex text, taken from the encoded DN or the display name with address, into bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;

class MapiMessageBuilder3 {
    private String encodedDisplayName;
    /**
     * Hex text: it is split on "00" by lastDnSegment, and the raw text is also stored in two
     * string properties.
     */
    private String encodedDn;
    private MailAddress mailAddress;
    private String addressType;

    public final void setMailAddress(MailAddress value) {
        this.mailAddress = value;
    }

    public final void setEncodedDn(String value) {
        this.encodedDn = value;
    }

    public final void setEncodedDisplayName(String value) {
        this.encodedDisplayName = value;
    }

    public final void setAddressType(String value) {
        this.addressType = value;
    }

    /**
     * Reads mailAddress and encodedDn directly, so a null in either throws NullPointerException.
     * Properties are added in a fixed order, with each kind always attached to the same group
     * instance.
     */
    public final MapiMessage buildMessage() {
        // Each group is copied once here and reused for every named property below: numeric-id
        // properties take idGroup, string-named ones take nameGroup.
        PropertyGroup idGroup = PropertySetIds.idPropertySet.copy();
        PropertyGroup nameGroup = PropertySetIds.namePropertySet.copy();
        // hexId is used twice: hexToBytes parses it into the binary property, and the string-named
        // property right after stores it as text.
        String hexId = StringDecoder.decode(new byte[]{});
        MapiMessage res = new MapiMessage(this.mailAddress.getAddress(), this.addressType, StringDecoder.decode(new byte[]{}) + this.mailAddress.getDisplayName() + StringDecoder.decode(new byte[]{}), "", 0);
        res.setStringPropertyValue(236781598L, StringDecoder.decode(new byte[]{}) + this.mailAddress.getDisplayName() + StringDecoder.decode(new byte[]{}));
        // The numeric value is passed as the eight bytes of a long from
        // BitConverter.getBytesInt64.
        res.addNumericNamedProperty(3, BitConverter.getBytesInt64(262800L), 35351L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), nameGroup);
        res.addNumericNamedProperty(3, BitConverter.getBytesInt64(131856L), 35352L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), nameGroup);
        // The binary value comes from the tail of encodedDn plus a trailing "00" (see
        // lastDnSegment), parsed as hex pairs.
        res.addNumericNamedProperty(0x102, hexToBytes(lastDnSegment()), 35337L, idGroup);
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(this.mailAddress.getDisplayName()), 35335L, idGroup);
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(this.mailAddress.getAddress()), 35336L, idGroup);
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), 35348L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), nameGroup);
        res.addNumericNamedProperty(0x102, hexToBytes(hexId), 35329L, idGroup);
        res.addStringNamedProperty(0x1e, TextEncoding.getStringEncoding().getBytes(hexId), StringDecoder.decode(new byte[]{}), nameGroup);
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), 35330L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), nameGroup);
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), 35331L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), nameGroup);
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), 35333L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), nameGroup);
        // The same encodedDn text is stored twice, once under a numeric id and once under a string
        // name; encodedDisplayName gets the same pairing below.
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(this.encodedDn), 35400L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(this.encodedDn), StringDecoder.decode(new byte[]{}), nameGroup);
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), 35357L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), nameGroup);
        res.addNumericNamedProperty(30, TextEncoding.getStringEncoding().getBytes(this.encodedDisplayName), 35334L, idGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(this.encodedDisplayName), StringDecoder.decode(new byte[]{}), nameGroup);
        res.addStringNamedProperty(30, TextEncoding.getStringEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), nameGroup);
        res.setStringPropertyValue(1703966L, StringDecoder.decode(new byte[]{}));
        // From here on, plain properties are set directly by tag rather than as named properties.
        res.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, 0L));
        res.setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 0L));
        res.setProperty(MapiProperty.createMapiPropertyFromBytes(269680670L, getDisplayNameBytes()));
        res.setStringPropertyValue(268435486L, getDisplayNameWithAddress());
        res.setProperty(MapiProperty.createMapiPropertyFromLong(2818059L, 1L));
        return res;
    }

    /**
     * Java's split drops trailing empty pieces, so for encodedDn "41004200" the pieces are "41"
     * and "42". The last piece "42" is kept and "00" is appended, giving prefix + "4200".
     */
    private String lastDnSegment() {
        String[] segments = this.encodedDn.split("00");
        return StringDecoder.decode(new byte[]{}) + segments[segments.length - 1] + "00";
    }

    /**
     * Expects an even count of hex digits, with each pair becoming one byte at index i / 2; "0a1b"
     * yields two bytes, 10 and 27.
     */
    private byte[] hexToBytes(String hexString) {
        int i = 0;
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        while (i < len) {
            bytes[i / 2] = Convert.toByte(hexString.substring(i, i + 2), 16);
            i += 2;
        }
        return bytes;
    }

    /**
     * The text starts with display name, " (" and address, followed by six decoded pieces.
     */
    private String getDisplayNameWithAddress() {
        return this.mailAddress.getDisplayName() + " (" + this.mailAddress.getAddress() + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});
    }

    /**
     * The content is encoded to bytes and rendered as hyphen-separated hex by
     * BitConverter.toString. The hyphens are then stripped so that hexToBytes sees only digit
     * pairs and can parse them back to bytes.
     */
    private byte[] getDisplayNameBytes() {
        String content = StringDecoder.decode(new byte[]{}) + this.mailAddress.getDisplayName() + " (" + this.mailAddress.getAddress() + StringDecoder.decode(new byte[]{});
        return hexToBytes(BitConverter.toString(TextEncoding.getStringEncoding().getBytes(content)).replace("-", ""));
    }
}
