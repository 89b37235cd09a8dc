package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.DateTime;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * One vCard content line: NAME;PARAM;...:value.
 * Written from its callers in the contact code (MapiContact and its property sets, VCardStreams, VCardPhoto).
 * Encoding values: 0 none, 1 BASE64, 2 QUOTED-PRINTABLE.
 */
class VCardProperty
{
    private static final int ENCODING_NONE = 0;
    private static final int ENCODING_BASE64 = 1;
    private static final int ENCODING_QUOTED_PRINTABLE = 2;

    private String name;
    private String[] parameters;
    private String rawValue = "";
    private int encoding = ENCODING_NONE;
    private CodePage charset;
    private int valueLocation = VCardValueLocation.INLINE;
    private int typeFlag;

    public VCardProperty()
    {
    }

    /**
     * A line of that name (see setName).
     */
    public VCardProperty(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    /**
     * Parameters other than ENCODING, CHARSET and VALUE, as written (e.g. "TYPE=HOME" or "WORK").
     */
    public String[] getParameters()
    {
        return parameters;
    }

    public void setParameters(String[] value)
    {
        parameters = value;
    }

    /**
     * Sets the TYPE parameter to the given types.
     */
    public void setTypes(String[] types)
    {
        parameters = types == null ? null : new String[]{"TYPE=" + String.join(",", types)};
    }

    /**
     * Same as getName (the name the converter calls the group of the line).
     */
    public String getGroup()
    {
        return getName();
    }

    /**
     * Same as setName.
     */
    public void setGroup(String value)
    {
        setName(value);
    }

    /**
     * The TYPE values, joined with ','; the empty string when the line has none.
     * Both forms count: "TYPE=HOME,WORK" and the bare vCard 2.1 form "HOME".
     */
    public String getTypes()
    {
        List<String> types = new ArrayList<String>();
        if (parameters != null)
        {
            for (String parameter : parameters)
            {
                if (parameter == null || parameter.length() == 0)
                {
                    continue;
                }
                int eq = parameter.indexOf('=');
                if (eq < 0)
                {
                    types.add(parameter);
                }
                else if (parameter.substring(0, eq).trim().equalsIgnoreCase("TYPE"))
                {
                    for (String type : parameter.substring(eq + 1).split(","))
                    {
                        if (type.trim().length() > 0)
                        {
                            types.add(type.trim());
                        }
                    }
                }
            }
        }
        return String.join(",", types);
    }

    /**
     * Sets the TYPE values from a ','-separated text (null or empty drops them); the other parameters stay.
     */
    public void setTypes(String value)
    {
        List<String> kept = new ArrayList<String>();
        if (parameters != null)
        {
            for (String parameter : parameters)
            {
                int eq = parameter == null ? -1 : parameter.indexOf('=');
                if (eq > 0 && !parameter.substring(0, eq).trim().equalsIgnoreCase("TYPE"))
                {
                    kept.add(parameter);
                }
            }
        }
        if (value != null && value.length() > 0)
        {
            kept.add(0, "TYPE=" + value);
        }
        parameters = kept.toArray(new String[0]);
    }

    /**
     * Adds one more parameter to the line (e.g. "X-SERVICE-TYPE=..."), after those it has.
     */
    public void addValue(String parameter)
    {
        if (parameter == null || parameter.length() == 0)
        {
            return;
        }
        int count = parameters == null ? 0 : parameters.length;
        String[] grown = new String[count + 1];
        if (count > 0)
        {
            System.arraycopy(parameters, 0, grown, 0, count);
        }
        grown[count] = parameter;
        parameters = grown;
    }

    /**
     * The parameters (as getParameters) in a list.
     */
    public com.aspose.email.system.collections.generic.List<String> getParams()
    {
        com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();
        if (parameters != null)
        {
            for (String parameter : parameters)
            {
                list.addItem(parameter);
            }
        }
        return list;
    }

    /**
     * Same as setValue.
     */
    public void setText(String value)
    {
        setValue(value);
    }

    /**
     * A copy of this line (see copy).
     */
    public VCardProperty duplicate()
    {
        return copy(this);
    }

    /**
     * Same as setValue: the text is encoded as the line's ENCODING says when it is written.
     */
    public void setEncodedValue(String value)
    {
        setValue(value);
    }

    public void setEncoding(int value)
    {
        encoding = value;
    }

    public int getEncodingType()
    {
        return encoding;
    }

    /**
     * The code page the line is written in (the CHARSET parameter, or ASCII when the value needs none).
     */
    public CodePage getEncoding()
    {
        return charset != null ? charset : CodePage.getASCII();
    }

    public void setCharset(CodePage value)
    {
        charset = value;
    }

    public int getValueLocation()
    {
        return valueLocation;
    }

    public void setValueLocation(int value)
    {
        valueLocation = value;
    }

    /**
     * Kind of value: VCardValueLocation (0 inline).
     */
    public int getValueType()
    {
        return valueLocation;
    }

    /**
     * Sets the value text as it is written out, already encoded.
     */
    public void setRawValue(String value)
    {
        rawValue = value == null ? "" : value;
    }

    /**
     * Same as getValue.
     */
    public String getDecodedValue()
    {
        return getValue();
    }

    /**
     * The decoded value.
     */
    public String getValue()
    {
        switch (encoding)
        {
            case ENCODING_QUOTED_PRINTABLE:
                return new String(decodeQuotedPrintable(rawValue), getEncoding().getJavaCharset());
            case ENCODING_BASE64:
                return new String(getData(), getEncoding().getJavaCharset());
            default:
                return rawValue;
        }
    }

    /**
     * Sets the value; a value with characters beyond ASCII gets the UTF-8 charset.
     */
    public void setValue(String value)
    {
        if (value == null)
        {
            value = "";
        }
        if (charset == null && !isAscii(value))
        {
            charset = CodePage.getUTF8();
        }
        switch (encoding)
        {
            case ENCODING_QUOTED_PRINTABLE:
                rawValue = encodeQuotedPrintable(getEncoding().getBytes(value));
                break;
            case ENCODING_BASE64:
                setData(getEncoding().getBytes(value));
                break;
            default:
                rawValue = value;
                break;
        }
    }

    /**
     * The value as bytes (BASE64 decoded).
     */
    public byte[] getData()
    {
        if (encoding == ENCODING_BASE64)
        {
            return Base64.getMimeDecoder().decode(rawValue.trim());
        }
        if (encoding == ENCODING_QUOTED_PRINTABLE)
        {
            return decodeQuotedPrintable(rawValue);
        }
        return getEncoding().getBytes(rawValue);
    }

    public void setData(byte[] value)
    {
        encoding = ENCODING_BASE64;
        rawValue = value == null ? "" : Base64.getEncoder().encodeToString(value);
    }

    /**
     * Reads the value as a date: yyyyMMdd, yyyy-MM-dd or any format DateTime parses.
     */
    public boolean tryGetDateTime(DateTime[] result)
    {
        String value = getValue() == null ? "" : getValue().trim();
        if (DateTime.tryParseExact(value, new String[]{"yyyyMMdd", "yyyy-MM-dd", "yyyyMMdd'T'HHmmss", "yyyy-MM-dd'T'HH:mm:ss"}, null, 0, result))
        {
            return true;
        }
        return DateTime.tryParse(value, result);
    }

    /**
     * Same as tryGetDateTime, for callers that do not test the outcome (result[0] stays as it is when the value is no date).
     */
    public void readDateTime(DateTime[] result)
    {
        tryGetDateTime(result);
    }

    /**
     * Type flag of the line (the LABEL writer sets 0); kept with the line.
     */
    public void setTypeFlag(int value)
    {
        typeFlag = value;
    }

    public static VCardProperty copy(VCardProperty source)
    {
        if (source == null)
        {
            return null;
        }
        VCardProperty copy = new VCardProperty();
        copy.name = source.name;
        copy.parameters = source.parameters == null ? null : source.parameters.clone();
        copy.rawValue = source.rawValue;
        copy.encoding = source.encoding;
        copy.charset = source.charset;
        copy.valueLocation = source.valueLocation;
        return copy;
    }

    /**
     * Parses one unfolded content line; defaultEncoding decodes a value whose line names no CHARSET.
     */
    public static VCardProperty parse(String line, CodePage defaultEncoding)
    {
        if (line == null)
        {
            throw new IllegalArgumentException("line");
        }
        // unfold continuation lines and quoted-printable soft breaks
        line = line.replace("=\r\n", "\u0000").replaceAll("\r\n[ \t]", "").replace("\u0000", "=\r\n");
        int colon = indexOfUnquoted(line, ':');
        if (colon <= 0)
        {
            throw new IllegalArgumentException("A vCard line must hold a name and a value: " + line);
        }
        String[] head = split(line.substring(0, colon), ';');
        VCardProperty property = new VCardProperty();
        String propName = head[0];
        int dot = propName.lastIndexOf('.');
        property.name = (dot >= 0 ? propName.substring(dot + 1) : propName).toUpperCase();
        List<String> rest = new ArrayList<String>();
        for (int i = 1; i < head.length; i++)
        {
            String parameter = head[i].trim();
            String upper = parameter.toUpperCase();
            String paramValue = parameter.indexOf('=') >= 0 ? parameter.substring(parameter.indexOf('=') + 1).trim() : parameter;
            String upperValue = paramValue.toUpperCase();
            if (upper.startsWith("ENCODING=") || upper.equals("BASE64") || upper.equals("QUOTED-PRINTABLE") || upper.equals("B"))
            {
                if (upperValue.equals("BASE64") || upperValue.equals("B"))
                {
                    property.encoding = ENCODING_BASE64;
                }
                else if (upperValue.equals("QUOTED-PRINTABLE"))
                {
                    property.encoding = ENCODING_QUOTED_PRINTABLE;
                }
            }
            else if (upper.startsWith("CHARSET="))
            {
                try
                {
                    property.charset = CodePage.getEncoding(paramValue);
                }
                catch (RuntimeException e)
                {
                    property.charset = defaultEncoding;
                }
            }
            else if (upper.startsWith("VALUE=") || upper.equals("URL") || upper.equals("CID") || upper.equals("CONTENT-ID") || upper.equals("URI"))
            {
                if (upperValue.equals("URL"))
                {
                    property.valueLocation = VCardValueLocation.URL;
                }
                else if (upperValue.equals("URI"))
                {
                    property.valueLocation = VCardValueLocation.URI;
                }
                else if (upperValue.equals("CID") || upperValue.equals("CONTENT-ID"))
                {
                    property.valueLocation = VCardValueLocation.CID;
                }
            }
            else if (parameter.length() > 0)
            {
                rest.add(parameter);
            }
        }
        property.parameters = rest.toArray(new String[0]);
        if (property.charset == null && property.encoding != ENCODING_BASE64 && defaultEncoding != null)
        {
            property.charset = defaultEncoding;
        }
        property.rawValue = line.substring(colon + 1);
        return property;
    }

    /**
     * Splits a compound value at unescaped ';' and unescapes "\;".
     */
    public static String[] splitValue(String value)
    {
        if (value == null || value.length() == 0)
        {
            return new String[0];
        }
        String[] parts = split(value, ';');
        for (int i = 0; i < parts.length; i++)
        {
            parts[i] = parts[i].replace("\\;", ";");
        }
        return parts;
    }

    /**
     * Same as splitValue: the ';'-separated components of a compound value.
     */
    public static String[] parseComponents(String value)
    {
        return splitValue(value);
    }

    /**
     * Same as splitValue.
     */
    public static String[] splitValues(String value)
    {
        return splitValue(value);
    }

    /**
     * Joins the parts of a compound value with ';', escaping ';' inside them; trailing empty parts are dropped.
     */
    public static String joinValue(String[] values)
    {
        if (values == null || values.length == 0)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
            {
                sb.append(';');
            }
            if (values[i] != null)
            {
                sb.append(values[i].replace(";", "\\;"));
            }
        }
        int end = sb.length();
        while (end > 0 && sb.charAt(end - 1) == ';' && (end < 2 || sb.charAt(end - 2) != '\\'))
        {
            end--;
        }
        return sb.substring(0, end);
    }

