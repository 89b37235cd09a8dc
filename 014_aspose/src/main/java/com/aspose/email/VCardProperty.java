/*
 * Holds one vCard property: its name, parameters, charset, transfer-encoding type, value location
 * and text encoding. It also converts between that property and its line form. parseLine splits a
 * line at the first colon, and parseFields turns the left part into a property, moving recognised
 * parameters into fields. setValueWithEncoding then stores the right part. The value field always
 * keeps the still-encoded text, and getDecodedValue and setDecodedValue pass through decodeValue
 * and encodeValue. Those pick a TransferCodec from the encoding type and get the byte encoding
 * from getEncoding. toString writes the property back, and copy, copyToTyped and copyToPlain move
 * the state into instances whose toString differs.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.SystemEnvironment;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.b.ObjectHelper;

class VCardProperty
{
    /**
     * Prefixes that isUnknownParam checks to keep parameters out of toString. Each constructor in
     * the hierarchy assigns its own list, and the last assignment wins.
     */
    protected List<String> knownParams;

    /**
     * Still-encoded text after the colon. The readable form is derived from it again on every
     * getDecodedValue call.
     */
    private String value;

    /**
     Gets/sets the encoding type.
     
     This is vCard encoding type, and not text encoding.
    */
    private int encodingType;

    /**
     * -1 means no transfer encoding. parseFields assigns 0, 1 or 3, and the codec methods also
     * treat 5 and 6 like 1.
     */
    public final int getEncodingType()
    {
        return encodingType;
    }

    public final void setEncodingType(int value)
    {
        encodingType = value;
    }

    /**
     * Null means no text encoding has been chosen yet. parseFields clears it, and
     * setValueWithEncoding and detectEncoding fill it from the content. toString writes it as a
     * parameter unless it is ASCII.
     */
    com.aspose.email.internal.text.Encoding encoding;

    /**
     * Falls back to UTF-8, so in this class it never returns null. Code that must know whether an
     * encoding was chosen reads the field directly, as setValueWithEncoding and detectEncoding do.
     */
    public com.aspose.email.internal.text.Encoding getEncoding()
    {
        com.aspose.email.internal.text.Encoding result = encoding;
        if (result == null)
        {
            result = com.aspose.email.internal.text.Encoding.getUTF8();
        }
        return result;
    }

    public void setEncoding(com.aspose.email.internal.text.Encoding value)
    {
        encoding = value;
    }

    /**
     * Holds the parameters parseFields did not take over. getParams returns this same list, so
     * changes made through it change the property.
     */
    final List<String> params = new List<String>();

    public final List<String> getParams()
    {
        return params;
    }

    /**
     * Decodes the value, then replaces one resource sequence with the platform newline and another
     * with a comma, in that order.
     */
    public final String getJoinedValue()
    {
        return StringHelper.replace(StringHelper.replace(decodeValue(), ResourceStringReader.decodeString(new byte[]{}), SystemEnvironment.getNewLine()), ResourceStringReader.decodeString(new byte[]{}), ",");
    }

    public final String getDecodedValue()
    {
        return decodeValue();
    }

    public final void setDecodedValue(String value)
    {
        encodeValue(value);
    }

    /**
     Gets/sets value location.
    */
    int valueLocation;

    public final int getValueLocation()
    {
        return valueLocation;
    }

    /**
     * Throws ArgumentException for values not defined in VCardValueLocation. copy, copyToTyped and
     * copyToPlain assign the field directly and bypass this check.
     */
    public final void setValueLocation(int value)
    {
        if (!com.aspose.email.system.Enum.isDefined(TypeHelper.getType(VCardValueLocation.class), value))
        {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        valueLocation = value;
    }

    /**
     Value for CharSet as it goes to the actual vCard.
     
     If set to null or an empty string, no charset is included.
    */
    private String charset;

    public final String getCharset()
    {
        return charset;
    }

    public final void setCharset(String value)
    {
        charset = value;
    }

    /**
     * Starts with encoding type -1, no transfer encoding, and seeds the prefix list that
     * isUnknownParam uses in toString.
     */
    public VCardProperty()
    {
        setEncodingType(-1);
        knownParams = new List<String>();
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem("");
    }

    /**
     * The encoding field stays null, so getEncoding reports UTF-8 until one is set.
     */
    public VCardProperty(String name)
    {
        this();
        this.name = name;
    }

    /**
     Gets/Sets the name of the property.
    */
    String name;

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    /**
     Gets/sets the value of this property as it appears in the vCard, i.e. still encoded.
    */
    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    /**
     Sets the value from its bytes. Without an encoding of its own, the property keeps the given one
     only if the decoded text contains non-ASCII characters, otherwise it switches to ASCII.
    */
    final void setValueWithEncoding(byte[] value, com.aspose.email.internal.text.Encoding valueEncoding)
    {
        if (this.encoding == null)
        {
            // Trailing CR and LF are trimmed. Any character above 0x7F keeps valueEncoding:
            // decoding "café" keeps UTF-8, while "cafe" ends with ASCII.
            setValue(StringHelper.trimEnd(valueEncoding.decode(value), '\r', '\n'));
            for (int i = 0; i < getValue().length(); i++)
            {
                if (getValue().charAt(i) > '\u007f')
                {
                    this.encoding = valueEncoding;
                    break;
                }
            }

            if (this.encoding == null)
            {
                setEncoding(com.aspose.email.internal.text.Encoding.getASCII());
            }
        }
        else
        {
            // Once an encoding is set, for example from a parameter in parseFields, valueEncoding
            // is ignored and the stored encoding decodes the bytes.
            setValue(StringHelper.trimEnd(encoding.decode(value), '\r', '\n'));
        }
    }

    /**
     Parses the part of a property line before the colon: the name followed by its parameters.
    */
    public static VCardProperty parseFields(String text)
    {
        // Null throws ArgumentNullException. An empty string gives an empty array from splitValues
        // and throws ArgumentException below.
        if (text == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        List<String> parsedFields = new List<String>(Array.toGenericList(VCardProperty.splitValues(text)));
        if (parsedFields.size() <= 0)
        {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        VCardProperty property = new VCardProperty();
        // The field must stay null unless an encoding parameter sets it, because
        // setValueWithEncoding detects an encoding from the content only while the field is null.
        property.encoding = null;

        // The first field is the name of the property.
        property.setName(parsedFields.get_Item(0));
        // Removing the name first leaves only parameters for the loop.
        parsedFields.removeAt(0);

        // Parameters taken over into the property's own fields.
        List<String> removes = new List<String>();

        // Matched fields are collected in removes and taken out after the loop, not during the
        // iteration over parsedFields.
        for (String s : parsedFields)
        {
            if (StringHelper.startsWith(s, ResourceStringReader.decodeString(new byte[]{}), (short) 5))
            {
                // The text after the first '=' is trimmed, upper-cased and looked up in nameTable.
                // Indexes 0 and 1 give encoding type 1, 2 and 3 give type 0, and 4 gives type 3.
                // Without '=', indexOf returns -1, so the substring starts at 0 and the whole
                // field is looked up. Unmatched values stay in params.
                switch (nameTable.indexOf(StringHelper.toUpper(StringHelper.trim(StringHelper.substringFrom(s, StringHelper.indexOf(s, '=') + 1)))))
                {
                    case 0:
                    case 1:
                        property.setEncodingType(1);
                        removes.addItem(s);
                        break;
                    case 2:
                    case 3:
                        property.setEncodingType(0);
                        removes.addItem(s);
                        break;
                    case 4:
                        property.setEncodingType(3);
                        removes.addItem(s);
                        break;
                    default:
                        break;
                }
            }
            else if (StringHelper.startsWith(s, ResourceStringReader.decodeString(new byte[]{}), (short) 5))
            {
                // A field with no '=' after its first character is still removed, but the charset
                // stays unset.
                if (StringHelper.indexOf(s, '=') > 0)
                {
                    property.setCharset(StringHelper.trim(StringHelper.substringFrom(s, StringHelper.indexOf(s, '=') + 1)));
                }
                removes.addItem(s);
            }
            else if (StringHelper.startsWith(s, ResourceStringReader.decodeString(new byte[]{}), (short) 5))
            {
                // The looked-up result replaces the encoding field, which parseLine and
                // setValueWithEncoding then use for the value bytes.
                property.encoding = TextEncodingUtils.getEncodingByName(StringHelper.trim(StringHelper.substringFrom(s, StringHelper.indexOf(s, '=') + 1)));
                removes.addItem(s);
            }
            else if (StringHelper.startsWith(s, ResourceStringReader.decodeString(new byte[]{}), (short) 5))
            {
                // Index 5 gives value location 1, 6 gives 3, and 7 or 8 give 2. Values not matched
                // stay as plain parameters.
                switch (nameTable.indexOf(StringHelper.toUpper(StringHelper.trim(StringHelper.substringFrom(s, StringHelper.indexOf(s, '=') + 1)))))
                {
                    case 5:
                        property.setValueLocation(1);
                        removes.addItem(s);
                        break;
                    case 6:
                        property.setValueLocation(3);
                        removes.addItem(s);
                        break;
                    case 7:
                    case 8:
                        property.setValueLocation(2);
                        removes.addItem(s);
                        break;
                    default:
                        break;
                }
            }
        }
        // removes holds one entry per matched field, so identical duplicate fields are each
        // removed.
        for (String s : removes)
        {
            parsedFields.removeItem(s);
        }

        // Whatever was not recognised stays as a plain parameter.
        for (String s : parsedFields)
        {
            property.params.addItem(s);
        }

        return property;
    }

    public final void addParam(String value)
    {
        params.addItem(value);
    }

    @Override
    public String toString()
    {
        // Writes the name, the charset with commas turned into semicolons, unknown params, an
        // encoding marker, a text-encoding parameter, then ':' and the raw value.
        TextBuilder result = new TextBuilder(getName());

        // CharSet
        if (!StringHelper.isNullOrEmpty(getCharset()))
        {
            result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { StringHelper.replaceChar(getCharset(), ',', ';') });
        }

        // Params that are not among the known ones
        if (getParams() != null)
        {
            for (String param : getParams())
            {
                if (isUnknownParam(param))
                {
                    result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { param });
                }
            }
        }

        // Encoding=
        switch (getEncodingType())
        {
            case 0:
                result.append(ResourceStringReader.decodeString(new byte[]{}));
                break;
            case 1:
                result.append(ResourceStringReader.decodeString(new byte[]{}));
                break;
            // Type 3, which parseFields can assign, has a marker here as well as types 0 and 1.
            case 3:
                result.append(ResourceStringReader.decodeString(new byte[]{}));
                break;
            default:
                break;
        }

        // getEncoding falls back to UTF-8, so a null field still writes the UTF-8 body name; only
        // an ASCII encoding suppresses the parameter.
        if (getEncoding() != null && !TypeHelper.isInstanceOf(getEncoding(), AsciiEncoding.class))
        {
            result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { getEncoding().getBodyName() });
        }

        // Value
        result.append(":");
        result.append(getValue());

        String tempName = getName();
        if (tempName == null)
        {
            tempName = "";
        }

        // The platform newline ends the line unless the name, with null counted as empty, equals a
        // particular resource name.
        if (!StringHelper.areEqual(tempName, ResourceStringReader.decodeString(new byte[]{}), (short) 5))
        {
            result.append(SystemEnvironment.getNewLine());
        }

        return result.toString();
    }

    /**
     Returns true if the string is not a known property param type.
    */
    protected final boolean isUnknownParam(String text)
    {
        // Null or empty text is never reported unknown. Otherwise, any knownParams entry that the
        // text starts with marks it as known.
        if (StringHelper.isNullOrEmpty(text))
        {
            return false;
        }

        for (String value : knownParams)
        {
            if (StringHelper.startsWith(text, value, (short) 5))
            {
                return false;
            }
        }

        return true;
    }

    /**
     Makes a copy of this object.
    */
    public final VCardProperty duplicate()
    {
        // Delegates to copy, which always returns a base VCardProperty, even when called on a
        // subclass instance.
        return VCardProperty.copy(this);
    }

    /**
     Tries to read the decoded value as a date, first in the general form, then in three fixed formats.
    */
    public final boolean tryParseDate(DateTime[] times)
    {
        // times acts as an out holder, filled by the first attempt that succeeds. Each attempt
        // decodes the value again, and the exact parses pass a null format provider with style 64
        // or 0.
        if (DateTime.tryParse(getDecodedValue(), times))
        {
            return true;
        }
        if (DateTime.tryParseExact(getDecodedValue(), ResourceStringReader.decodeString(new byte[]{}), null, 64, times))
        {
            return true;
        }
        if (DateTime.tryParseExact(getDecodedValue(), ResourceStringReader.decodeString(new byte[]{}), null, 0, times))
        {
            return true;
        }
        if (DateTime.tryParseExact(getDecodedValue(), ResourceStringReader.decodeString(new byte[]{}), null, 0, times))
        {
            return true;
        }
        return false;
    }

    /**
     Returns a copy of the given property, or null for null.
    */
    public static VCardProperty copy(VCardProperty vProp)
    {
        if (vProp == null)
        {
            return null;
        }

        // Copies the encoding field rather than getEncoding, so a null encoding stays null. Params
        // are copied entry by entry, so the two lists are independent.
        VCardProperty newProp = new VCardProperty();
        newProp.encoding = vProp.encoding;
        newProp.setValue(vProp.getValue());
        newProp.setEncodingType(vProp.getEncodingType());
        newProp.name = vProp.name;
        newProp.valueLocation = vProp.valueLocation;
        newProp.setCharset(vProp.getCharset());

        for (String param : vProp.params)
        {
            newProp.params.addItem(param);
        }

        return newProp;
    }

    public final VCardTypedProperty copyToTyped()
    {
        // Carries the encoding field over, so the typed toString writes the same text-encoding
        // parameter as the source.
        VCardTypedProperty newProp = new VCardTypedProperty();
        newProp.encoding = encoding;
        newProp.setValue(getValue());
        newProp.setEncodingType(getEncodingType());
        newProp.name = name;
        newProp.valueLocation = valueLocation;
        newProp.setCharset(getCharset());

        for (String param : params)
        {
            newProp.params.addItem(param);
        }

        return newProp;
    }

    public final VCardPlainProperty copyToPlain()
    {
        // The encoding field is not copied, because VCardPlainProperty reports UTF-8 regardless.
        VCardPlainProperty newProp = new VCardPlainProperty();
        newProp.setValue(getValue());
        newProp.setEncodingType(getEncodingType());
        newProp.name = name;
        newProp.valueLocation = valueLocation;
        newProp.setCharset(getCharset());

        for (String param : params)
        {
            newProp.params.addItem(param);
        }

        return newProp;
    }

    /**
     Parses one whole line into a property; returns null for an empty line or one without a colon.
    */
    public static VCardProperty parseLine(String line)
    {
        if (StringHelper.isNullOrEmpty(line))
        {
            return null;
        }

        // A colon at position 0 gives null, as does no colon: ":x" returns null, while "N:x" gives
        // name N and value x.
        int cc = StringHelper.indexOf(line, ':');
        if (cc > 0)
        {
            String key = StringHelper.substring(line, 0, cc);
            // A trailing colon gives an empty value instead of an out-of-range substring.
            String value = cc + 1 < line.length() ? StringHelper.substringFrom(line, cc + 1) : StringHelper.EMPTY;
            // Properties up to colon.
            VCardProperty prop = VCardProperty.parseFields(key);

            // Uses the encoding set by an encoding parameter; with none, getEncoding in this class
            // already gives UTF-8.
            com.aspose.email.internal.text.Encoding encoding = prop.getEncoding();
            if (encoding == null)
            {
                encoding = com.aspose.email.internal.text.Encoding.getUTF8();
            }

            // The text is turned into bytes with the parsed encoding and decoded again in
            // setValueWithEncoding with that same encoding. If none was parsed, UTF-8 is used both
            // ways, and the result switches to ASCII when all characters are below 0x80.
            prop.setValueWithEncoding(encoding.encode(value), com.aspose.email.internal.text.Encoding.getUTF8());
            return prop;
        }

        return null;
    }

    /**
     Splits the values at every unescaped ; semicolon.
    */
    static String[] splitValues(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return new String[0];
        }
        // Splits with a resource pattern, then replaces one resource sequence in each piece with
        // ';'. An empty or null input returns an empty array instead of calling the splitter.
        String[] regex = PatternMatcher.split(value, ResourceStringReader.decodeString(new byte[]{}));
        for (int i = 0; i < regex.length; i++)
        {
            regex[i] = StringHelper.replace(regex[i], ResourceStringReader.decodeString(new byte[]{}), ";");
        }

        return regex;
    }

    /**
     Splits the values at every unescaped , comma.
    */
    static String[] splitCommaValues(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return new String[0];
        }
        // Same steps as splitValues, with a different pattern and ',' as the replacement.
        String[] regex = PatternMatcher.split(value, ResourceStringReader.decodeString(new byte[]{}));
        for (int i = 0; i < regex.length; i++)
        {
            regex[i] = StringHelper.replace(regex[i], ResourceStringReader.decodeString(new byte[]{}), ",");
        }

        return regex;
    }

    /**
     Escapes semicolons in the values and joins them with ; separators.
    */
    static String joinValues(String[] values)
    {
        // Null or empty arrays give an empty string. Null entries become empty pieces, so {"a",
        // null, "b"} gives "a", an empty piece and "b" joined by ';'.
        if (values == null || values.length <= 0)
        {
            return StringHelper.EMPTY;
        }

        TextBuilder output = new TextBuilder();
        output.append((values[0] != null) ? StringHelper.replace(values[0], ";", ResourceStringReader.decodeString(new byte[]{})) : StringHelper.EMPTY);
        for (int i = 1; i < values.length; i++)
        {
            output.append(";");
            output.append((values[i] != null) ? StringHelper.replace(values[i], ";", ResourceStringReader.decodeString(new byte[]{})) : StringHelper.EMPTY);
        }

        // After joining, every match of a resource pattern is removed from the whole result.
        String result = PatternMatcher.replace(output.toString(), ResourceStringReader.decodeString(new byte[]{}), "");
        return result;
    }

    final byte[] getEncodingBytes()
    {
        // A null or empty value is encoded straight to ASCII. Otherwise the ASCII bytes of the
        // value go through the decoder chosen by encodingType.
        if (StringHelper.isNullOrEmpty(getValue()))
        {
            return com.aspose.email.internal.text.Encoding.getASCII().encode(getValue());
        }

        TransferCodec xform = TransferCodecs.createDecoder(getEncodingType());
        if (xform != null)
        {
            byte[] anotherEncodedValue = com.aspose.email.internal.text.Encoding.getASCII().encode(getValue());
            MemoryStream i = new MemoryStream(anotherEncodedValue);
            MemoryStream o = new MemoryStream();
            xform.transform(i, o);
            return o.toArray();
        }
        else
        {
            // Without a decoder for the type, the raw ASCII bytes of the value are returned.
            return com.aspose.email.internal.text.Encoding.getASCII().encode(getValue());
        }
    }

    /**
     Sets the internal value from the given content bytes, encoding them by the encoding type if one applies.
    */
    final void setValueFromBytes(byte[] data)
    {
        // Null data gives an empty value, not null.
        if (data == null)
        {
            setValue(StringHelper.EMPTY);
            return;
        }

        TransferCodec xform = TransferCodecs.createEncoder(null, getEncodingType());
        if (xform != null)
        {
            MemoryStream i = new MemoryStream(data);
            MemoryStream o = new MemoryStream();
            xform.transform(i, o);
            // For type 0 the ASCII output has a resource pattern replaced, and for 1, 5 and 6 one
            // resource sequence is replaced. Other codec types decode the output with getEncoding.
            switch (getEncodingType())
            {
                case 0:
                    setValue(com.aspose.email.internal.text.Encoding.getASCII().decode(o.toArray()));
                    setValue(PatternMatcher.replace(getValue(), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{})));
                    break;
                case 1:
                case 5:
                case 6:
                    setValue(StringHelper.replace(com.aspose.email.internal.text.Encoding.getASCII().decode(o.toArray()), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{})));
                    break;
                default:
                    setValue(getEncoding().decode(o.toArray()));
                    break;
            }
        }
        else
        {
            // Without a codec the bytes are read as ASCII.
            setValue(com.aspose.email.internal.text.Encoding.getASCII().decode(data));
        }
    }

    /**
     Returns the value with its vCard encoding (per the encoding type) undone.
    */
    private String decodeValue()
    {
        // A null or empty value is returned as it is.
        if (StringHelper.isNullOrEmpty(getValue()))
        {
            return getValue();
        }

        TransferCodec xform = TransferCodecs.createDecoder(getEncodingType());
        if (xform != null)
        {
            byte[] anotherEncodedValue = new byte[0];
            // For types 0, 1, 5 and 6 the stored text is turned into bytes as ASCII; other types
            // use getEncoding. The codec output is always read back with getEncoding.
            switch (getEncodingType())
            {
                case 0:
                case 1:
                case 5:
                case 6:
                    anotherEncodedValue = com.aspose.email.internal.text.Encoding.getASCII().encode(getValue());
                    break;
                default:
                    anotherEncodedValue = getEncoding().encode(getValue());
                    break;
            }
            MemoryStream i = new MemoryStream(anotherEncodedValue);
            MemoryStream o = new MemoryStream();
            xform.transform(i, o);
            return getEncoding().decode(o.toArray());
        }
        else
        {
            return getValue();
        }
    }

    /**
     Sets the Value string from the given decoded string, encoding it by the encoding type.
    */
    private void encodeValue(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            setValue(value);
            return;
        }

        // detectEncoding must run before getEncoding is read, so text with non-ASCII characters
        // switches an unset or ASCII encoding to UTF-8 before bytes are produced.
        detectEncoding(value);
        TransferCodec xform = TransferCodecs.createEncoder(null, getEncodingType());
        if (xform != null)
        {
            byte[] bytes = getEncoding().encode(value);
            MemoryStream i = new MemoryStream(bytes);
            MemoryStream o = new MemoryStream();
            xform.transform(i, o);
            switch (getEncodingType())
            {
                case 0:
                    setValue(com.aspose.email.internal.text.Encoding.getASCII().decode(o.toArray()));
                    // For type 0, each '=' followed by CR and LF is removed from the codec output,
                    // and then a resource pattern is replaced.
                    setValue(StringHelper.removeSequence(getValue(), '=', '\r', '\n'));
                    setValue(PatternMatcher.replace(getValue(), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{})));
                    break;
                case 1:
                case 5:
                case 6:
                    setValue(com.aspose.email.internal.text.Encoding.getASCII().decode(o.toArray()));
                    break;
                default:
                    setValue(getEncoding().decode(o.toArray()));
                    break;
            }
        }
        else
        {
            // Without a codec for the type, the text is stored exactly as given.
            setValue(value);
        }
    }

    /**
     Picks UTF-8 or ASCII from the string content when no specific encoding is set yet.
    */
    private void detectEncoding(String value)
    {
        // Runs only while the field is null or ASCII, so an encoding taken from a parameter is
        // kept. With a null field, "Müller" sets UTF-8 and "Muller" sets ASCII.
        if ((encoding == null || TypeHelper.isInstanceOf(encoding, AsciiEncoding.class)) && value != null)
        {
            for (int i = 0; i < value.length(); i++)
            {
                if (value.charAt(i) > '\u007f')
                {
                    encoding = com.aspose.email.internal.text.Encoding.getUTF8();
                    return;
                }
            }
            encoding = com.aspose.email.internal.text.Encoding.getASCII();
        }
    }

    /**
     Maps the parameter values recognised in parseFields to the case numbers used there.
    */
    private static final StringSwitchMap nameTable = new StringSwitchMap(ResourceStringReader.decodeString(new byte[]{}), "", ResourceStringReader.decodeString(new byte[]{}), "", ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));


	/**
	 * Colon, semicolon and comma, the characters that separate fields, parameters and list items
	 * in a property line.
	 */
	private static final char[] SEPARATORS = new char[] { (char) 0x3A, (char) 0x3B, (char) 0x2C };

	/**
	 * A null value gives false; otherwise it is true if any separator occurs in the raw value.
	 */
	protected boolean hasSeparator() {
		String value = getValue();
		
		if(value != null && StringHelper.indexOfAny(value, SEPARATORS) > -1)
		{
			return true;
		}
		return false;
	}

