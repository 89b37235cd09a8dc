package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.runtime.BooleanFormatter;
import com.aspose.email.internal.util.HexFormatter2;
import com.aspose.email.internal.core.ShortFormatter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;

public class MapiProperty {
    private long kind;
    private ArrayList mvEntries;
    private long tag;
    private byte[] data;
    private String name;
    static long signedKind = 6;
    static long unsignedKind = 2;

    protected MapiProperty() {
        this.name = "";
    }

    public MapiProperty(long tag, byte[] data) {
        this("", tag, 6L, data);
    }

    public MapiProperty(long tag, IList values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }
        switch ((int) (tag & 65535)) {
            case 4126:
            case 4127:
            case 4354:
                this.mvEntries = new ArrayList(values);
                this.tag = tag;
                this.kind = 6L;
                this.name = StringArrayUtil.EMPTY;
                this.data = new byte[8];
                Array.boxing(this.data).initialize();
                Array.copy(Array.boxing(BitConverter.getBytes((values.size() * 4))), 0, Array.boxing(this.data), 0, 4);
                return;
            default:
                throw new NotSupportedException("Property kind is not supported by the constructor");
        }
    }

    public MapiProperty(long tag, long signed, byte[] data) {
        this("", tag, signed, data);
    }

    public MapiProperty(String name, long tag, long signed, byte[] data) {
        this.tag = tag;
        this.kind = signed;
        this.name = name;
        if (data != null && Array.boxing(data).getLength() >= 0) {
            this.data = new byte[Array.boxing(data).getLength()];
            Array.copy(Array.boxing(data), Array.boxing(this.data), Array.boxing(data).getLength());
        }
    }

    public String getPropertyTagName() {
        return MapiPropertyTag.getPropertyName(this.tag);
    }

    public String getName() {
        return this.name;
    }

    public long getIdentifier() {
        return (this.tag & 0xffff0000L) >> 16;
    }

    public long getTag() {
        return this.tag;
    }

    public int getDataType() {
        return (int) (this.tag & 65535);
    }

    public byte[] getData() {
        return this.data;
    }

    public IList getMVEntries() {
        ArrayList entries = this.mvEntries;
        if (entries == null) {
            ArrayList list = new ArrayList();
            this.mvEntries = list;
            entries = list;
        }
        return entries;
    }

    public boolean isSigned() {
        return this.kind == signedKind;
    }

    public boolean isNamed() {
        return getIdentifier() >= 32768 && getIdentifier() <= 65534L;
    }

    public long getLong() {
        if (this.data == null || Array.boxing(this.data).getLength() == 0) {
            throw new InvalidOperationException("The binary data should not be null or empty.");
        }
        if (Array.boxing(this.data).getLength() < 8) {
            return getInt32();
        }
        // little-endian: two 32-bit halves assembled from the highest byte down
        long low = this.data[3] & 255;
        long high = this.data[7] & 255;
        for (int i = 1; i < 4; i++) {
            low = (low << 8) + (this.data[3 - i] & 255);
            high = (high << 8) + (this.data[7 - i] & 255);
        }
        return high << 32 | low;
    }

    public int getInt32() {
        if (this.data == null || Array.boxing(this.data).getLength() == 0) {
            throw new InvalidOperationException("The binary data should not be null or empty.");
        }
        if (Array.boxing(this.data).getLength() < 4) {
            return getShort();
        }
        int value = this.data[3] & 255;
        for (int i = 1; i < 4; i++) {
            value = (value << 8) + (this.data[3 - i] & 255);
        }
        return value;
    }

    public short getShort() {
        if (this.data == null || Array.boxing(this.data).getLength() == 0) {
            throw new InvalidOperationException("The binary data should not be null or empty.");
        }
        if (Array.boxing(this.data).getLength() < 2) {
            return (short) (this.data[0] & 255);
        }
        short s = (short) ((this.data[1] & 255) << 8);
        return (short) (s + ((short) (this.data[0] & 255)));
    }

    public boolean getBoolean() {
        if (this.data == null || Array.boxing(this.data).getLength() == 0) {
            throw new InvalidOperationException("The binary data should not be null or empty.");
        }
        return this.data[0] != 0;
    }

    DateTime getFileTime() {
        return DateTime.fromFileTime(getLong());
    }

    public Date getDateTime() {
        return DateTime.toJava(getFileTime());
    }

    public String getString() {
        String value = null;
        if (this.data != null && Array.boxing(this.data).getLength() > 0) {
            long type = this.tag & 65535;
            if (this.mvEntries != null && this.mvEntries.size() > 0) {
                return joinMvEntries();
            }
            switch ((int) type) {
                case 30:
                case 4126:
                    value = CodePage.getDefault().getString(RtfCodec.escapeHighBytes(this.data));
                    break;
                case 31:
                case 4127:
                    value = CodePage.getUnicode().getString(this.data);
                    break;
                default:
                    value = CodePage.getUnicode().getString(this.data);
                    break;
            }
        }
        return stripNulls(value);
    }

    public String getString(int codepage) {
        CodePage page = null;
        if (this.data == null || Array.boxing(this.data).getLength() <= 0) {
            return null;
        }
        try {
            page = CodePage.getEncoding(codepage);
            if (codepage == 20866) {
                page = CodePage.getEncoding(page.getWindowsCodePage());
            }
        } catch (ArgumentException | UnsupportedOperationException ex) {
        }
        String value = null;
        if (this.mvEntries != null && this.mvEntries.size() > 0) {
            return joinMvEntries();
        }
        switch (((int) this.tag) & 65535) {
            case 30:
            case 4126:
                if (page != null) {
                    value = page.getString(this.data);
                    break;
                } else {
                    value = CodePage.getDefault().getString(this.data);
                    break;
                }
            case 31:
            case 4127:
                value = CodePage.getUnicode().getString(this.data);
                break;
            default:
                value = CodePage.getUnicode().getString(this.data);
                break;
        }
        return stripNulls(value);
    }

    @Override
    public String toString() {
        switch (getDataType()) {
            case 2:
                break;
            case 3:
                return HexFormatter2.format(getInt32());
            case 11:
                return BooleanFormatter.format(getBoolean());
            case 20:
                return HexFormatter2.format(getLong());
            case 30:
                return getString();
            case 31:
                return getString();
            case 64:
                return getFileTime().toString();
            case 258:
                return toHexString();
            default:
                return toHexString();
        }
        return ShortFormatter.format(getShort());
    }

    static MapiProperty ofInt32(long tag, long value) {
        MapiProperty p = new MapiProperty(tag, (byte[]) null);
        p.setInt32(value);
        return p;
    }

    static MapiProperty ofInt64(long tag, long low, long high) {
        MapiProperty p = new MapiProperty(tag, (byte[]) null);
        p.setInt64(low, high);
        return p;
    }

    static MapiProperty ofBytes(long tag, byte[] data) {
        MapiProperty p = new MapiProperty(tag, (byte[]) null);
        p.data = data;
        return p;
    }

    static MapiProperty ofDateTime(long tag, DateTime date) {
        MapiProperty p = new MapiProperty(tag, (byte[]) null);
        p.setDateTime(date.Clone());
        return p;
    }

    void setDataCopy(byte[] data) {
        if (data != null && Array.boxing(data).getLength() >= 0) {
            this.data = new byte[Array.boxing(data).getLength()];
            Array.copy(Array.boxing(data), Array.boxing(this.data), Array.boxing(data).getLength());
        }
    }

    void setInt32(long value) {
        this.data = new byte[8];
        this.data[0] = (byte) (value & 255);
        this.data[1] = (byte) ((value & 65280) >> 8);
        this.data[2] = (byte) ((value & 16711680) >> 16);
        this.data[3] = (byte) ((value & 4278190080L) >> 24);
        this.data[4] = 0;
    }

    void setTag(long value) {
        this.tag = value;
    }

    void setInt64(long low, long high) {
        this.data = new byte[8];
        this.data[0] = (byte) (low & 255);
        this.data[1] = (byte) ((low & 65280) >> 8);
        this.data[2] = (byte) ((low & 16711680) >> 16);
        this.data[3] = (byte) ((low & 4278190080L) >> 24);
        this.data[4] = (byte) ((high & 4278190080L) >> 24);
        this.data[5] = (byte) ((high & 16711680) >> 16);
        this.data[6] = (byte) ((high & 65280) >> 8);
        this.data[7] = (byte) (high & 255);
    }

    void setDateTime(DateTime value) {
        long fValue = value.toFileTime();
        this.data = new byte[8];
        this.data[0] = (byte) (fValue & 255);
        this.data[1] = (byte) ((fValue & 65280) >> 8);
        this.data[2] = (byte) ((fValue & 16711680) >> 16);
        this.data[3] = (byte) ((fValue & 4278190080L) >> 24);
        this.data[4] = (byte) ((fValue & 1095216660480L) >> 32);
        this.data[5] = (byte) ((fValue & 280375465082880L) >> 40);
        this.data[6] = (byte) ((fValue & 71776119061217280L) >> 48);
        this.data[7] = (byte) ((fValue & (-72057594037927936L)) >> 56);
    }

    void setData(byte[] value) {
        this.data = value;
    }

    void setName(String value) {
        this.name = value;
    }

    static String stripNulls(String s) {
        return !StringArrayUtil.isNullOrEmpty(s) ? StringArrayUtil.replace(s, "\u0000", "") : s;
    }

    private String joinMvEntries() {
        StringBuilderWriter sb = new StringBuilderWriter();
        for (int i = 0; i < getMVEntries().size(); i++) {
            sb.appendFormat("{0},", new Object[]{getMVEntries().get_Item(i)});
        }
        if (sb.getLength() > 0) {
            return sb.substring(0, sb.getLength() - 1);
        }
        return StringArrayUtil.EMPTY;
    }

    private String toHexString() {
        if (this.data == null) {
            return "";
        }
        StringBuilderWriter sw = new StringBuilderWriter();
        for (int i = 0; i < Array.boxing(this.data).getLength(); i++) {
            sw.appendFormat("{0:X2}", new Object[]{Byte.valueOf(this.data[i])});
        }
        return sw.toString();
    }
}