    /**
     * Splits a list value (e.g. CATEGORIES) at unescaped ',' and unescapes "\\,".
     */
    public static String[] parseList(String value)
    {
        if (value == null || value.length() == 0)
        {
            return new String[0];
        }
        String[] parts = split(value, ',');
        for (int i = 0; i < parts.length; i++)
        {
            parts[i] = parts[i].replace("\\,", ",");
        }
        return parts;
    }

    /**
     * Same as joinValue.
     */
    public static String join(String[] values)
    {
        return joinValue(values);
    }

    /**
     * Same as joinValue.
     */
    public static String joinValues(String[] values)
    {
        return joinValue(values);
    }

    /**
     * The content line: NAME;PARAMS[;ENCODING=..][;CHARSET=..][;VALUE=..]:value followed by CRLF.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(name == null ? "" : name);
        if (parameters != null)
        {
            for (String parameter : parameters)
            {
                if (parameter != null && parameter.length() > 0)
                {
                    sb.append(';').append(parameter);
                }
            }
        }
        if (encoding == ENCODING_BASE64)
        {
            sb.append(";ENCODING=BASE64");
        }
        else if (encoding == ENCODING_QUOTED_PRINTABLE)
        {
            sb.append(";ENCODING=QUOTED-PRINTABLE");
        }
        if (charset != null && !isAscii(getValue()))
        {
            sb.append(";CHARSET=").append(charset.getCharsetName());
        }
        if (valueLocation != VCardValueLocation.INLINE)
        {
            sb.append(";VALUE=").append(valueLocation == VCardValueLocation.URL ? "URL" : valueLocation == VCardValueLocation.URI ? "URI" : "CID");
        }
        sb.append(':').append(rawValue).append("\r\n");
        return sb.toString();
    }

    private static boolean isAscii(String value)
    {
        if (value == null)
        {
            return true;
        }
        for (int i = 0; i < value.length(); i++)
        {
            if (value.charAt(i) > 127)
            {
                return false;
            }
        }
        return true;
    }

    private static int indexOfUnquoted(String s, char c)
    {
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            if (ch == '"')
            {
                quoted = !quoted;
            }
            else if (ch == c && !quoted)
            {
                return i;
            }
        }
        return -1;
    }

    /** Splits at separators not preceded by a backslash. */
    private static String[] split(String s, char separator)
    {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < s.length(); i++)
        {
            if (s.charAt(i) == separator && (i == 0 || s.charAt(i - 1) != '\\'))
            {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    private static byte[] decodeQuotedPrintable(String text)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if (ch == '=' && i + 2 < text.length() && text.charAt(i + 1) == '\r' && text.charAt(i + 2) == '\n')
            {
                i += 2;
            }
            else if (ch == '=' && isHex(text, i + 1))
            {
                out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            }
            else
            {
                out.write((byte) ch);
            }
        }
        return out.toByteArray();
    }

    private static boolean isHex(String text, int index)
    {
        return index + 1 < text.length() && Character.digit(text.charAt(index), 16) >= 0 && Character.digit(text.charAt(index + 1), 16) >= 0;
    }

    private static String encodeQuotedPrintable(byte[] data)
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : data)
        {
            int v = b & 0xFF;
            if (v >= 33 && v <= 126 && v != '=' || v == ' ')
            {
                sb.append((char) v);
            }
            else
            {
                sb.append('=').append(Character.toUpperCase(Character.forDigit(v >> 4, 16))).append(Character.toUpperCase(Character.forDigit(v & 15, 16)));
            }
        }
        return sb.toString();
    }
}
