/*
 * Reads JSON tokens one at a time from a StreamReader, character by character, with one character
 * of pushback held in pendingChar. readNonWhitespace is the shared low-level step: it hands back a
 * pushed-back character before touching the stream. readNumber and readArray push a character back
 * so that the next reader sees it. readArray and readProperties walk the structure and call a
 * callback for each element or property; the callback must consume exactly that value with the
 * scalar readers. readObject and readStringArray are built on those callbacks. Malformed input
 * throws the client exception.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

/**
 * Json terms reader.
 */
class JsonReader {

    /**
     * Character pushed back for the next read.
     */
    protected Character pendingChar;

    /**
     * Reads a json string.
     *
     * @param reader Reader.
     * @param value Value.
     */
    public final void readString(StreamReader reader, String[] value) {
        // The result starts as null. Only an unescaped closing quote sets it, so the literal
        // branch and end of stream both leave it null.
        value[0] = null;
        TextBuilder resultBuilder = new TextBuilder();
        char[] ch = new char[4];

        //read the string
        int state = 0; //0 - before the opening quote; 1 - inside the string
        // Set by a backslash, and it stays set for exactly one following character.
        boolean escape = false;

        while (true) {
            char c;
            // A character pushed back by readNumber or readArray is used before any stream read,
            // so a caller that peeked does not lose it.
            if (pendingChar != null) {
                ch[0] = pendingChar;
                c = ch[0];
                pendingChar = null;
            } else {
                // A zero-length read means end of stream. The loop exits quietly with value still
                // null rather than throwing as readNonWhitespace does, so an unterminated string
                // yields null.
                if (reader.read(ch, 0, 1) == 0) {
                    break;
                }

                c = ch[0];
            }

            if (state == 0) {
                // Whitespace is skipped only before the opening quote; inside the string it is
                // kept verbatim.
                if (CharHelper.isWhiteSpace(c)) {
                    continue;
                }

                switch (c) {
                    case '"':
                        state = 1;
                        break;
                    // Exactly three more characters must arrive or the method throws. The four
                    // characters are lowercased, so case does not matter, and then compared with a
                    // decoded literal; on a match the method returns with value still null.
                    case 'N':
                    case 'n':
                        if (reader.read(ch, 0, 3) != 3) {
                            throw new GoogleClientException("Unexpected end of stream");
                        }

                        String trueString = "" + c + ch[0] + ch[1] + ch[2];
                        if (StringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(trueString))) {
                            return;
                        }

                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{trueString}));
                    // Any other first character, such as a digit or '{', throws. Callers must call
                    // readString only where a string or that literal is expected.
                    default:
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.box(c)}));
                }
            } else {
                if (escape) {
                    switch (c) {
                        case '\"':
                            resultBuilder.append("\"");
                            break;
                        case 'r':
                            resultBuilder.append("\r");
                            break;
                        case 'n':
                            resultBuilder.append("\n");
                            break;
                        case 't':
                            resultBuilder.append("\t");
                            break;
                        // The four characters are parsed as base 16 and appended as one char, e.g.
                        // "0041" gives 65, which is 'A'. A short read throws.
                        case 'u':
                            if (reader.read(ch, 0, 4) != 4) {
                                throw new GoogleClientException("Unexpected end of stream");
                            }

                            String characterString = "" + ch[0] + ch[1] + ch[2] + ch[3];
                            int charCode = Base64Util.parseInt(characterString, 16);
                            resultBuilder.append(Base64Util.toChar(Integer.valueOf(charCode)));
                            break;
                        case 'b':
                            resultBuilder.append("\b");
                            break;
                        case '\\':
                            resultBuilder.append("\\");
                            break;
                        case 'f':
                            resultBuilder.append("\f");
                            break;
                        // An unlisted escape such as \/ appends the character itself, without the
                        // backslash.
                        default:
                            resultBuilder.append(c);
                            break;
                    }

                    // Cleared after one character, so only the character directly after a
                    // backslash is escaped.
                    escape = false;
                } else {
                    switch (c) {
                        // An unescaped quote ends the string. For example, the input "a\"b" yields
                        // a"b.
                        case '"':
                            value[0] = resultBuilder.toString();
                            return;
                        case '\\':
                            escape = true;
                            break;
                        default:
                            resultBuilder.append(c);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Reads an integer.
     *
     * @param reader Reader.
     * @param value Value.
     */
    public final void readInt(StreamReader reader, int[] value) {
        // A boxed holder lets readNumber report the null literal as null.
        Integer[] intValue = new Integer[1];
        readNumber(reader, intValue);
        // A null literal becomes 0, so callers of readInt cannot tell null from zero.
        if (intValue[0] == null) {
            value[0] = 0;
        } else {

            value[0] = intValue[0];
        }
    }

    /**
     * Reads a number.
     *
     * @param reader Reader.
     * @param value Value.
     */
    public final void readNumber(StreamReader reader, Integer[] value) {
        // Stays null when the null literal is read.
        value[0] = null;
        TextBuilder resultBuilder = new TextBuilder();
        char[] ch = new char[4];

        while (true) {
            // Whitespace is also skipped between characters of a number, so "1 2," accumulates
            // "12". End of stream throws, so a number must be followed by a delimiter.
            char c = readNonWhitespace(reader);

            switch (c) {
                case 'N':
                case 'n':
                    if (reader.read(ch, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }

                    String trueString = "" + c + ch[0] + ch[1] + ch[2];
                    if (StringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(trueString))) {
                        return;
                    }

                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{trueString}));
                // Signs, point and exponent characters are accepted anywhere in the token;
                // parseInteger alone decides whether the text is valid.
                case '+':
                case '-':
                case '.':
                case 'e':
                case 'E':
                    resultBuilder.append(c);
                    break;
                // A delimiter ends the number and is pushed back so that readArray or
                // readProperties reads it as its separator. For example, "42," parses "42" and
                // leaves ',' pending.
                case ',':
                case ']':
                case '}':
                case ':':
                    value[0] = Base64Util.parseInteger(resultBuilder.toString());
                    pendingChar = c;
                    return;
                // Digits accumulate; anything else, such as a quote, throws.
                default:
                    if (CharHelper.isDigit(c)) {
                        resultBuilder.append(c);
                        break;
                    }
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.box(c)}));
            }
        }
    }

    /**
     * Reads a boolean.
     *
     * @param reader Reader.
     * @param result Result.
     */
    public final void readBoolean(StreamReader reader, boolean[] result) {
        Boolean[] booleanResult = new Boolean[1];
        readBoxedBoolean(reader, booleanResult);
        // A null literal becomes false.
        if (booleanResult[0] == null) {
            result[0] = false;
        } else {
            result[0] = booleanResult[0];
        }
    }

    /**
     * Reads a boolean.
     *
     * @param reader Reader.
     * @param result Result.
     */
    public final void readBoxedBoolean(StreamReader reader, Boolean[] result) {
        result[0] = null;

        char[] ch = new char[5];

        // The first significant character picks the branch; each branch then reads just enough
        // characters to complete its literal.
        char c = readNonWhitespace(reader);
        String terms;
        switch (c) {
            case 'N':
            case 'n': //null
                // As in readString, three more characters are read and lowercased before
                // comparison; a match leaves result null.
                if (reader.read(ch, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                terms = "" + c + ch[0] + ch[1] + ch[2];
                if (StringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(terms))) {
                    return;
                }

                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{terms}));
            case 'T':
            case 't': //true
                // Three more characters are read to form a four-character literal.
                if (reader.read(ch, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                terms = "" + c + ch[0] + ch[1] + ch[2];
                if (StringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(terms))) {
                    result[0] = true;
                    return;
                } else {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{terms}));
                }
            case 'F':
            case 'f': //false
                // Four more characters are read, making a five-character literal.
                if (reader.read(ch, 0, 4) < 4) {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                terms = "" + c + ch[0] + ch[1] + ch[2] + ch[3];
                if (StringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(terms))) {
                    result[0] = false;
                    return;
                }

                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{terms}));
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.box(c)}));
        }
    }

    /**
     * Returns the non whitespace character.
     *
     * @param reader Character reader.
     */
    public final char readNonWhitespace(StreamReader reader) {
        // The reader must be non-null.
        ArgumentValidator.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
        char c;

        // The pushed-back character is returned without a whitespace check or any stream read, and
        // is cleared so it is returned only once.
        if (pendingChar != null) {
            c = pendingChar;
            pendingChar = null;
            return c;
        }

        char[] buffer = new char[1];
        do {
            // End of stream throws here, unlike in readString.
            if (reader.read(buffer, 0, 1) == 0) {
                throw new GoogleClientException("Unexpected end of stream");
            }
        } while (CharHelper.isWhiteSpace(buffer[0]));

        c = buffer[0];
        return c;
    }

    /**
     * Reads a json object.
     *
     * @param reader Reader.
     * @param dictionary Dictionary.
     */
    public final void readObject(StreamReader reader, Dictionary<String, String> dictionary) {
        // Every property value is read with readString, so only string or null values are
        // accepted; numbers, booleans and nested objects throw. A null value is stored as null.
        // The callback always returns true, so the whole object is read.
        readProperties(reader,
                new Predicate() {
                    public boolean readProperty(String propertyName) {
                        String[] value = new String[1];
                        readString(reader, value);
                        dictionary.addItem(propertyName, value[0]);
                        return true;
                    }

                    @Override
                    public boolean invoke(Object obj) {
                        return readProperty((String) obj);
                    }
                });
    }

    /**
     * Reads a string array.
     *
     * @param reader Reader.
     * @param value Value.
     */
    public final void readStringArray(StreamReader reader, String[][] value) {
        // Collects only non-null elements.
        ArrayList items = new ArrayList();

        readArray(reader,
                new Action() {
                    public void readElement(Integer index) {
                        String[] itemValue = new String[1];
                        readString(reader, itemValue);
                        // Null elements are dropped, so ["a", null, "b"] yields a two-element
                        // array.
                        if (itemValue[0] != null) {
                            items.addItem(itemValue[0]);
                        }
                    }

                    @Override
                    public void invoke(Object obj) {
                        readElement((Integer) obj);
                    }
                });

        // A null array literal or [] makes no callback call, so the result is an empty String[]
        // rather than null.
        value[0] = TypeHelper.cast(items.toArray(TypeHelper.typeOf(String.class)), String[].class);
    }

    /**
     * Reads an array.
     *
     * @param reader Reader.
     * @param readAction Read action.
     */
    public final void readArray(StreamReader reader, Action<Integer> readAction) {
        // The first significant character must be '[' or the start of the null literal.
        char c = readNonWhitespace(reader); //[
        char[] ch = new char[4];

        switch (c) {
            case 'N':
            case 'n':
                // The null literal returns without calling readAction even once.
                if (reader.read(ch, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String trueString = "" + c + ch[0] + ch[1] + ch[2];
                if (StringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(trueString))) {
                    return;
                }

                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{trueString}));
            case '[':
                // Zero-based position passed to each callback call; "[1,2]" calls it with 0 and
                // then 1.
                int index = 0;
                while (true) {
                    // Peek: the next significant character is read and pushed back so that the
                    // element reader sees it. For an empty array "[]" no callback is made and the
                    // ']' is reread below.
                    c = readNonWhitespace(reader);
                    pendingChar = c;

                    if (c != ']') {
                        // The callback must consume exactly one element; anything it leaves behind
                        // fails the separator check.
                        readAction.invoke(index++);
                    }

                    // After each element only ',' (continue) or ']' (finish) is accepted.
                    c = readNonWhitespace(reader);
                    switch (c) {
                        case ',':
                            break;
                        case ']':
                            return;
                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.box(c)}));
                    }
                }
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.box(c)}));
        }
    }

    /**
     * Reads json properties.
     *
     * @param reader Character reader.
     * @param propertyReadAction Property read action.
     */
    public final void readProperties(StreamReader reader,
                                     Predicate<String> propertyReadAction) {
        // The first significant character must be '{' or the start of the null literal; the null
        // literal returns without any callback.
        char c = readNonWhitespace(reader); //{

        char[] ch = new char[4];

        switch (c) {
            case 'N':
            case 'n':
                if (reader.read(ch, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String trueString = "" + c + ch[0] + ch[1] + ch[2];
                if (StringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(trueString))) {
                    return;
                }

                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{trueString}));
            case '{':
                while (true) {
                    String[] name = new String[1];
                    // Property names are read with readString, so they must be quoted.
                    readString(reader, name);
                    String propertyName = name[0];

                    // A null name (end of stream or null literal) and an empty name both throw.
                    if (StringHelper.isNullOrEmpty(propertyName)) {
                        throw new GoogleClientException("Field name is empty");
                    }

                    c = readNonWhitespace(reader);
                    if (c != ':') {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.box(c)}));
                    }

                    // The callback reads the value. Returning false stops immediately, leaving the
                    // rest of the object unread in the stream.
                    if (!propertyReadAction.invoke(propertyName)) {
                        return;
                    }

                    // A delimiter pushed back by readNumber inside the callback is returned here
                    // as the separator.
                    c = readNonWhitespace(reader);
                    switch (c) {
                        case ',':
                            break;
                        case '}':
                            return;
                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.box(c)}));
                    }
                }
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.box(c)}));
        }
    }
}
