package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.java.BinaryConverter;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Byte;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.private_.encoding.StringFormatter;
import com.aspose.email.private_.encoding.TextEncoding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Property of a MAPI object.
 */
public class MapiProperty {
    private ArrayList mvEntries;
    private long flags;
    private long tag;
    private byte[] data;
    String name;
    static long signedFlags;

    protected MapiProperty() {
        name = "";
    }

    /**
     * Constructor given its name, tag, flag, and value.
     * 
     * @param name  The name of the property
     * @param tag   The tag of the property
     * @param flags The flags of the property
     * @param data  The byte[] data
     */
    public MapiProperty(String name, long tag, long flags, byte[] data) {
        this.tag = tag;
        this.flags = flags;
        this.name = name;
        if ((data != null) && (data.length >= 0)) {
            this.data = new byte[data.length];
            SubnodeRecord.copyArray(data, 0, this.data, 0, data.length);
        }
    }

    /**
     * Constructor given its tag, flag, and value.
     * 
     * @param tag   The tag of the property
     * @param flags The flags of the property
     * @param data  The byte[] data
     */
    public MapiProperty(long tag, long flags, byte[] data) {
        this("", tag, flags, data);
    }

    /**
     * Constructor given its tag, and value
     * 
     * @param tag  The tag of the property
     * @param data The data
     */
    public MapiProperty(long tag, byte[] data) {
        this("", tag, 6, data);
    }

    /**
     * Constructor given its tag, and values
     * 
     * @param tag    The tag of the property
     * @param values The values array
     */
    public MapiProperty(long tag, List values) {
        if (values != null) {
            int type = (int) (tag & 65535);
            switch (type) {
            case 4126: /*PtypMultipleString8*/
            case 4127: /*PtypMultipleString*/
            {
                mvEntries = new ArrayList(values);
                this.tag = tag;
                flags = 6;
                name = "";
                data = new byte[8];
                int objs = values.size() << 2;
                byte[] temp = BinaryConverter.intToBytes(objs, true);
                SubnodeRecord.copyArray(temp, 0, data, 0, 4);
                break;
            }
            default:
                throw new UnsupportedOperationException(
                        "Property kind is not supported by the constructor");
            }
        } else
            throw new com.aspose.ms.System.IllegalArgumentException("values");
    }

    static MapiProperty createInt32(long tag, long value) {
        MapiProperty property = new MapiProperty(tag, (byte[]) null);
        property.setInt32(value);
        return property;
    }

    static MapiProperty createInt64(long tag, long lower, long higher) {
        MapiProperty property = new MapiProperty(tag, (byte[]) null);
        property.setInt64(lower, higher);
        return property;
    }

    static MapiProperty createBinary(long tag, byte[] data) {
        MapiProperty property = new MapiProperty(tag, (byte[]) null);
        property.data = data;
        return property;
    }

    /**
     * Creates a property holding the value as an 8-byte little-endian file time.
     */
    static MapiProperty createDateTime(long tag, DateTime value) {
        MapiProperty property = new MapiProperty(tag, (byte[]) null);
        long fileTime = value.toUniversalTime().toFileTime();
        byte[] temp = new byte[8];
        temp[0] = (byte) (fileTime & 255);
        temp[1] = (byte) ((fileTime & 65280) >> 8);
        temp[2] = (byte) ((fileTime & 16711680) >> 16);
        temp[3] = (byte) ((fileTime & 4278190080L) >> 24);
        temp[4] = (byte) ((fileTime & 0xff00000000L) >> 32);
        temp[5] = (byte) ((fileTime & 0xff0000000000L) >> 40);
        temp[6] = (byte) ((fileTime & 0xff000000000000L) >> 48);
        temp[7] = (byte) ((fileTime & ~0xffffffffffffffL) >> 56);
        property.data = temp;
        return property;
    }

