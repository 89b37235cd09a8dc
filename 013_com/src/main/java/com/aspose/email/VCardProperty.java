/*
 * Models one vCard content line: a name, the raw value, a type list, an encoding-type code, a text
 * encoding, a value location and leftover parameters. parse splits the text before the first colon
 * into chunks. It applies the encoding, type, charset and value-location chunks to fields and
 * keeps the rest as parameters. toString writes those parts back, then a colon and the raw value.
 * The stored value stays encoded: decodeValue, encodeValue, toBytes and setBytes each pick a
 * ContentDecoder from the encoding-type code, so that code must be set before the value is
 * converted.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.LineSeparators;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class VCardProperty
{
    /**
     * Package-visible so copyOf and toLocatedProperty can assign it directly, bypassing the
     * null/empty check in setName.
     */
    String name;
    private String value;
    private String typeValues;
    /**
     * Code passed to ExtensionLookup to choose a ContentDecoder; the no-arg constructor sets -1,
     * and parse only ever sets 0, 1 or 3.
     */
    private int encodingType;
    /**
     * Leftover raw chunks that toString writes back; the list is final and getParameters hands out
     * this same list, so additions through it change the property.
     */
    final List<String> parameters = new List<String>();

    /**
     * Null is reported as UTF-8 by getEncoding, so toString then still writes a charset part; only
     * an ASCII instance suppresses it.
     */
    TextEncoding encoding;
    /**
     * Expected to hold a VCardValueLocation constant; setValueLocation rejects other values, but
     * the copy methods assign the field directly.
     */
    int valueLocation;

    /**
     * Constructor for VCardProperty
     */
    public VCardProperty()
    {
        // Starts at -1, a code that parse never assigns, so a fresh property is distinguishable
        // from any parsed encoding type.
        setEncodingType(-1);
    }

    /**
     * Constructor for VCardProperty
     */

    public VCardProperty(String name)
    {
        this();
        // Null or empty names throw ArgumentException; the chained this() has already set the
        // encoding type.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(name)) throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.name = name;
    }

    /**
     * Name of the VCard property
     */
    public final String getName()
    {
        return name;
    }
    public final void setName(String value)
    {
        // parse sets the name through here, so an empty first chunk makes parse throw rather than
        // return null.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value)) throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        name = value;
    }

    /**
     * Value of the VCard property
     */

    public final String getValue() {
        return value;
    }
    public final void setValue(String value)
    {
        // Stores the text exactly as given, still in its encoded form; setText is the path that
        // encodes plain text first.
        this.value = value;
    }
    /**
     * Preferred encoding type
     */

    public final int getEncodingType() {
        return encodingType;
    }

    public final void setEncodingType(int value) {
        this.encodingType = value;
    }

    /**
     * Preferred text encoding
     */

    public final TextEncoding getEncoding()
    {
        TextEncoding tempVar = encoding;
        // The UTF-8 fallback is not stored, so the field stays null and detectEncoding still
        // treats the encoding as undecided.
        return tempVar == null ? TextEncoding.getUtf8() : tempVar;
    }
    public final void setEncoding(TextEncoding value) {
        encoding = value;
    }

    /**
     * List of parameters
     */
    public final List<String> getParameters()
    {
        // Returns the live list, not a copy; anything added shows up in toString and in later
        // copies.
        return parameters;
    }

    /**
     * returns formatted value
     */
    public final String getFormattedValue()
    {
        // Decodes first, then replaces one sequence with the platform line separator and
        // afterwards another with a comma, in that order.
        return com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(getDecodedValue(), ResourceStringDecoder.decode(new byte[]{}), LineSeparators.newLine()), ResourceStringDecoder.decode(new byte[]{}), ",");
    }

    /**
     * returns the decoded value
     */
    public final String getDecodedValue() {
        return decodeValue();
    }
    public final void setText(String value)
    {
        // Delegates to encodeValue, which may also replace a missing or ASCII text encoding before
        // storing the encoded result.
        encodeValue(value);
    }

    public final int getValueLocation()
    {
        return valueLocation;
    }
    public final void setValueLocation(int value)
    {
        // parse passes 1, 2 and 3 through this check, so it throws if any of those is not a
        // defined constant.
        if (!com.aspose.email.system.Enum.isDefined(TypeCaster.toType(VCardValueLocation.class), value))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        valueLocation = value;
    }

    public final String getTypeValues() {
        return typeValues;
    }

    public final void setTypeValues(String value) {
        typeValues = value;
    }

    /**
     * Null in gives null out. Each field is copied separately; the parameter list is a new list
     * holding the same strings, so adding to the copy leaves the source unchanged, while the
     * encoding object is shared.
     */
    static VCardProperty copyOf(VCardProperty source)
    {
        if (source == null) return null;

        VCardProperty property = new VCardProperty();
        // The field is copied rather than getEncoding, so a null encoding stays null instead of
        // becoming UTF-8.
        property.encoding = source.encoding;
        property.setValue(source.getValue());
        property.setEncodingType(source.getEncodingType());
        property.name = source.name;
        property.valueLocation = source.valueLocation;
        property.setTypeValues(source.getTypeValues());

        for (String parameter : source.parameters)
        {
            property.parameters.addItem(parameter);
        }
        return property;
    }

    /**
     * Converts to <see cref="VCardLocatedProperty"/>
     */
    public final VCardLocatedProperty toLocatedProperty()
    {
        // Same field-by-field copy as copyOf, but into the subclass whose toString also writes the
        // value location.
        VCardLocatedProperty property = new VCardLocatedProperty();
        property.encoding = encoding;
        property.setValue(getValue());
        property.setEncodingType(getEncodingType());
        property.name = name;
        property.valueLocation = valueLocation;
        property.setTypeValues(getTypeValues());

        for (String parameter : parameters)
        {
            property.parameters.addItem(parameter);
        }
        return property;
    }

    /**
     * Parses one content line. Everything after the first colon, including later colons, becomes
     * the raw value. Recognised chunks set fields and are dropped, and the others stay as
     * parameters in their order. The encoding argument is used only when no charset chunk set one
     * and the value has a character above 127.
     */
    static VCardProperty parse(String data, TextEncoding encoding)
    {
        //NOTE: param de-muxing, splitting
        if (data == null) throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        int index = com.aspose.ms.System.StringHelper.indexOf(data, ':');
        // Index -1 (no colon) and 0 (empty name part) both return null instead of throwing; e.g.
        // for "N:Doe" the index is 1, the part before it is "N" and the value is "Doe".
        if (index <= 0) return null;

        List<String> chunks = new List<String>(Array.toGenericList(splitValues(com.aspose.ms.System.StringHelper.substring(data, 0, index))));
        if (chunks.size() <= 0) throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));


        VCardProperty property = new VCardProperty();
        // Kept null so the detection after the loop can tell whether a charset chunk supplied an
        // encoding.
        property.encoding = null;

        property.setName(chunks.get_Item(0));

        // A trailing colon yields an empty value, not null, so detection below falls through to
        // ASCII.
        property.setValue(index + 1 < data.length() ? com.aspose.ms.System.StringHelper.substringFrom(data, index + 1) : com.aspose.ms.System.StringHelper.EMPTY);
        // Removing the name chunk leaves only parameter chunks to classify.
        chunks.removeAt(0);

        // Matched chunks are removed after the loop, because removing from chunks while iterating
        // over it would disturb the iteration.
        List<String> processed = new List<String>();
        for (String text : chunks)
        {
            // this code may set encoding type several times or choose the wrong one!
            if (com.aspose.ms.System.StringHelper.startsWith(text, ResourceStringDecoder.decode(new byte[]{}), (short)5))
            {
                // The text after '=' is trimmed, lower-cased and looked up; with no '=' the index
                // is -1, so the whole chunk is used. Results 0–1 give type 1, 2–3 give 0, and 4
                // gives 3. Any other result matches no case, so the chunk stays a parameter;
                // continue skips the other checks either way.
                switch (parameterTable.lookup(com.aspose.ms.System.StringHelper.toLowerInvariant(com.aspose.ms.System.StringHelper.trim(com.aspose.ms.System.StringHelper.substringFrom(text, com.aspose.ms.System.StringHelper.indexOf(text, '=') + 1)))))
                {
                    case 0:
                    case 1:
                        property.setEncodingType(1);
                        processed.addItem(text);
                        break;
                    case 2:
                    case 3:
                        property.setEncodingType(0);
                        processed.addItem(text);
                        break;
                    case 4:
                        property.setEncodingType(3);
                        processed.addItem(text);
                        break;
                }
                continue;
            }

            if (com.aspose.ms.System.StringHelper.startsWith(text, ResourceStringDecoder.decode(new byte[]{}), (short)5))
            {
                // typeValues is set only when '=' follows the first character, but the chunk is
                // removed from parameters even when it is not.
                if (com.aspose.ms.System.StringHelper.indexOf(text, '=') > 0) property.setTypeValues(com.aspose.ms.System.StringHelper.trim(com.aspose.ms.System.StringHelper.substringFrom(text, com.aspose.ms.System.StringHelper.indexOf(text, '=') + 1)));
                processed.addItem(text);
            }
            else if (com.aspose.ms.System.StringHelper.startsWith(text, ResourceStringDecoder.decode(new byte[]{}), (short)5))
            {
                // If the lookup yields null, the character check after the loop chooses the
                // encoding instead.
                property.encoding = CharsetLookup.getEncoding(com.aspose.ms.System.StringHelper.trim(com.aspose.ms.System.StringHelper.substringFrom(text, com.aspose.ms.System.StringHelper.indexOf(text, '=') + 1)));
                processed.addItem(text);
            }
            else if (com.aspose.ms.System.StringHelper.startsWith(text, ResourceStringDecoder.decode(new byte[]{}), (short)5))
            {
                // Same lookup as for the encoding chunk: results 5, 6 and 7–8 give locations 1, 3
                // and 2; other results leave the chunk as a parameter.
                switch (parameterTable.lookup(com.aspose.ms.System.StringHelper.toLowerInvariant(com.aspose.ms.System.StringHelper.trim(com.aspose.ms.System.StringHelper.substringFrom(text, com.aspose.ms.System.StringHelper.indexOf(text, '=') + 1)))))
                {
                    case 5:
                        property.setValueLocation(1);
                        processed.addItem(text);
                        break;
                    case 6:
                        property.setValueLocation(3);
                        processed.addItem(text);
                        break;
                    case 7:
                    case 8:
                        property.setValueLocation(2);
                        processed.addItem(text);
                        break;
                }
            }
        }

        for (String text : processed)
        {
            // Each processed entry removes one equal chunk, so a chunk matched twice is removed
            // twice.
            chunks.removeItem(text);
        }

        if (property.encoding == null)
        {
            if (property.getValue() != null)
            {
                // Any character above 127 selects the caller's encoding; e.g. a value containing
                // 'é' (233) takes it, while "Doe" gets ASCII, as does any value when the argument
                // is null.
                for (int i = 0; i < property.getValue().length(); i++)
                {
                    if (property.getValue().charAt(i) > 127)
                    {
                        property.encoding = encoding;
                        break;
                    }
                }
                if (property.encoding == null)
                {
                    property.setEncoding(TextEncoding.getAscii());
                }
            }
            else
            {
                property.encoding = TextEncoding.getAscii();
            }
        }

        // Unmatched chunks keep their original order as free parameters.
        for (String text : chunks)
        {
            property.parameters.addItem(text);
        }

        return property;
    }

    /**
     * Add additional parameter
     */
    public final void addParameter(String value)
    {
        // Nothing is checked here; empty strings are stored, but toString skips them.
        parameters.addItem(value);
    }

    @Override
    public String toString()
    {
        // Rebuilds the line in a fixed order. The name comes first, then typeValues with commas
        // turned into semicolons and each non-empty parameter. A marker follows for encoding types
        // 0, 1 and 3 only; -1 and other codes add none. The charset part, a colon and the stored
        // value end the line.
        MessageBuilder builder = new MessageBuilder(getName());
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getTypeValues())) builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.ms.System.StringHelper.replaceChar(getTypeValues(), ',', ';')});

        if (getParameters() != null)
        {
            for (String text : getParameters())
            {
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(text)) builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{text});
            }
        }
        switch (getEncodingType())
        {
            case 0:
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
                break;
            case 1:
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
                break;
            case 3:
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
                break;
        }

        // getEncoding never returns null, so a null encoding field still produces a charset part
        // naming UTF-8.
        if (getEncoding() != null && !TypeCaster.isInstance(getEncoding(), AsciiEncoding.class)) builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getEncoding().getCharsetName()});
        builder.append(":");

        // The value is written as stored, that is still encoded, not decoded.
        builder.append(getValue());

        String tempVar = getName();
        // A line separator is appended unless the name matches one particular name in the same
        // comparison mode used by parse; a null name compares as empty.
        if (com.aspose.ms.System.StringHelper.areEqual(tempVar != null ? tempVar : "", ResourceStringDecoder.decode(new byte[]{}), (short)5) == false)
            builder.append(LineSeparators.newLine());

        return builder.toString();
    }

    /**
     * Creates a deep copy.
     */
    public final VCardProperty duplicate()
    {
        // The parameter list is new, but the encoding object is shared with this property.
        return copyOf(this);
    }

    /**
     * Gets date if stored in value
     */
    public final boolean tryParseDate(com.aspose.email.system.DateTime[] value)
    {
        // Tries a general parse first, then three exact formats in order, and stops at the first
        // success; each attempt decodes the value again, and false means all four failed.
        if (com.aspose.email.system.DateTime.tryParse(getDecodedValue(), value)) return true;
        if (com.aspose.email.system.DateTime.tryParseExact(getDecodedValue(), ResourceStringDecoder.decode(new byte[]{}), null, 64, value)) return true;
        if (com.aspose.email.system.DateTime.tryParseExact(getDecodedValue(), ResourceStringDecoder.decode(new byte[]{}), null, 0, value)) return true;
        if (com.aspose.email.system.DateTime.tryParseExact(getDecodedValue(), ResourceStringDecoder.decode(new byte[]{}), null, 0, value)) return true;
        return false;
    }

    /**
     * Splits on a pattern, then turns one sequence in each chunk back into ';'. Null or empty
     * input gives an empty array rather than one empty chunk.
     */
    static String[] splitValues(String value)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value)) return new String[0];

        String[] chunks = CharsetProbe.split(value, ResourceStringDecoder.decode(new byte[]{}));
        for (int i = 0; i < chunks.length; i++)
        {
            chunks[i] = com.aspose.ms.System.StringHelper.replace(chunks[i], ResourceStringDecoder.decode(new byte[]{}), ";");
        }
        return chunks;
    }

    /**
     * Same as splitValues, except that the restored character is ','.
     */
    static String[] splitCommaValues(String value)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value)) return new String[0];

        String[] chunks = CharsetProbe.split(value, ResourceStringDecoder.decode(new byte[]{}));
        for (int i = 0; i < chunks.length; i++)
        {
            chunks[i] = com.aspose.ms.System.StringHelper.replace(chunks[i], ResourceStringDecoder.decode(new byte[]{}), ",");
        }
        return chunks;
    }

    /**
     * Replaces ';' inside each value before joining with ';', and null items become empty; e.g.
     * {"a", null, "b"} gives "a;;b" before the final pattern replacement. A null or empty array
     * gives an empty string.
     */
    static String joinValues(String[] values)
    {
        if (values != null && values.length > 0)
        {
            MessageBuilder builder = new MessageBuilder();
            builder.append((values[0] != null) ? com.aspose.ms.System.StringHelper.replace(values[0], ";", ResourceStringDecoder.decode(new byte[]{})) : com.aspose.ms.System.StringHelper.EMPTY);
            for (int i = 1; i < values.length; i++)
            {
                builder.append(";");
                builder.append((values[i] != null) ? com.aspose.ms.System.StringHelper.replace(values[i], ";", ResourceStringDecoder.decode(new byte[]{}))
                        : com.aspose.ms.System.StringHelper.EMPTY);
            }
            return CharsetProbe.replace(builder.toString(), ResourceStringDecoder.decode(new byte[]{}), "");
        }
        return com.aspose.ms.System.StringHelper.EMPTY;
    }

    final byte[] toBytes()
    {
        // Null or empty values skip the decoder lookup and go straight to ASCII bytes.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(getValue())) return TextEncoding.getAscii().getBytes(getValue());
        // The ASCII bytes of the stored value run through the decoder for the encoding type, so
        // the caller receives the transformed bytes; without a decoder, the plain ASCII bytes are
        // returned.
        ContentDecoder command = ExtensionLookup.createCommand(getEncodingType());
        if (command != null)
        {
            byte[] bytes = TextEncoding.getAscii().getBytes(getValue());
            MemoryStream input = new MemoryStream(bytes);
            MemoryStream output = new MemoryStream();
            command.transform(input, output);
            return output.toArray();
        }

        return TextEncoding.getAscii().getBytes(getValue());
    }

    final void setBytes(byte[] value)
    {
        // Null input clears the value to empty rather than leaving the previous value.
        if (value == null)
        {
            setValue(com.aspose.ms.System.StringHelper.EMPTY);
            return;
        }

        // Types 1, 5 and 6 read the output as ASCII and replace one sequence. Type 0 reads ASCII
        // and then applies a pattern replacement. Other types decode with getEncoding, which is
        // UTF-8 when no encoding is set.
        ContentDecoder command = ExtensionLookup.createCommandForStream(null, getEncodingType());
        if (command != null)
        {
            MemoryStream input = new MemoryStream(value);
            MemoryStream output = new MemoryStream();

            command.transform(input, output);

            switch (getEncodingType())
            {
                case 1:
                case 5:
                case 6:
                    setValue(com.aspose.ms.System.StringHelper.replace(TextEncoding.getAscii().getString(output.toArray()), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
                    break;
                case 0:
                    setValue(TextEncoding.getAscii().getString(output.toArray()));
                    setValue(CharsetProbe.replace(getValue(), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
                    break;
                default:
                    setValue(getEncoding().getString(output.toArray()));
                    break;
            }
        }
        else
        {
            // Without a decoder the bytes are read as ASCII as they are.
            setValue(TextEncoding.getAscii().getString(value));
        }
    }

    /**
     * Decodes value according the to encoding type
     */
    private String decodeValue()
    {
        // Null or empty values are returned unchanged, so null stays null.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(getValue()))
        {
            return getValue();
        }

        // Unlike encodeValue and setBytes, this uses createCommand; with no decoder, the raw value
        // is returned undecoded.
        ContentDecoder command = ExtensionLookup.createCommand(getEncodingType());
        if (command != null)
        {
            byte[] data = new byte[0];

            // Types 0, 1, 5 and 6 store ASCII text, so its ASCII bytes are fed in; other types use
            // the bytes of the text encoding.
            switch (getEncodingType())
            {
                case 0:
                case 1:
                case 5:
                case 6:
                    data = TextEncoding.getAscii().getBytes(getValue());
                    break;
                default:
                    data = getEncoding().getBytes(getValue());
                    break;
            }

            MemoryStream input = new MemoryStream(data);
            MemoryStream output = new MemoryStream();

            command.transform(input, output);

            // The output bytes are read with the text encoding, which is UTF-8 when none is set;
            // this is how non-ASCII characters come back.
            return getEncoding().getString(output.toArray());
        }

        return getValue();
    }

    /**
     * Encodes string to encoding type *
     */
    private void encodeValue(String value)
    {
        // Null or empty text is stored as is, and no encoding detection runs.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
        {
            setValue(value);
            return;
        }
        // Detection runs first so the byte conversion below uses the chosen encoding; an encoding
        // already set to something other than ASCII is kept.
        detectEncoding(value);
        ContentDecoder command = ExtensionLookup.createCommandForStream(null, getEncodingType());

        if (command != null)
        {
            byte[] data = getEncoding().getBytes(value);
            MemoryStream input = new MemoryStream(data);
            MemoryStream output = new MemoryStream();

            command.transform(input, output);

            switch (getEncodingType())
            {
                // For type 0, trailing '=', carriage return and line feed are stripped before the
                // pattern replacement; e.g. "abc=" followed by CR LF becomes "abc".
                case 0:
                    setValue(TextEncoding.getAscii().getString(output.toArray()));
                    setValue(com.aspose.ms.System.StringHelper.trimEnd(getValue(), '=', (char) 13, '\n'));
                    setValue(CharsetProbe.replace(getValue(), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
                    break;
                case 5:
                case 6:
                case 1:
                    setValue(TextEncoding.getAscii().getString(output.toArray()));
                    break;
                default:
                    setValue(getEncoding().getString(output.toArray()));
                    break;
            }
        }
        else
        {
            // Without a decoder the plain text is stored unencoded.
            setValue(value);
        }
    }

    /**
     * Detects 7bit encoding
     * detects default encoding
     */
    private void detectEncoding(String value)
    {
        // Only a missing or ASCII encoding is reconsidered, so a charset set by parse or
        // setEncoding is not overridden. One character above 127 switches to UTF-8, otherwise
        // ASCII is stored; e.g. "Zoë" gives UTF-8 and "Zoe" ASCII.
        if (encoding == null || TypeCaster.isInstance(encoding, AsciiEncoding.class))
        {
            if (value != null)
            {
                for (int i = 0; i < value.length(); i++)
                {
                    if (value.charAt(i) > 127)
                    {
                        encoding = TextEncoding.getUtf8();
                        return;
                    }
                }
                encoding = TextEncoding.getAscii();
            }
        }
    }

    /**
     * parse switches on its lookup results: 0 to 4 for encoding chunks and 5 to 8 for
     * value-location chunks.
     */
    private static final MediaTypeTable parameterTable;

    static
    {
        parameterTable = new MediaTypeTable(ResourceStringDecoder.decode(new byte[]{}), "",
                        ResourceStringDecoder.decode(new byte[]{}), "",
                        ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{}));
    }
}