/**
 * Name constants shared in the package, each decoded once when the class is initialised.
 */
static final String NAME_01 = StringDecoder.decodeString(new byte[] {});

static final String NAME_02 = StringDecoder.decodeString(new byte[] {});

static final String NAME_03 = StringDecoder.decodeString(new byte[] {});

static final String NAME_04 = StringDecoder.decodeString(new byte[] {});

static final String NAME_05 = StringDecoder.decodeString(new byte[] {});

static final String NAME_06 = StringDecoder.decodeString(new byte[] {});

static final String NAME_07 = StringDecoder.decodeString(new byte[] {});

static final String NAME_08 = StringDecoder.decodeString(new byte[] {});

static final String NAME_09 = StringDecoder.decodeString(new byte[] {});

static final String NAME_10 = StringDecoder.decodeString(new byte[] {});

static final String NAME_11 = StringDecoder.decodeString(new byte[] {});

static final String NAME_12 = StringDecoder.decodeString(new byte[] {});

static final String NAME_13 = StringDecoder.decodeString(new byte[] {});

static final String NAME_14 = StringDecoder.decodeString(new byte[] {});

static final String NAME_15 = StringDecoder.decodeString(new byte[] {});

static final String NAME_16 = StringDecoder.decodeString(new byte[] {});