    /**
     * Gets the name of the property tag.
     */
    public String getPropertyTagName() {
        return MapiPropertyTag.getPropertyName(tag);
    }

    /**
     * Gets the name of the property.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the identifier of the property.
     */
    public long getIdentifier() {
        return (tag & 4294901760L) >> 16;
    }

    /**
     * Gets the tag of the property.
     */
    public long getTag() {
        return tag;
    }

    /**
     * Gets the data type of the property.
     */
    public int getDataType() {
        return (int) (tag & 65535);
    }

    /**
     * Gets the data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Sets the property's byte[] data.
     */
    final void setData(byte[] act) {
        if ((act != null) && (act.length >= 0)) {
            data = new byte[act.length];
            SubnodeRecord.copyArray(act, 0, data, 0, act.length);
        }
    }

    final void setInt32(long value) {
        byte[] temp = new byte[8];
        temp[0] = (byte) (value & 255);
        temp[1] = (byte) ((value & 65280) >> 8);
        temp[2] = (byte) ((value & 16711680) >> 16);
        temp[3] = (byte) ((value & 4278190080L) >> 24);
        temp[4] = 0x0;
        data = temp;
    }

    /**
     * Sets the property's tag.
     */
    final void setTag(long tagValue) {
        tag = tagValue;
    }

    final void setInt64(long lower, long higher) {
        byte[] temp = new byte[8];
        temp[0] = (byte) (lower & 255);
        temp[1] = (byte) ((lower & 65280) >> 8);
        temp[2] = (byte) ((lower & 16711680) >> 16);
        temp[3] = (byte) ((lower & 4278190080L) >> 24);
        temp[4] = (byte) ((higher & 4278190080L) >> 24);
        temp[5] = (byte) ((higher & 16711680) >> 16);
        temp[6] = (byte) ((higher & 65280) >> 8);
        temp[7] = (byte) (higher & 255);

        data = temp;
    }

    final void setRawData(byte[] act) {
        data = act;
    }

    /**
     * Gets the byte[] value as long.
     */
    public long getLong() {
        if (data != null && data.length != 0) {
            if (data.length < 8) {
                return this.getInt32();
            } else {
                long l0 = data[3] & 255;
                long l1 = data[7] & 255;
                for (int i = 1; i < 4; i++) {
                    l0 = (l0 << 8) + (data[3 - i] & 255);
                    l1 = (l1 << 8) + (data[7 - i] & 255);
                }
                return ((l1 << 32) | (l0 & 0xFFFFFFFFL));
            }
        } else
            throw new IllegalStateException("The binary data should not be null or empty.");
    }

     /* <summary>
     /// Gets the byte[] value as int
     /// </summary>*/
    public int getInt32() {
        if (data != null && data.length != 0) {
            if (data.length < 4) {
                return this.getShort();
            } else {
                int l0 = data[3] & 255;
                for (int i = 1; i < 4; i++) {
                    l0 = (l0 << 8) + (data[3 - i] & 255);
                }
                return l0;
            }
        } else
            throw new IllegalStateException("The binary data should not be null or empty.");
    }

     /* <summary>
     /// Gets the byte[] value as short
     /// </summary>*/
    public short getShort() {
        if (data != null && data.length != 0) {
            if (data.length < 2) {
                return (short) (data[0] & 255);
            } else {
                int l0, l1;
                l1 = data[1] & 255;
                l0 = l1 << 8;
                l0 = l0 + (data[0] & 255);
                return (short) l0;
            }
        } else
            throw new IllegalStateException("The binary data should not be null or empty.");
    }

     /* <summary>
     /// Gets the byte[] value as boolean
     /// </summary>*/
    public boolean getBoolean() {
        if (data != null && data.length != 0) {
            if (data[0] != 0) {
                return true;
            } else {
                return false;
            }
        } else
            throw new IllegalStateException("The binary data should not be null or empty.");
    }

