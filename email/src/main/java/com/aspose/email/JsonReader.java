/*
 * Hand-written pull parser that reads JSON values one at a time from a StreamReader into
 * out-parameters passed as one-element arrays. readObject and readArray walk the structure and
 * hand each field name or element index to a caller-supplied Predicate or Action, which reads the
 * value with the typed readers. A single pushed-back character, pendingChar, links these steps:
 * number reading and array peeking put a character back, and nextChar and readString take it
 * first. Malformed input and early end of stream raise GoogleClientException, while a matching
 * keyword starting with N or n makes a reader return without a value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharUtils;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonReader
{
    /**
     * One character of pushback shared by every read method, where null means none is held; it
     * isn't tied to a stream, so a character left while reading one stream would be returned when
     * reading another with the same instance.
     */
    protected Character pendingChar;
    
    /**
     * Reads one quoted string into fieldString[0], which stays null when end of stream is reached,
     * even mid-string, or when the N/n keyword matches; an empty literal gives an empty string,
     * not null.
     */
    public final void readString(StreamReader reader, String[] fieldString)
    {
        fieldString[0] = null;
        com.aspose.email.internal.text.ItemTarget stringBuilder = new com.aspose.email.internal.text.ItemTarget();
        char[] buffer = new char[4];
        boolean isInString = false;
        boolean isEscaped = false;
        char c = '\0';
        while (true)
        {
            // The pushed-back character is used before the stream, so after readArray peeks an
            // opening quote and puts it back, the string still starts correctly.
            if (this.pendingChar != null)
            {
                buffer[0] = this.pendingChar.charValue();
                c = buffer[0];
                this.pendingChar = null;
            }
            else
            {
                int count;
                // A read of zero characters is taken as end of stream, and the method returns
                // quietly here, unlike nextChar, which throws.
                if ((count = reader.read(buffer, 0, 1)) == 0)
                {
                    return;
                }

                c = buffer[0];
            }

            if (!isInString)
            {
                // Whitespace before the opening quote is skipped, and any other character except a
                // quote or N/n throws, for example a digit from an unquoted number.
                if (!CharUtils.isWhiteSpace(c))
                {
                    switch (c)
                    {
                        case '\"':
                            {
                                isInString = true;
                                break;
                            }

                        case 'N':
                        case 'n':
                            {
                                int count;
                                // The next three characters are read straight from the stream,
                                // bypassing pendingChar; with c they make four characters that are
                                // lowercased and compared with a decoded keyword, so the match
                                // ignores case.
                                if ((count = reader.read(buffer, 0, 3)) != 3)
                                {
                                    throw new GoogleClientException("Unexpected end of stream");
                                }

                                String nullString = String.valueOf(c) + String.valueOf(buffer[0]) + String.valueOf(buffer[1]) + String.valueOf(buffer[2]);
                                if (StringDecoder.decode(new byte[] {
                                }).equals(StringHelper.toLower(nullString)))
                                {
                                    // Returning here leaves fieldString[0] null.
                                    return;
                                }
                                else
                                {
                                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                                        String.valueOf(nullString)
                                    }));
                                }
                            }

                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                                ResponseCodeFormatter.boxChar(c)
                            }));
                    }
                }
            }
            else
            {
                // Only the single character after a backslash is translated, because isEscaped is
                // cleared right after the switch.
                if (isEscaped)
                {
                    switch (c)
                    {
                        case '\"':
                            {
                                stringBuilder.append("\"");
                                break;
                            }

                        case '\\':
                            {
                                stringBuilder.append("\\");
                                break;
                            }

                        // The escapes b, f, n, r and t become the control characters with codes 8,
                        // 12, 10, 13 and 9.
                        case 'b':
                            {
                                stringBuilder.append("" + (char) 8);
                                break;
                            }

                        case 'f':
                            {
                                stringBuilder.append("" + (char) 12);
                                break;
                            }

                        case 'n':
                            {
                                stringBuilder.append("" + (char) 10);
                                break;
                            }

                        case 'r':
                            {
                                stringBuilder.append("" + (char) 13);
                                break;
                            }

                        case 't':
                            {
                                stringBuilder.append("" + (char) 9);
                                break;
                            }

                        case 'u':
                            {
                                int count;
                                if ((count = reader.read(buffer, 0, 4)) != 4)
                                {
                                    throw new GoogleClientException("Unexpected end of stream");
                                }

                                String sn = new StringBuilder().append(buffer[0]).append(buffer[1]).append(buffer[2]).append(buffer[3]).toString();
                                stringBuilder.append(ConvertHelper.toChar(Integer.valueOf(ConvertHelper.parseInt(sn, 16))));
                                break;
                            }

                        // Any other escaped character is kept as is, so \/ yields '/'.
                        default:
                            {
                                stringBuilder.append(c);
                                break;
                            }
                    }

                    isEscaped = false;
                }
                else
                {
                    switch (c)
                    {
                        // An unescaped quote ends the literal, and the accumulated text becomes
                        // the result.
                        case '\"':
                            fieldString[0] = stringBuilder.toString();
                            return;
                        case '\\':
                            isEscaped = true;
                            break;
                        default:
                            stringBuilder.append(c);
                            break;
                    }
                }
            }
        }
    }

    /**
     * A null result becomes 0, so the caller cannot tell an absent value from a real zero.
     */
    public final void readInt(StreamReader reader, int[] fieldInt)
    {
        Integer[] fieldInteger = {null};
        readInteger(reader, fieldInteger);
        fieldInt[0] = (fieldInteger[0] == null) ? 0 : fieldInteger[0].intValue();
    }

    /**
     * Collects digits, signs, '.', 'E' and 'e' until one of , : ] } arrives, then converts the
     * text with ConvertHelper.toInteger; for "  -12]" the text is "-12" and ']' is left in
     * pendingChar. A number at end of stream with no delimiter makes nextChar throw.
     */
    public final void readInteger(StreamReader reader, Integer[] fieldInteger)
    {
        fieldInteger[0] = null;
        com.aspose.email.internal.text.ItemTarget stringBuilder = new com.aspose.email.internal.text.ItemTarget();
        char[] buffer = new char[4];
        char c = '\0';
        while (true)
        {
            // nextChar supplies any pushed-back character first and skips whitespace.
            c = nextChar(reader);
            switch (c)
            {
                case '+':
                case '-':
                case '.':
                case 'E':
                case 'e':
                    stringBuilder.append(c);
                    break;
                case ',':
                case ':':
                case ']':
                case '}':
                    // the delimiter ends the number and is kept for the next read
                    fieldInteger[0] = ConvertHelper.toInteger(stringBuilder.toString());
                    pendingChar = Character.valueOf(c);
                    return;
                // After a keyword match the method returns with fieldInteger[0] still null, and
                // nothing is pushed back, so the next read begins at the character after the
                // keyword.
                case 'N':
                case 'n':
                    int count;
                    if ((count = reader.read(buffer, 0, 3)) != 3)
                    {
                        throw new GoogleClientException("Unexpected end of stream");
                    }

                    String nullString = new StringBuilder().append(c).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
                    if (StringDecoder.decode(new byte[] {
                    }).equals(StringHelper.toLower(nullString)))
                    {
                        return;
                    }
                    else
                    {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                            String.valueOf(nullString)
                        }));
                    }
                // Any other character throws, for example a quote when the number is written as a
                // string.
                default:
                    if (CharUtils.isDigit(c))
                    {
                        stringBuilder.append(c);
                        break;
                    }
                    else
                    {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                            ResponseCodeFormatter.boxChar(c)
                        }));
                    }
            }
        }
    }

    /**
     * A null result becomes false, so an absent value and false look the same to the caller.
     */
    public final void readBoolean(StreamReader reader, boolean[] fieldBool)
    {
        Boolean[] fieldBoolean = {null};
        readBooleanValue(reader, fieldBoolean);
        fieldBool[0] = (fieldBoolean[0] == null) ? false : fieldBoolean[0].booleanValue();
    }

    /**
     * Decides by the first non-blank character and then reads a fixed count: f/F plus four more,
     * t/T plus three, n/N plus three. Each group is lowercased and compared with a decoded
     * keyword. Nothing is pushed back, so the following separator stays in the stream for the
     * caller.
     */
    public final void readBooleanValue(StreamReader reader, Boolean[] fieldBoolean)
    {
        fieldBoolean[0] = null;
        char[] buffer = new char[5];
        char c = '\0';
        c = nextChar(reader);
        switch (c)
        {
            case 'F':
            case 'f':

                if (reader.read(buffer, 0, 4) != 4)
                {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String falseString = new StringBuilder().append(c).append(buffer[0]).append(buffer[1]).append(buffer[2]).append(buffer[3]).toString();
                if (StringDecoder.decode(new byte[] {
                }).equals(StringHelper.toLower(falseString)))
                {
                    fieldBoolean[0] = false;
                }
                else
                {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                        String.valueOf(falseString)
                    }));
                }

                return;
            case 'N':
            case 'n':
                int count;
                if ((count = reader.read(buffer, 0, 3)) != 3)
                {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String nullString = new StringBuilder().append(c).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
                if (StringDecoder.decode(new byte[] {
                }).equals(StringHelper.toLower(nullString)))
                {
                    // On the keyword match fieldBoolean[0] stays null.
                    return;
                }
                else
                {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                        String.valueOf(nullString)
                    }));
                }

            case 'T':
            case 't':

                if ((count = reader.read(buffer, 0, 3)) != 3)
                {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String trueString = new StringBuilder().append(c).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
                if (StringDecoder.decode(new byte[] {
                }).equals(StringHelper.toLower(trueString)))
                {
                    fieldBoolean[0] = true;
                }
                else
                {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                        String.valueOf(trueString)
                    }));
                }

                return;
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                    ResponseCodeFormatter.boxChar(c)
                }));
        }
    }

    /**
     * A pushed-back character is returned at once without the whitespace check; otherwise
     * characters are read one by one, whitespace is skipped, and end of stream throws.
     */
    public final char nextChar(StreamReader reader)
    {
        Checks.checkNotNull(reader, StringDecoder.decode(new byte[] {
        }));
        if (this.pendingChar != null)
        {
            char c = this.pendingChar.charValue();
            this.pendingChar = null;
            return c;
        }

        char[] buffer = new char[1];
        do
        {
            int count;
            if ((count = reader.read(buffer, 0, 1)) == 0)
            {
                throw new GoogleClientException("Unexpected end of stream");
            }
        }
        while (CharUtils.isWhiteSpace(buffer[0]));

        return buffer[0];
    }

    /**
     * DictionaryFieldReader, built on this reader, the stream and result, serves as the per-field
     * predicate of readObject; a keyword match leaves result untouched.
     */
    public final void readDictionary(StreamReader reader, Dictionary result)
    {
        DictionaryFieldReader reader1 = new DictionaryFieldReader(this, reader, result);
        readObject(reader, reader1);
    }

    /**
     * The list travels in a one-element array to JsonStringArrayReader, which serves as
     * readArray's element action, and afterwards its contents are converted into a String[] in
     * result[0]; after a keyword match the conversion runs on the still-empty list.
     */
    public final void readStringArray(StreamReader reader, String[][] result)
    {
        @SuppressWarnings("rawtypes")
        ArrayList[] arrayList = {new ArrayList()};
        JsonStringArrayReader reader1 = new JsonStringArrayReader(this, reader, arrayList);
        readArray(reader, reader1);
        result[0] = ResponseCodeFormatter.cast(arrayList[0].toArray(ResponseCodeFormatter.createArray(String.class)), String[].class);
    }

    /**
     * Accepts either the N/n keyword, which returns without calling the action, or '[', and
     * anything else throws.
     */
    public final void readArray(StreamReader reader, com.aspose.email.system.Action readFieldAction)
    {
        char[] buffer = new char[4];
        char c = nextChar(reader);
        switch (c)
        {
            case 'N':
            case 'n':
                int count;
                if ((count = reader.read(buffer, 0, 3)) != 3)
                {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String nullString = new StringBuilder().append(c).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
                if (StringDecoder.decode(new byte[] {
                }).equals(StringHelper.toLower(nullString)))
                {
                    return;
                }
                else
                {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                        String.valueOf(nullString)
                    }));
                }

            case '[':
                // Counts elements from 0, and each count is passed to the action as that element's
                // index.
                int index = 0;
                while (true)
                {
                    // the peeked character is handed back to the element reader
                    char next = nextChar(reader);
                    this.pendingChar = next;
                    // For "[]" the peeked ']' is put back, the action is skipped, and the switch
                    // below reads that ']' and returns. For "[1,2]" the action receives 0 and then
                    // 1, with ',' read between them.
                    if (next != ']')
                    {
                        // The action must consume exactly one element value and leave the stream
                        // at the following , or ].
                        readFieldAction.invoke(index++);
                    }

                    // After each element only ',' or ']' may follow, and anything else throws.
                    switch (c = nextChar(reader))
                    {
                        case ',':
                            break;
                        case ']':
                            return;
                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                                ResponseCodeFormatter.boxChar(c)
                            }));
                    }
                }

            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                    ResponseCodeFormatter.boxChar(c)
                }));
        }
    }

    /**
     * Accepts the N/n keyword, which returns without calling the predicate, or '{', and anything
     * else throws.
     */
    public final void readObject(StreamReader reader, com.aspose.email.system.Predicate readFieldPredicate)
    {
        char c = '\0';
        char[] buffer = new char[4];
        c = nextChar(reader);
        switch (c)
        {
            case 'N':
            case 'n':
                int count;
                if ((count = reader.read(buffer, 0, 3)) != 3)
                {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String nullString = new StringBuilder().append(c).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
                if (StringDecoder.decode(new byte[] {
                }).equals(StringHelper.toLower(nullString)))
                {
                    return;
                }
                else
                {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                        String.valueOf(nullString)
                    }));
                }

            case '{':
                while (true)
                {
                    String[] fieldName = {null};
                    // Each field name is read as a string and must be non-empty; a keyword or ""
                    // throws. For "{}" readString meets '}' and throws, so an object needs at
                    // least one field here.
                    readString(reader, fieldName);
                    if (StringHelper.isNullOrEmpty(fieldName[0]))
                    {
                        throw new GoogleClientException("Field name is empty");
                    }

                    c = nextChar(reader);
                    // A colon must separate the name from the value.
                    if (c == ':')
                    {
                    }
                    else
                    {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                            ResponseCodeFormatter.boxChar(c)
                        }));
                    }

                    // The predicate reads the field's value, and returning false stops at once,
                    // leaving the rest of the object unread in the stream.
                    if (!readFieldPredicate.invoke(fieldName[0]))
                    {
                        return;
                    }

                    // ',' moves on to the next field and '}' ends the object.
                    switch (c = nextChar(reader))
                    {
                        case ',':
                            break;
                        case '}':
                            return;
                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                                ResponseCodeFormatter.boxChar(c)
                            }));
                    }
                }

            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: \'{0}\'", new Object[] {
                    ResponseCodeFormatter.boxChar(c)
                }));
        }
    }

}