static final String NAME_17 = StringDecoder.decodeString(new byte[] {});

static final String NAME_18 = StringDecoder.decodeString(new byte[] {});

static final String NAME_19 = StringDecoder.decodeString(new byte[] {});

static final String NAME_20 = StringDecoder.decodeString(new byte[] {});

static final String NAME_21 = StringDecoder.decodeString(new byte[] {});

static final String NAME_22 = StringDecoder.decodeString(new byte[] {});

	/**
	 * Сравнение на равенство с другим экземпляром класса.
	 * 
	 * @param other Объект, с которым сравнивается текущий.
	 * 
	 * @return True, если указанный объект равен текущему.
	 */
	public boolean equalsProperty(VCardProperty other) {
		if (ObjectHelper.referenceEquals(null, other)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other)) {
			return true;
		}

		// Only the name and the raw value are compared, so parameters, charset and encodings do
		// not affect equality. The name comparison is exact, and hashCode upper-cases it, so equal
		// names still give equal hashes.
		return	ObjectHelper.areEqual(other.name, name) &&
				ObjectHelper.areEqual(other.getValue(), getValue());
	}

	/**
	 * Сравнение на равенство с другим объектом.
	 * 
	 * @param obj Объект, с которым сравнивается текущий.
	 * 
	 * @return True, если указанный объект равен текущему.
	 */
	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		// The runtime type of obj must be exactly VCardProperty, so a subclass instance passed in
		// is equal only if it is this same object.
		if (ObjectHelper.getType(obj) != TypeHelper.typeOf(VCardProperty.class)) {
			return false;
		}

		return equalsProperty((VCardProperty) obj);
	}

	/**
	 * @return Целочисленное хеш-значение для текущего объекта.
	 */
	@Override
	public int hashCode() {
		// Null name and value count as empty. The name is upper-cased, so "tel" and "TEL" hash the
		// same for the same value.
		String name = (this.name != null) ? this.name : "";
		String value = getValue();
		value = (value != null) ? value : "";

		return StringHelper.toUpperInvariant(name).hashCode() + value.hashCode();
	}
}