    /**
     * Gets the byte[] value as dateTime
     */
    final DateTime getTimeValue() {
        long l;
        l = getLong();
        return DateTime.fromFileTime(l);
    }

    /**
     * Gets the byte[] value as Date
     */
    public Date getDateTime() {
        return getTimeValue().toDate();
    }

    /**
     * Gets the byte[] value as string
     */
    public String getString(int codePage) {
        String ret;
        if (data != null && data.length > 0) {
            TextEncoding encoding = null;
            try {
                encoding = TextEncoding.forCodePage(codePage);
            } catch (com.aspose.ms.System.IllegalArgumentException | UnsupportedOperationException ex) {
            }
            if (mvEntries != null && mvEntries.size() > 0) {
                return joinMultiValues();
            }
            long type = tag & 65535;
            switch ((int) type) {
            case 30: /*PtypString8*/
            case 4126: /*PtypMultipleString8*/ {
                if (encoding != null) {
                    if (encoding == TextEncoding.getUtf8())
                        encoding = TextEncoding.forCodePage(1252);
                    ret = encoding.getString(data);
                } else
                    ret = TextEncoding.getAscii().getString(data);
                break;
            }
            case 31: /*PtypString*/
            case 4127: /*PtypMultipleString*/
            {
                ret = TextEncoding.getUtf16Le().getString(data);
                break;
            }
            default: {
                ret = TextEncoding.getUtf16Le().getString(data);
                break;
            }
            }
            return stripNulls(ret);
        } else
            return null;
    }

    private static String stripNulls(String innerString) {
        if (!StringHelper.isNullOrEmpty(innerString))
            return _String.replace(innerString, "\u0000", "");
        return innerString;
    }

    /**
     * Gets the byte[] value as string
     */
    public String getString() {
        String ret = null;
        if (data != null && data.length > 0) {
            long type = tag & 65535;
            if (mvEntries != null && mvEntries.size() > 0)
                return joinMultiValues();
            switch ((int) type) {
            case 30: /*PtypString8*/
            case 4126: /*PtypMultipleString8*/ {
                ret = TextEncoding.getAscii().getString(ByteConverter.DEFAULT.convert(data));
                break;
            }
            case 31: /*PtypString*/
            case 4127: /*PtypMultipleString*/
            {
                ret = TextEncoding.getUtf16Le().getString(data);
                break;
            }
            default: {
                ret = TextEncoding.getUtf16Le().getString(data);
                break;
            }
            }
        }
        return stripNulls(ret);
    }

    private String joinMultiValues() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < getMVEntries().size(); i++) {
            StringFormatter.appendFormat(sb, "{0},", new Object[] { getMVEntries().get(i).toString() });
        }
        return ((sb.length() > 0) ? sb.substring(0, 0 + (sb.length() - 1)) : "");
    }

    /**
     * Returns if to treat it as signed
     */
    public boolean isSigned() {
        if (flags == signedFlags)
            return true;
        else
            return false;
    }

    /**
     * Returns the array
     */
    public List getMVEntries() {
        if (mvEntries != null)
            return mvEntries;
        return mvEntries = new ArrayList();
    }

     /* <summary>
     /// Gives a string representation of the Mapi Property value
     /// </summary>*/
    public String toString() {
        switch (getDataType()) {
        case 2:
            return Short.toString(getShort());
        case 3:
            return Integer.toString(getInt32());
        case 20:
            return Long.toString(getLong());
        case 11:
            return Boolean.toString(getBoolean());
        case 64:
            return getTimeValue().toString();
        case 30:
            return getString();
        case 31:
            return getString();
        case 258:
            return toHexString();
        default:
            return toHexString();
        }
    }

    private String toHexString() {
        if (data == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            StringFormatter.appendFormat(sb, "{0:X2}", new Object[] { _Byte.valueOf(data[i]) });
        }
        return sb.toString();
    }

    static {
        signedFlags = 6;
    }
}
