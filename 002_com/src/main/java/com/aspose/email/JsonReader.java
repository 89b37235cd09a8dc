/*
 * Parses JSON values one token at a time from a StreamReader, writing each result into a
 * one-element array supplied by the caller. Every method shares the single pendingChar slot as a
 * one-character pushback, so a character read ahead by one method is handed to the next read.
 * readArray and readProperties do not parse element or property values themselves. They invoke a
 * callback that must consume exactly one value from the same reader before control returns for the
 * next separator. The reads of four-character and five-character words compare a lowercased token
 * with a decoded constant, so letter case in those words is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.Converter;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonReader {
    /**
     * One-character pushback shared by all read methods; a method that stores a character here
     * relies on the next nextChar or readString call consuming it before any fresh stream read.
     */
    protected Character pendingChar = null;

    // Read String
    public void readString(StreamReader sr, String[] result) {
        // Cleared first so that reaching end of stream before a closing quote leaves the caller
        // with null.
        result[0] = null;
        final com.aspose.email.internal.text.TextBuilder sb = new com.aspose.email.internal.text.TextBuilder();
        final char[] buf = new char[4];
        int inside = 0;
        int escape = 0;
        char c;
        while (true) {
            c = '0';
            // A pushed-back character takes priority over the stream; here it is taken as-is,
            // without skipping whitespace the way nextChar does.
            if (this.pendingChar != null) {
                buf[0] = this.pendingChar;
                c = buf[0];
                this.pendingChar = null;
            } else { // A block to read in the next character
                // Zero characters read means end of stream; the method returns quietly with
                // result[0] still null.
                if (sr.read(buf, 0, 1) == 0) {
                    return;
                }

                c = buf[0];
            }

            // The inside flag tracks whether the opening quote has been seen, and escape marks
            // that the previous character was a backslash.
            if (inside != 0) {
                if (escape != 0) {
                    switch (c) {
                        case 'u':
                            if (sr.read(buf, 0, 4) != 4) {
                                throw new GoogleClientException(
                                        ErrorMessageLookup.lookup(""));
                            }

                            // The four characters just read are parsed base 16 and appended as one
                            // char, so only code units up to four hex digits are handled.
                            final String unicodeCharacter = ByteStringDecoder.decode(new byte[] {}) + buf[0] + buf[1] + buf[2] + buf[3];
                            final int unicodeValue = ObjectConverter.parseInt(unicodeCharacter, 16);
                            sb.append(ObjectConverter.toChar(unicodeValue));
                            break;

                        case 'r':
                            sb.append(ByteStringDecoder.decode(new byte[] {}));
                            break;
                        case 'f':
                            sb.append(ByteStringDecoder.decode(new byte[] {}));
                            break;
                        case 'b':
                        case '\\':
                            sb.append(ByteStringDecoder.decode(new byte[] {}));
                            break;
                        case 'n':
                            sb.append(ByteStringDecoder.decode(new byte[] {}));
                            break;
                        case 't':
                            sb.append(ByteStringDecoder.decode(new byte[] {}));
                            break;
                        case '"':
                            sb.append(ByteStringDecoder.decode(new byte[] {}));
                            break;
                        default:
                            sb.append(c);
                            break;

                    }

                    // The escape applies only to the single character after the backslash, so the
                    // flag is reset after any escape case, including unknown ones, which append
                    // the character unchanged.
                    escape = 0;
                } else {
                    // Scan in until escape sequence or closing quote
                    switch (c) {
                        case '\\':
                            escape = 1;
                            break;
                        case '"':
                            // The closing quote ends the string immediately; nothing after it is
                            // consumed, so the following separator is left in the stream for
                            // nextChar.
                            result[0] = sb.toString();
                            return;
                        default:
                            sb.append(c);
                            break;
                    }
                }
            } else {

                // Look for opening quote

                switch (c) {
                    // Whitespace before the opening quote is skipped by the default case, so
                    // leading blanks are allowed.
                    case '"':
                        inside = 1;
                        break;

                    case 'N':
                    case 'n':
                        // A value starting with n or N must be a four-letter word; the three
                        // remaining letters are read together, and a matching word leaves
                        // result[0] null.
                        if (sr.read(buf, 0, 3) != 3) {
                            throw new GoogleClientException(
                                    ErrorMessageLookup.lookup(""));
                        }

                        final String token = ByteStringDecoder.decode(new byte[] {}) + c + buf[0] + buf[1] + buf[2];

                        if (ByteStringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(token))) {
                            return;
                        } else {
                            throw new GoogleClientException(StringUtils.format(
                                    ErrorMessageLookup.lookup(""), new Object[] { token }));
                        }
                    default:
                        // Any other non-whitespace character before the opening quote, such as '{'
                        // or a digit, is rejected with an error naming that character.
                        if (CharUtils.isWhiteSpace(c) == false) {
                            throw new GoogleClientException(StringUtils.format(
                                    ErrorMessageLookup.lookup(""), new Object[] { Converter.describe(c) }));
                        }

                        break;
                }
            }
        }
    }

    /**
     * Reduces the nullable result of readInteger to a primitive, so a matched four-letter word
     * gives 0.
     */
    public void readInt(StreamReader sr, int[] result) {
        Integer[] value = new Integer[] { null };
        readInteger(sr, value);

        // Example: if readInteger matches the word token and leaves value[0] null, result[0]
        // becomes 0 rather than throwing.
        if (value[0] == null) {
            result[0] = 0;
        } else {
            result[0] = value[0];
        }
    }

    // Tries to read an Integer. Result is null if the token is null
    public void readInteger(StreamReader sr, Integer[] result) {
        // Characters are buffered until a structural terminator appears, because numbers have no
        // closing delimiter of their own.
        result[0] = null;
        final com.aspose.email.internal.text.TextBuilder sb = new com.aspose.email.internal.text.TextBuilder();
        final char[] buf = new char[4];
        char c = '0';

        while (true) {
            // nextChar skips whitespace, so blanks between number characters are dropped; reaching
            // end of stream before a terminator makes nextChar throw.
            c = nextChar(sr);

            switch (c) {
                case 'N':
                case 'n':
                    // Only the first character decides the word path, so a word token is
                    // recognised only when it begins the value, before any number character is
                    // buffered.
                    if (sr.read(buf, 0, 3) != 3) {
                        throw new GoogleClientException(ExceptionMessages.get(""));
                    }

                    String token = ByteStringDecoder.decode(new byte[] {}) + c + buf[0] + buf[1] + buf[2];
                    if (ByteStringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(token)) == false) {
                        throw new GoogleClientException(StringUtils.format(
                                ExceptionMessages.get(""),
                                new Object[] { token }));
                    }

                    // result[0] remains null
                    return;
                case ',':
                case ']':
                case '}':
                case ':':
                    // The buffered text is converted only on reaching one of these four
                    // characters.
                    result[0] = ObjectConverter.toInt(sb.toString());
                    // The terminator belongs to the enclosing array or object, so it is pushed
                    // back; for example, after reading a value followed by ',', readArray's next
                    // nextChar call returns that ','.
                    this.pendingChar = c;

                    return;
                default:
                    // Characters that pass this test are buffered; anything else throws with the
                    // character described in the message.
                    if (CharUtils.isCombiningMark(c) == false && (c != '+') && (c != '-') && (c != '.') && (c != 'e') && (c != 'E')) {
                        throw new GoogleClientException(StringUtils.format(
                                ExceptionMessages.get(""),
                                new Object[] { Converter.describe(c) }));
                    } else {
                        sb.append(c);
                    }

                    break;
            }
        }
    }

    // Tries to read a boolean flag. Null is interpreted as a value of false.
    public void readBoolean(StreamReader sr, boolean[] result) {
        // Same reduction as readInt: when readBooleanValue matches the word token and leaves the
        // value null, result[0] becomes false.
        Boolean[] value = new Boolean[] { null };
        readBooleanValue(sr, value);

        if (value[0] == null) {
            result[0] = false;
        } else {
            result[0] = value[0];
        }
    }

    // Tries to read a boolean flag. Result is null if the token is null
    public void readBooleanValue(StreamReader sr, Boolean[] result) {
        result[0] = null;
        // Sized for the longest word handled here, which needs four more characters after its
        // first letter.
        final char[] buf = new char[5];
        char c = '0';
        c = nextChar(sr);

        String token;
        switch (c) {
            case 'T':
            case 't':
                // A value starting with t or T is a four-letter word, so three more characters are
                // read in one call and a short read throws.
                if (sr.read(buf, 0, 3) != 3) {
                    throw new GoogleClientException(ExceptionMessages.get(""));
                }

                token = ByteStringDecoder.decode(new byte[] {}) + c + buf[0] + buf[1] + buf[2];
                if (ByteStringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(token))) {
                    result[0] = true;
                    return;
                } else {
                    throw new GoogleClientException(StringUtils.format(
                            ExceptionMessages.get(""),
                            new Object[] { token }));
                }
            case 'F':
            case 'f':
                // A value starting with f or F is a five-letter word, so four more characters are
                // read before the lowercased comparison.
                if (sr.read(buf, 0, 4) != 4) {
                    throw new GoogleClientException(ExceptionMessages.get(""));
                }

                token = ByteStringDecoder.decode(new byte[] {}) + c + buf[0] + buf[1] + buf[2] + buf[3];
                if (ByteStringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(token))) {
                    result[0] = false;
                    return;
                } else {
                    throw new GoogleClientException(StringUtils.format(
                            ExceptionMessages.get(""),
                            new Object[] { token }));
                }
            case 'N':
            case 'n':
                if (sr.read(buf, 0, 3) != 3) {
                    throw new GoogleClientException(ExceptionMessages.get(""));
                }

                token = ByteStringDecoder.decode(new byte[] {}) + c + buf[0] + buf[1] + buf[2];
                if (ByteStringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(token))) {
                    return;
                } else {
                    throw new GoogleClientException(StringUtils.format(
                            ExceptionMessages.get(""),
                            new Object[] { token }));
                }
            // Only single words are accepted; a quoted value or a digit lands here and throws.
            default:
                throw new GoogleClientException(StringUtils.format(
                        ExceptionMessages.get(""),
                        new Object[] { Converter.describe(c) }));
        }
    }

    // Get the next non-whitespace character
    public char nextChar(StreamReader sr) {
        char c;

        // A pushed-back character is returned without the whitespace check; callers only push back
        // characters this method already returned, which are never whitespace.
        if (this.pendingChar != null) {
            c = this.pendingChar;
            this.pendingChar = null;
            return c;
        }

        final char[] buf = new char[1];

        // Loops past whitespace one character at a time; end of stream throws instead of
        // returning, unlike readString.
        do {
            if (sr.read(buf, 0, 1) == 0) {
                throw new GoogleClientException(StringTable.lookup(""));
            }
        } while (CharUtils.isWhiteSpace(buf[0]));

        return buf[0];
    }

    // Reads an object and adds the properties found to the dictionary
    public void readObject(StreamReader sr, Dictionary<String, String> result) {
        // The object's properties are handed to a DictionaryFiller built on this reader, the same
        // stream and the target dictionary.
        readProperties(sr, new DictionaryFiller(this, sr, result));
    }

    // Reads an array of strings and stores the strings read in ret[0]
    public void readStringArray(StreamReader sr, String[][] ret) {
        // The list is wrapped in an array so the ListCollector can add to it while readArray
        // drives the loop.
        final ArrayList[] list = new ArrayList[] { new ArrayList() };

        readArray(sr, new ListCollector(this, sr, list));

        // The collected items are converted to a String array only after the whole array has been
        // read; an empty array gives an empty String array.
        ret[0] = Converter.castTo(list[0].toArray(Converter.classOf(String.class)), String[].class);
    }

    // Reads an array, invoking the action with the index of each element.
    // A null token is treated as an empty array.
    public void readArray(final StreamReader sr, Action<Integer> action) {
        final char[] buf = new char[4];
        char c = '0';
        String s;
        // The first non-whitespace character picks the path: '[' starts elements, n or N a word
        // token, and anything else throws.
        c = nextChar(sr);
        switch (c) {
            case '[':
                int value = 0;
                while (true) {
                    // Peeks at the start of the next element to tell an element from the closing
                    // bracket.
                    c = nextChar(sr);

                    // Push the character back, it is the start of the value
                    // for the array element
                    this.pendingChar = c;
                    // For "[]" the peeked ']' is pushed back and the action is never invoked; the
                    // nextChar below then returns ']' and the loop ends with no elements.
                    if (c != ']') {
                        action.invoke(value++);
                    }

                    // Read the inter element token
                    c = nextChar(sr);
                    // Example "[a,b]": the action consumes a, ',' continues the loop, the action
                    // consumes b, and ']' returns, so the indexes 0 and 1 are passed; after a ','
                    // a following ']' is also accepted.
                    switch (c) {
                        case ',':

                            // Skip the ,
                            continue;

                        case ']':

                            // No more elements
                            return;
                        default:
                            throw new GoogleClientException(StringUtils.format(
                                    MessageTable.lookup(""),
                                    new Object[] { Converter.describe(c) }));
                    }
                }
            // The word case returns without invoking the action, so the caller sees the same
            // result as an empty array.
            case 'n':
            case 'N':
                if (sr.read(buf, 0, 3) != 3) {
                    throw new GoogleClientException(MessageTable.lookup(""));
                }

                s = ByteStringDecoder.decode(new byte[] {}) + c + buf[0] + buf[1] + buf[2];
                if (ByteStringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(s)) == false) {
                    throw new GoogleClientException(StringUtils.format(
                            MessageTable.lookup(""),
                            new Object[] { s }));
                } else {
                    return;
                }

            default:
                throw new GoogleClientException(StringUtils.format(
                        MessageTable.lookup(""),
                        new Object[] { Converter.describe(c) }));
        }
    }

    // Reads properties of an object and passes them to an acceptor
    public void readProperties(final StreamReader sr, Predicate<String> acceptor) {
        final char[] buf = new char[4];

        char c = '0';
        String s;
        String key = null;
        c = nextChar(sr);

        switch (c) {
            // The word case returns before the acceptor is called, so no properties are delivered.
            case 'n':
            case 'N':
                if (sr.read(buf, 0, 3) != 3) {
                    throw new GoogleClientException(MessageTable.lookup(""));
                }

                s = ByteStringDecoder.decode(new byte[] {}) + c + buf[0] + buf[1] + buf[2];
                if (ByteStringDecoder.decode(new byte[] {}).equals(StringUtils.toLower(s))) {
                    return;
                } else {
                    throw new GoogleClientException(StringUtils.format(
                            MessageTable.lookup(""),
                            new Object[] { s }));
                }

            case '{':
                while (true) {
                    // Each key is read fresh through readString, which skips leading whitespace
                    // and needs the key to be a quoted string.
                    final String[] local = new String[] { key };
                    readString(sr, local);
                    key = local[0];

                    // readString throws on a non-quote character, so "{}" fails inside readString
                    // before reaching this check; an empty quoted key "" throws here.
                    if (StringUtils.isNullOrEmpty(key)) {
                        throw new GoogleClientException(MessageTable.lookup(""));
                    }

                    // Expect ':'
                    c = nextChar(sr);

                    // The colon is consumed here, so the acceptor starts reading directly at the
                    // property value.
                    if (c != ':') {
                        throw new GoogleClientException(StringUtils.format(
                                MessageTable.lookup(""),
                                new Object[] { Converter.describe(c) }));
                    }

                    // The acceptor must consume the value for this key; returning false stops at
                    // once and leaves the rest of the object, including any closing brace, unread
                    // in the stream.
                    if (!acceptor.invoke(key)) {
                        return;
                    }

                    // Read any separator
                    c = nextChar(sr);
                    // After the value, only ',' or '}' may follow; a value read by readInteger
                    // arrives here as the pushed-back terminator.
                    switch (c) {
                        case ',':

                            // One more to read
                            break;
                        case '}':

                            // No more properties
                            return;
                        default:
                            throw new GoogleClientException(StringUtils.format(
                                    MessageTable.lookup(""),
                                    new Object[] { Converter.describe(c) }));
                    }
                }
            default:
                throw new GoogleClientException(StringUtils.format(
                        MessageTable.lookup(""),
                        new Object[] { Converter.describe(c) }));
        }
    }
}
