/*
 * Models one contact-card property line: a name kept in the value field, parameters, a location, a
 * value-type code, a charset and the raw value text kept in the group field. parse splits a line
 * into tokens and sorts the parameter tokens into type, params, charset and location, and keeps
 * unrecognized ones in additionalValues. toString writes these back in a fixed order ending with a
 * colon and the raw text. The raw text moves to and from bytes through a codec that EncoderFactory
 * picks from the type code, and getDecodedValue and setEncodedValue are the text-level entry
 * points. copy and toVersion21 duplicate every field into a new instance.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class VCardProperty {
    /**
     * Property name, written first by toString. setValue and the String constructor reject null or
     * empty, but the no-argument constructor leaves it null and copy assigns it directly.
     */
    String value;
    /// <summary>
    /// Gets list of parameters that were not recognized while parsing.
    /// </summary>
    final List<String> additionalValues = new List<String>();
    /// <summary>
    /// Gets value encoding.
    /// </summary>
    TextEncoding encoding;
    /// <summary>
    /// Gets value location.
    /// </summary>
    int location;

    /**
     * Raw, possibly encoded value text that toString writes after the colon. toBytes and
     * decodeValue read it, and setBytes, encodeValue and setValueFromBytes write it.
     */
    private String group;
    //property value type
    private int type;

    private String params;

    /// <summary>
    /// Initializes a new instance of the VCardProperty class.
    /// </summary>
    public VCardProperty() {
        // -1 matches no case in any switch, so a new property gets no type marker and no special
        // byte handling until parse or setType assigns a code.
        setType(-1);
    }

    /// <summary>
    /// Initializes a new instance of the VCardProperty class.
    /// </summary>
    public VCardProperty(String value) {
        this();
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }
        this.value = value;
    }

    /// <summary>
    /// Gets the name of the property.
    /// </summary>
    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }
        this.value = value;
    }

    /// <summary>
    /// Gets or sets the raw (possibly encoded) property value.
    /// </summary>
    public final String getGroup() {
        return group;
    }

    public final void setGroup(String value) {
        group = value;
    }

    /// <summary>
    /// Gets property value type.
    /// </summary>
    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    /// <summary>
    /// Gets property value encoding.
    /// </summary>
    public final TextEncoding getEncoding() {
        // Callers never receive null. The UTF-8 fallback only affects what is reported; the field
        // itself stays null.
        TextEncoding result = encoding;
        if (result == null) {
            result = TextEncoding.getUtf8();
        }

        return result;
    }

    public final void setEncoding(TextEncoding value) {
        encoding = value;
    }

    public final List<String> getAdditionalValues() {
        return additionalValues;
    }

    /**
     * Decodes the raw text first and then replaces two separator tokens, one with the platform
     * newline and the other with a comma.
     */
    public final String getJoinedValues() {
        return StringHelper.replace(StringHelper.replace(decodeValue(), zblm.a(new byte[]{}), CharsetUtils.newLine()),
                zblm.a(new byte[]{}), ",");
    }

    /// <summary>
    /// Gets decoded value
    /// </summary>
    public final String getDecodedValue() {
        return decodeValue();
    }

    public final void setEncodedValue(String value) {
        encodeValue(value);
    }

    public final int getLocation() {
        return location;
    }

    public final void setLocation(int value) {
        // Rejects any int that is not a VCardValueLocation constant, so parse can only store
        // locations 1, 2 or 3 through this setter.
        if (!com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(VCardValueLocation.class), value)) {
            throw new ArgumentException(zblm.a(new byte[]{}));
        }
        location = value;
    }

    /// <summary>
    /// Gets the property parameters.
    /// </summary>
    public final String getParams() {
        return params;
    }

    public final void setParams(String value) {
        params = value;
    }

    /// <summary>
    /// Creates a shallow copy of the given property.
    /// </summary>
    /// <returns>Clone of the property</returns>
    public static VCardProperty copy(VCardProperty source) {
        // A null source yields null instead of an exception.
        if (source == null) {
            return null;
        }

        // Always builds the base type, so copying a VCard21Property loses its 2.1 toString layout.
        VCardProperty copy = new VCardProperty();
        copy.encoding = source.encoding;
        copy.setGroup(source.getGroup());
        copy.setType(source.getType());
        copy.value = source.value;
        copy.location = source.location;
        copy.setParams(source.getParams());
        // The strings themselves are shared, but the list is new, so adding to either property's
        // list leaves the other unchanged.
        for (String s : source.additionalValues) {
            copy.additionalValues.addItem(s);
        }
        return copy;
    }

    /**
     * Same field-by-field copy as copy, but into a VCard21Property, so that toString produces the
     * 2.1 layout.
     */
    public final VCard21Property toVersion21() {
        VCard21Property copy = new VCard21Property();
        copy.encoding = encoding;
        copy.setGroup(getGroup());
        copy.setType(getType());
        copy.value = value;
        copy.location = location;
        copy.setParams(getParams());
        for (String s : additionalValues) {
            copy.additionalValues.addItem(s);
        }
        return copy;
    }


    /**
     * With no charset known, the bytes are decoded with defaultEncoding and trimmed of CR/LF.
     * defaultEncoding is kept only if a character above 127 appears, otherwise ASCII is recorded.
     * For example, "Smith" ends as ASCII, while "Müller" (ü is 252) keeps defaultEncoding.
     * defaultEncoding must be non-null in that branch.
     */
    final void setValueFromBytes(byte[] value, TextEncoding defaultEncoding) {
        if (this.encoding == null) {
            setGroup(StringHelper.trimChars(defaultEncoding.getString(value), '\r', '\n'));
            for (int i = 0; i < getGroup().length(); i++) {
                // A non-ASCII character means the given encoding is used
                if (getGroup().charAt(i) > 127) {
                    this.encoding = defaultEncoding;
                    break;
                }
            }

            // Default to US-ASCII
            if (this.encoding == null) {
                setEncoding(TextEncoding.getAscii());
            }
        }
        else {
            // A charset already set, for example by a charset token in parse, takes precedence
            // over defaultEncoding.
            setGroup(StringHelper.trimChars(this.encoding.getString(value), '\r', '\n'));
        }
    }

    public static VCardProperty parse(String line) {
        if (line == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        // The first token is the property name and all the others are parameter candidates.
        List<String> values = new List<String>(Array.toGenericList(splitSemicolons(line)));
        if (values.size() > 0) {
            List<String> processedValues = new List<String>();
            VCardProperty returnValue = new VCardProperty();
            // Cleared so that only a charset token in this line can set it. Otherwise
            // setValueFromBytes may still pick one later.
            returnValue.encoding = null;
            // setValue throws if the first token is empty.
            returnValue.setValue(values.get_Item(0));

            values.removeAt(0);

            for (String value : values) {
                String v = value;
                // The text after the first '=' is trimmed, lowercased and looked up in
                // valueTypeMap. Indexes 0 and 1 give type 1, 2 and 3 give type 0, and 4 gives type
                // 3. Any other index leaves the token unprocessed, so it ends up in
                // additionalValues. Without '=', indexOf returns -1 and the whole token is looked
                // up.
                if (StringHelper.startsWith(v, zblm.a(new byte[]{}), (short) 5)) {
                    switch (valueTypeMap.getIndex(StringHelper.toLower(StringHelper.trim(StringHelper.substring(v, StringHelper.indexOf(v, '=') + 1))))) {
                        case 0:
                        case 1:
                            returnValue.setType(1);
                            processedValues.addItem(value);
                            break;
                        case 2:
                        case 3:
                            returnValue.setType(0);
                            processedValues.addItem(value);
                            break;
                        case 4:
                            returnValue.setType(3);
                            processedValues.addItem(value);
                            break;
                    }
                }
                else if (StringHelper.startsWith(v, zblm.a(new byte[]{}), (short) 5)) {
                    // Params are taken only when '=' is present after position 0, but the token
                    // counts as processed either way.
                    if (StringHelper.indexOf(v, '=') > 0) {
                        returnValue.setParams(StringHelper.trim(StringHelper.substring(v, StringHelper.indexOf(v, '=') + 1)));
                    }

                    processedValues.addItem(value);
                }
                else if (StringHelper.startsWith(v, zblm.a(new byte[]{}), (short) 5)) {
                    // No '=' check is made here, so a token without '=' passes the whole token as
                    // the charset name.
                    returnValue.encoding = EncodingHelper.getEncodingByName(StringHelper.trim(StringHelper.substring(v, StringHelper.indexOf(v, '=') + 1)));
                    processedValues.addItem(value);
                }
                else if (StringHelper.startsWith(v, zblm.a(new byte[]{}), (short) 5)) {
                    // Uses the same lookup table: index 5 gives location 1, index 6 gives location
                    // 3, and 7 or 8 give location 2. Other indexes leave the token unprocessed.
                    switch (valueTypeMap.getIndex(StringHelper.toLower(StringHelper.trim(StringHelper.substring(v, StringHelper.indexOf(v, '=') + 1))))) {
                        case 5:
                            returnValue.setLocation(1);
                            processedValues.addItem(value);
                            break;
                        case 6:
                            returnValue.setLocation(3);
                            processedValues.addItem(value);
                            break;
                        case 7:
                        case 8:
                            returnValue.setLocation(2);
                            processedValues.addItem(value);
                            break;
                    }
                }
            }

            // Removal waits until after the loop because values is being iterated above.
            for (String value : processedValues) {
                values.removeItem(value);
            }

            // The unrecognized tokens that remain keep their original order.
            for (String s : values) {
                returnValue.additionalValues.addItem(s);
            }

            return returnValue;
        }

        // Reached when splitting yields no tokens, which splitSemicolons does for empty input.
        throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
    }

    /**
     * No check is made here, and toString later skips null or empty entries.
     */
    public final void addValue(String s) {
        additionalValues.addItem(s);
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     **/
    @Override
    public String toString() {
        // The line is written in order: name, parameters with commas swapped to semicolons,
        // additional values, type marker (codes 0, 1, 3), charset unless ASCII, colon, raw text,
        // and a newline.
        TextBuilder sb = new TextBuilder(getValue());

        if (!StringHelper.isNullOrEmpty(getParams())) {
            sb.appendFormat(zblm.a(new byte[]{}), new Object[]{StringHelper.replaceChar(getParams(), ',', ';')});
        }
        if (getAdditionalValues() != null) {
            for (String value : getAdditionalValues()) {
                if (!StringHelper.isNullOrEmpty(value)) {
                    sb.appendFormat(zblm.a(new byte[]{}), new Object[]{value});
                }
            }
        }
        switch (getType()) {
            case 0:
                sb.append(zblm.a(new byte[]{}));
                break;
            case 1:
                sb.append(zblm.a(new byte[]{}));
                break;
            case 3:
                sb.append(zblm.a(new byte[]{}));
                break;
        }

        if (getEncoding() != null && !TypeHelper.isInstanceOf(getEncoding(), AsciiEncoding.class)) {
            sb.appendFormat(zblm.a(new byte[]{}), new Object[]{getEncoding().getWebName()});
        }

        sb.append(":");

        sb.append(getGroup());

        String value = getValue();
        if (value == null) {
            value = "";
        }
        // For one name, compared with mode 5, the line is left without a trailing newline.
        if (!StringHelper.areEqual(value, zblm.a(new byte[]{}), (short) 5)) {
            sb.append(CharsetUtils.newLine());
        }

        return sb.toString();
    }

    /**
     * Creates a new object that is a copy of the current instance.
     *
     * @return A new object that is a copy of this instance.
     **/
    public final VCardProperty clone() {
        return copy(this);
    }

    /**
     * Tries a general parse and then three exact formats, returning on the first success. The
     * result goes into the caller's array. The decoded value is recomputed for each attempt, and
     * false is returned only when all four fail.
     */
    public final boolean tryParseDate(DateTime[] value) {
        if (DateTime.tryParse(getDecodedValue(), value)) {
            return true;
        } else if (DateTime.tryParseExact(getDecodedValue(), zblm.a(new byte[]{}), null, 64, value)) {
            return true;
        } else if (DateTime.tryParseExact(getDecodedValue(), zblm.a(new byte[]{}), null, 0, value)) {
            return true;
        } else if (DateTime.tryParseExact(getDecodedValue(), zblm.a(new byte[]{}), null, 0, value)) {
            return true;
        }

        return false;
    }


    /**
     * Empty or null input yields an empty array. Otherwise the text is split on a pattern, and a
     * token in each piece is then turned into a plain semicolon.
     */
    static String[] splitSemicolons(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            return new String[0];
        }

        String[] vals = CharsetConverter.split(text, zblm.a(new byte[]{}));
        for (int i = 0; i < vals.length; i++) {
            vals[i] = StringHelper.replace(vals[i], zblm.a(new byte[]{}), ";");
        }
        return vals;
    }

    /**
     * Same scheme as splitSemicolons, but the token in each piece is turned into a comma.
     */
    static String[] splitCommas(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            return new String[0];
        }

        String[] vals = CharsetConverter.split(text, zblm.a(new byte[]{}));
        for (int i = 0; i < vals.length; i++) {
            vals[i] = StringHelper.replace(vals[i], zblm.a(new byte[]{}), ",");
        }
        return vals;
    }

    /**
     * Each element's semicolons are replaced by a token before joining with ';', so inner
     * semicolons stay distinct from separators. Null elements become empty, so {"a", null, "c"}
     * joins to "a;;c" before a final pattern is removed. A null or empty array yields the empty
     * string.
     */
    static String joinSemicolons(String[] values) {
        if (values != null && values.length > 0) {
            TextBuilder sb = new TextBuilder();
            sb.append((values[0] != null) ? StringHelper.replace(values[0], ";", zblm.a(new byte[]{})) : StringHelper.EMPTY);
            for (int i = 1; i < values.length; i++) {
                sb.append(";");
                sb.append((values[i] != null) ? StringHelper.replace(values[i], ";", zblm.a(new byte[]{})) : StringHelper.EMPTY);
            }

            return CharsetConverter.replace(sb.toString(), zblm.a(new byte[]{}), "");
        }
        return StringHelper.EMPTY;
    }

    /**
     * Lookup table whose indexes drive the switches in parse: 0 to 4 select a value type and 5 to
     * 8 select a location.
     */
    private static final ContactSchema valueTypeMap;

    static {
        valueTypeMap = new ContactSchema(zblm.a(new byte[]{}), "", zblm.a(new byte[]{}), "", zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}));
    }

    /**
     * The raw text is read as ASCII bytes and, when EncoderFactory has a codec for the type code,
     * passed through it. With no codec, or with empty text, the plain ASCII bytes are returned.
     */
    final byte[] toBytes() {
        if (StringHelper.isNullOrEmpty(getGroup())) {
            return TextEncoding.getAscii().getBytes(getGroup());
        }

        CodecBase encoder = EncoderFactory.createEncoder(getType());
        if (encoder != null) {
            byte[] values = TextEncoding.getAscii().getBytes(getGroup());
            MemoryStream ms = new MemoryStream(values);
            MemoryStream os = new MemoryStream();
            encoder.transform(ms, os);
            return os.toArray();
        }

        return TextEncoding.getAscii().getBytes(getGroup());
    }

    /**
     * Null input clears the raw text to empty. Codes 0, 1, 5 and 6 read the codec output as ASCII
     * and apply a replacement. Other codes read it with getEncoding, and with no codec the input
     * is read directly as ASCII.
     */
    final void setBytes(byte[] value) {
        if (value == null) {
            setGroup(StringHelper.EMPTY);
            return;
        }

        CodecBase decoder = EncoderFactory.createDecoder(null, getType());
        if (decoder != null) {
            MemoryStream ms = new MemoryStream(value);
            MemoryStream os = new MemoryStream();
            decoder.transform(ms, os);
            switch (getType()) {
                case 0:
                    setGroup(TextEncoding.getAscii().getString(os.toArray()));
                    setGroup(CharsetConverter.replace(getGroup(), zblm.a(new byte[]{}), zblm.a(new byte[]{})));
                    break;
                case 5:
                case 6:
                case 1:
                    setGroup(StringHelper.replace(TextEncoding.getAscii().getString(os.toArray()), zblm.a(new byte[]{}), zblm.a(new byte[]{})));
                    break;
                default:
                    setGroup(getEncoding().getString(os.toArray()));
                    break;
            }
        } else {
            setGroup(TextEncoding.getAscii().getString(value));
        }
    }

    /**
     * Null or empty raw text is returned unchanged. The text is turned into bytes as ASCII for
     * codes 0, 1, 5 and 6, or with getEncoding otherwise. It is then run through the codec from
     * createEncoder, and the output is read with getEncoding.
     */
    private String decodeValue() {
        if (StringHelper.isNullOrEmpty(getGroup())) {
            return getGroup();
        }

        CodecBase decoder = EncoderFactory.createEncoder(getType());
        if (decoder != null) {
            byte[] values = new byte[0];
            switch (getType()) {
                case 0:
                case 5:
                case 6:
                case 1:
                    values = TextEncoding.getAscii().getBytes(getGroup());
                    break;
                default:
                    values = getEncoding().getBytes(getGroup());
                    break;
            }

            MemoryStream ms = new MemoryStream(values);
            MemoryStream os = new MemoryStream();
            decoder.transform(ms, os);

            return getEncoding().getString(os.toArray());
        } else {
            return getGroup();
        }
    }

    /**
     * detectEncoding runs first so that getEncoding matches the text before it is turned into
     * bytes. For type 0 the codec output is trimmed of trailing '=', CR and LF and has a pattern
     * replaced. Codes 1, 5 and 6 keep the output as ASCII, and other codes read it with
     * getEncoding.
     */
    private void encodeValue(String value) {
        byte[] values;
        if (StringHelper.isNullOrEmpty(value)) {
            setGroup(value);
        } else {
            detectEncoding(value);
            CodecBase encoder = EncoderFactory.createDecoder(null, getType());
            if (encoder != null) {
                values = getEncoding().getBytes(value);
                MemoryStream ms = new MemoryStream(values);
                MemoryStream os = new MemoryStream();
                encoder.transform(ms, os);

                switch (getType()) {
                    case 0:
                        setGroup(TextEncoding.getAscii().getString(os.toArray()));
                        setGroup(StringHelper.trimEndChars(getGroup(), '=', '\r', '\n'));
                        setGroup(CharsetConverter.replace(getGroup(), zblm.a(new byte[]{}), zblm.a(new byte[]{})));
                        break;
                    case 5:
                    case 6:
                    case 1:
                        setGroup(TextEncoding.getAscii().getString(os.toArray()));
                        break;
                    default:
                        setGroup(getEncoding().getString(os.toArray()));
                        break;
                }
            } else {
                setGroup(value);
            }
        }
    }

    /**
     * An explicit non-ASCII charset is never overridden. For example, "Zoë" (ë is 235) switches an
     * unset or ASCII encoding to UTF-8, while plain ASCII text sets ASCII. A null value leaves the
     * field untouched.
     */
    private void detectEncoding(String value) {
        if (encoding == null || TypeHelper.isInstanceOf(encoding, AsciiEncoding.class)) {
            if (value != null) {
                for (int i = 0; i < value.length(); i++) {
                    // If any char has high bits set then assume UTF8
                    if (value.charAt(i) > 127) {
                        encoding = TextEncoding.getUtf8();
                        return;
                    }
                }

                encoding = TextEncoding.getAscii();
            }
        }
    }
}
