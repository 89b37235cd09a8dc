/*
 * Pulls the shown text out of a PDF content stream. extractText first gets the content bytes,
 * either as given or by having decodeStream slice the stream body out of the raw bytes and run it
 * through its named filters. It then walks the bytes looking for BT ... ET text objects. Inside
 * one, literal strings, arrays and hex strings are read by their own methods, which share the
 * position cursor with extractText, and a Tf operator records the current font name. Strings
 * followed by a show operator are remapped by applyEncoding using that font's entry in
 * fontEncodings and appended to one output buffer.
 */
package com.belvovio.parser.internal.pdf.groupprocessor;

import com.belvovio.parser.internal.pdf.groupprocessor.filters.FilterDecoder;
import com.belvovio.parser.internal.pdf.groupprocessor.filters.FilterParams;
import com.belvovio.parser.internal.pdf.groupprocessor.internal.PdfTokens;
import com.belvovio.parser.internal.pdf.groupprocessor.internal.StandardEncodings;
import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.Check;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Environment;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

final class Type1FontParser {
    /**
     * Raw bytes as passed in; set to null when the constructor is told the bytes are already
     * content, so only decodeStream reads it.
     */
    private byte[] fontData;
    /**
     * Reader over the raw bytes that decodeStream uses to find its markers and slice out the
     * stream body.
     */
    private PagedStreamReader byteStream;
    /**
     * Content bytes scanned by extractText and by every reader method.
     */
    private byte[] decodedData;
    /**
     * Per-font encoding entries keyed by the name read from a Tf operator, without its leading
     * '/'; may be null, in which case text is appended unmapped.
     */
    private Dictionary<java.lang.String, EncodingEntry> fontEncodings;
    /**
     * Cursor shared by extractText and the reader methods; the readers move it and extractText
     * continues from wherever they leave it.
     */
    private int position;
    /**
     * Scan limit; extractText sets it one below the last index so the lookahead at position + 1 in
     * its two-byte checks reads an existing byte while position < endPosition.
     */
    private int endPosition;
    /**
     * Collects every appended string and is never cleared, so repeated extractText calls keep
     * adding to it.
     */
    private final TextBuilder textBuffer;
    /**
     * Font name from the latest Tf, read by applyEncoding to choose the encoding entry.
     */
    private java.lang.String currentFontName;
    /**
     * True when the constructor's bytes are already content, so extractText skips decodeStream.
     */
    private boolean dataDecoded;

    /**
     * Order matters: applyEncoding's switch maps positions 0, 1 and 2 to the MacRoman, Standard
     * and WinAnsi tables, and any name not at those positions takes the default.
     */
    private static final ContentOperatorSet encodingNames = new ContentOperatorSet(
            "MacRomanEncoding", "StandardEncoding", "WinAnsiEncoding");

    /**
     * With decoded set, the bytes are taken as the content itself; otherwise they are held raw and
     * decoded on the first extractText call.
     */
    public Type1FontParser(byte[] fontData, Dictionary<java.lang.String, EncodingEntry> fontEncodings, boolean decoded) {
        this.fontData = fontData;
        this.fontEncodings = fontEncodings;
        this.position = 0;
        this.endPosition = fontData.length;
        this.textBuffer = new TextBuilder(1000);
        this.currentFontName = StringUtils.EMPTY;
        this.byteStream = new PagedStreamReader(fontData, null);

        if (decoded) {
            this.dataDecoded = true;
            this.decodedData = fontData;
            this.fontData = null;
        }
    }

    /**
     * Decodes on demand, then scans for BT and hands each text object to the inner loop; '%'
     * comments outside text objects are skipped to the end of the line. Returns everything
     * appended so far, not only this call's text.
     */
    public java.lang.String extractText() {
        if (!dataDecoded) {
            this.decodedData = decodeStream();
        }

        this.position = 0;
        this.endPosition = decodedData.length - 1;

        while (position < endPosition) {
            // A BT pair opens a text object; position moves past both bytes before the inner loop
            // starts.
            if (ValueConverter.codeOf(decodedData[position], 6) == 66 &&
                    ValueConverter.codeOf(decodedData[position + 1], 6) == 84) { // 'B', 'T'
                position += 2;

                // Dispatches on each byte until ET; a reader returning true means it met ET, so
                // the inner loop ends and the outer scan resumes looking for the next BT.
                while (position < endPosition) {
                    byte current = decodedData[position];

                    // The backslash test keeps an escaped paren from starting a string.
                    if (ValueConverter.codeOf(current, 6) == 40 &&
                            ValueConverter.codeOf(decodedData[position - 1], 6) != 92) { // '(' not preceded by '\'
                        if (readLiteralString()) break;
                    } else if (ValueConverter.codeOf(current, 6) == 91) { // '['
                        if (readArrayOperand()) break;
                    } else if (ValueConverter.codeOf(current, 6) != 60 ||
                            ValueConverter.codeOf(decodedData[position + 1], 6) != 60) { // not '<' '<'
                        // Reached only when the byte does not begin "<<"; the previous-byte test
                        // keeps the second '<' of a dictionary opener from being read as a hex
                        // string.
                        if (ValueConverter.codeOf(current, 6) == 60 &&
                                ValueConverter.codeOf(decodedData[position + 1], 6) != 60 &&
                                ValueConverter.codeOf(decodedData[position - 1], 6) != 60) {
                            if (readHexString()) break;
                        } else if (ValueConverter.codeOf(current, 6) == 84 &&
                                ValueConverter.codeOf(decodedData[position + 1], 6) == 102) { // 'T', 'f'
                            // Sets currentFontName for the strings that follow; position itself is
                            // not moved.
                            readFontSelector();
                        } else if (ValueConverter.codeOf(current, 6) == 84 &&
                                ValueConverter.codeOf(decodedData[position + 1], 6) == 109) { // 'T', 'm'
                            // 'Tm' is skipped
                        } else if (ValueConverter.codeOf(current, 6) == 69 &&
                                ValueConverter.codeOf(decodedData[position + 1], 6) == 84) { // 'E', 'T'
                            break;
                        } else if (ValueConverter.codeOf(current, 6) == 37) { // '%'
                            // The comment runs to the newline, whose byte the increment below then
                            // passes.
                            while (++position < endPosition &&
                                    ValueConverter.codeOf(decodedData[position], 6) != 10) // '\n'
                                ;
                        }
                    }

                    position++;
                }
            } else if (ValueConverter.codeOf(decodedData[position], 6) == 37) { // '%'
                while (++position < endPosition &&
                        ValueConverter.codeOf(decodedData[position], 6) != 10) // '\n'
                    ;
            }
            position++;
        }

        return textBuffer.toString();
    }

    /**
     * Reads a literal string starting at '(', counting unescaped parentheses so nested pairs stay
     * in the text: "(a(b)c) Tj" counts 1, 2, 1, 0 and yields a(b)c. At the matching paren it skips
     * whitespace and checks for Tj, ' or "; only then is the text encoded and appended. Returns
     * false after the closing paren or at endPosition.
     */
    private boolean readLiteralString() {
        Check.validate(ValueConverter.codeOf(decodedData[position], 6) == 40); // '('

        int paren = 1;
        TextBuilder text = new TextBuilder(128);
        int macRomanConvert = 0;
        position++;

        while (position < endPosition) {
            byte current = decodedData[position];

            if (ValueConverter.codeOf(current, 6) == 41) { // ')'
                if (ValueConverter.codeOf(decodedData[position - 1], 6) != 92) { // not preceded by '\'
                    paren--;
                    if (paren == 0) {
                        // Steps past the closing paren and any whitespace to look at the operator.
                        position++;
                        while (Bytes.isWhitespace(decodedData[position])) position++;

                        byte next = decodedData[position];
                        if (ValueConverter.codeOf(next, 6) == 84 && ValueConverter.codeOf(decodedData[position + 1], 6) == 106 || // 'T', 'j'
                                ValueConverter.codeOf(next, 6) == 39 || // "'"
                                ValueConverter.codeOf(next, 6) == 34) { // '"'
                            // For the ' operator, spaces are removed from the text and the
                            // platform directory separator is put in front of it.
                            if (ValueConverter.codeOf(next, 6) == 39) { // "'"
                                char[] arr = StringUtils.removeAllChars(text.toString(), ' ').toCharArray();
                                text = new TextBuilder(new java.lang.String(arr));
                                text.insert(0, Environment.getDirectorySeparator());
                            }

                            // applyEncoding takes a one-element array so it can swap in a
                            // different builder; the result is read back from the array.
                            TextBuilder[] holder = {text};
                            applyEncoding(holder);
                            TextBuilder result = holder[0];

                            textBuffer.append(result.toString());
                            // Moves onto the operator's second byte so extractText's increment
                            // passes a two-byte Tj.
                            position++;
                        } else {
                            // With no show operator, position steps back one so extractText's
                            // increment lands on this token and dispatches it normally, for
                            // example a following Tf or another string.
                            position--;
                        }
                        return false;
                    }
                }
                text.append(')');
            } else if (ValueConverter.codeOf(current, 6) == 40) { // '('
                // Only an unescaped '(' deepens the nesting; the character is kept either way.
                if (ValueConverter.codeOf(decodedData[position - 1], 6) != 92) paren++;
                text.append('(');
            } else if (ValueConverter.codeOf(current, 6) == 92) { // '\'
                // Recognized escapes append their character and consume the following byte; a
                // backslash before any other byte is dropped and that byte is read normally on the
                // next pass.
                byte next = decodedData[position + 1];

                if (ValueConverter.codeOf(next, 6) == 92) { // '\\'
                    text.append('\\');
                    position++;
                } else if (ValueConverter.codeOf(next, 6) == 110) { // 'n'
                    text.append('\n');
                    position++;
                } else if (ValueConverter.codeOf(next, 6) == 114) { // 'r'
                    text.append('\r');
                    position++;
                } else if (ValueConverter.codeOf(next, 6) == 116) { // 't'
                    text.append('\t');
                    position++;
                } else if (ValueConverter.codeOf(next, 6) == 98) { // 'b'
                    text.append('\b');
                    position++;
                } else if (ValueConverter.codeOf(next, 6) == 102) { // 'f'
                    text.append('\f');
                    position++;
                } else if (ValueConverter.codeOf(next, 6) == 40) { // '('
                    text.append('(');
                    position++;
                } else if (ValueConverter.codeOf(next, 6) == 41) { // ')'
                    text.append(')');
                    position++;
                } else if (Bytes.isHexDigit(next)) {
                    // octal escape of up to three digits
                    int digitStart = ++position;

                    // Up to three digits are taken, tested with isHexDigit, and the group is
                    // parsed in base 8, so \101 gives 65, the letter A.
                    for (int i = 0; i < 3 && Bytes.isHexDigit(decodedData[position]); i++) {
                        position++;
                    }

                    text.append((char) Convert.parseInt32(
                            Bytes.asString(decodedData, digitStart, position), 8));
                    // Backs off one so the loop's increment lands on the byte after the last
                    // digit: for \101 with the backslash at p, the digits end at p+3 and the next
                    // byte read is p+4.
                    position--;
                }
            } else {
                if (ValueConverter.codeOf(current, 6) == 69 &&
                        ValueConverter.codeOf(decodedData[position + 1], 6) == 84 && // 'E', 'T'
                        paren == 0) {
                    return true;
                }
                text.append(ValueConverter.toChar(current, 6));
            }

            position++;
        }
        return false;
    }

    /**
     * Reads a TJ array from '[': string and hex elements are joined into one builder, and anything
     * between them, such as kerning numbers, is skipped. At ']' it skips whitespace and appends
     * the encoded text only when TJ follows. Returns true if ET appears inside an element or
     * between elements.
     */
    private boolean readArrayOperand() {
        Check.validate(ValueConverter.codeOf(decodedData[position], 6) == 91); // '['

        TextBuilder text = new TextBuilder(256);
        int parenLevel = 0;

        while (position < endPosition) {
            byte current = decodedData[position];

            if (ValueConverter.codeOf(current, 6) == 40 &&
                    ValueConverter.codeOf(decodedData[position - 1], 6) != 92) {
                // Depth counting mirrors readLiteralString; the loop stops on the matching ')' and
                // the outer increment passes it.
                int depth = 1;
                position++;

                while (position < endPosition) {
                    byte innerChar = decodedData[position];
                    if (ValueConverter.codeOf(innerChar, 6) == 41) {
                        if (ValueConverter.codeOf(decodedData[position - 1], 6) != 92) {
                            depth--;
                            if (depth == 0) break;
                        }
                        text.append(')');
                    } else if (ValueConverter.codeOf(innerChar, 6) == 40) {
                        if (ValueConverter.codeOf(decodedData[position - 1], 6) != 92) depth++;
                        text.append('(');
                    } else if (ValueConverter.codeOf(innerChar, 6) == 92) {
                        if (ValueConverter.codeOf(decodedData[position + 1], 6) == 92) {
                            text.append('\\');
                            position++;
                        }
                    } else if (ValueConverter.codeOf(innerChar, 6) == 69 &&
                            ValueConverter.codeOf(decodedData[position + 1], 6) == 84) { // 'E', 'T'
                        return true;
                    } else {
                        text.append(ValueConverter.toChar(innerChar, 6));
                    }

                    position++;
                }
            } else if (ValueConverter.codeOf(current, 6) == 60 &&
                    ValueConverter.codeOf(decodedData[position + 1], 6) != 60 &&
                    ValueConverter.codeOf(decodedData[position - 1], 6) != 60) {
                // Each pair of hex digits forms one character, so <4142> gives AB.
                int hexChar = 0;
                int hexNum = 1;
                position++;

                while (position < endPosition) {
                    if (ValueConverter.codeOf(decodedData[position], 6) == 10 ||
                            ValueConverter.codeOf(decodedData[position], 6) == 13) {
                        // CR or LF cancels the increment below, so line breaks do not shift the
                        // digit pairing.
                        hexNum--;
                    } else if (ValueConverter.codeOf(decodedData[position], 6) == 62) {
                        break;
                    } else if (ValueConverter.codeOf(decodedData[position], 6) == 69 &&
                            ValueConverter.codeOf(decodedData[position + 1], 6) == 84) { // 'E', 'T'
                        return true;
                    } else {
                        java.lang.String hexStr = CharNames.toDigitString(ValueConverter.toChar(decodedData[position], 6));
                        hexChar *= 16;
                        hexChar += Convert.parseInt32(hexStr, 16);

                        if (hexNum % 2 == 0) {
                            text.append((char) hexChar);
                            hexChar = 0;
                        }
                    }
                    position++;
                    hexNum++;
                }

                // An odd digit count leaves one digit pending, which is shifted up as a high
                // nibble, so <414> ends with the character 0x40.
                if (hexNum % 2 == 0) {
                    hexChar *= 16;
                    text.append((char) hexChar);
                }
            } else if (ValueConverter.codeOf(current, 6) == 69 &&
                    ValueConverter.codeOf(decodedData[position + 1], 6) == 84) { // 'E', 'T'
                return true;
            } else if (ValueConverter.codeOf(current, 6) == 93) { // ']'
                position++;
                while (Bytes.isWhitespace(decodedData[position])) position++;

                // Only TJ emits the collected text; otherwise it is dropped.
                if (ValueConverter.codeOf(decodedData[position], 6) == 84 &&
                        ValueConverter.codeOf(decodedData[position + 1], 6) == 74) { // 'T', 'J'
                    TextBuilder[] holder = {text};
                    applyEncoding(holder);
                    TextBuilder result = holder[0];
                    textBuffer.append(result.toString());
                }
                return false;
            }
            position++;
        }
        return false;
    }

    /**
     * Reads a standalone hex string from '<' with the same digit pairing as the array reader,
     * padding a lone last digit as a high nibble. After '>' and whitespace, the text is encoded
     * and appended only for Tj or ', and the ' case puts the directory separator in front. Returns
     * true only when ET is met before '>'.
     */
    private boolean readHexString() {
        Check.validate(ValueConverter.codeOf(decodedData[position], 6) == 60); // '<'

        TextBuilder text = new TextBuilder(12);
        int digit = 0;
        int index = 1;
        position++;

        while (position < endPosition) {
            // Only LF is passed over; any other byte that is not '>' or the start of ET is parsed
            // as a hex digit.
            if (ValueConverter.codeOf(decodedData[position], 6) != 10) { // ignore '\n'
                if (ValueConverter.codeOf(decodedData[position], 6) == 62) break; // '>'

                if (ValueConverter.codeOf(decodedData[position], 6) == 69 &&
                        ValueConverter.codeOf(decodedData[position + 1], 6) == 84) { // 'E', 'T'
                    return true;
                }

                java.lang.String hexStr = CharNames.toDigitString(ValueConverter.toChar(decodedData[position], 6));
                digit *= 16;
                digit += Convert.parseInt32(hexStr, 16);

                if (index % 2 == 0) {
                    text.append((char) digit);
                    digit = 0;
                }
            }
            position++;
            index++;
        }

        if (index % 2 == 0) {
            digit *= 16;
            text.append((char) digit);
        }

        // Steps past '>' and then past whitespace to find the operator.
        position++;
        while (Bytes.isWhitespace(decodedData[position])) position++;

        if ((ValueConverter.codeOf(decodedData[position], 6) == 84 &&
                ValueConverter.codeOf(decodedData[position + 1], 6) == 106) || // 'T', 'j'
                ValueConverter.codeOf(decodedData[position], 6) == 39) { // "'"
            if (ValueConverter.codeOf(decodedData[position], 6) == 39) { // "'"
                text.insert(0, Environment.getDirectorySeparator());
            }

            TextBuilder[] holder = {text};
            applyEncoding(holder);
            TextBuilder result = holder[0];
            textBuffer.append(result.toString());
            position++;
        }

        return false;
    }

    /**
     * Slices the stream body out of the raw bytes and undoes its filters. The body starts
     * PdfTokens.STREAM_LENGTH past the first match of one marker and ends before the last match of
     * another, with CR and LF trimmed from both ends so no line-end byte reaches the filters.
     * Needs fontData, so it runs only when the constructor was not told the bytes were decoded.
     */
    private byte[] decodeStream() {
        long streamStart = byteStream.indexOf(0, fontData.length, (byte) 7);
        long streamEnd = byteStream.lastIndexOf((byte) 8);

        long dataStart = streamStart + PdfTokens.STREAM_LENGTH;

        while (ValueConverter.codeOf(byteStream.readByte(dataStart), 6) == 10 || // '\n'
                ValueConverter.codeOf(byteStream.readByte(dataStart), 6) == 13) { // '\r'
            dataStart++;
        }

        long dataEnd = streamEnd - 1;
        while (ValueConverter.codeOf(byteStream.readByte(dataEnd), 6) == 10 || // '\n'
                ValueConverter.codeOf(byteStream.readByte(dataEnd), 6) == 13) { // '\r'
            dataEnd--;
        }

        byte[] rawData = byteStream.getBytes(dataStart, dataEnd + 1);

        // The filter marker is searched only before dataStart, in the header ahead of the body;
        // without a match the body is returned undecoded.
        int filterPos = byteStream.indexOf(0, (int) dataStart, (byte) 10);
        if (filterPos != -1) {
            int filterStart = filterPos + PdfTokens.FILTER_LENGTH;
            byte[] filterData = Bytes.copyFrom(fontData, filterStart);

            Dictionary[] decodeParams = null;

            int paramsPos = byteStream.indexOf(0, (int) dataStart, (byte) 11);
            if (paramsPos != -1) {
                // Decode parameters are parsed from fontData starting at their marker, while
                // filter names start PdfTokens.FILTER_LENGTH past theirs.
                decodeParams = PdfNameParser.parseDictArray(Bytes.copyFrom(fontData, paramsPos));
            }

            java.lang.String[] filterNames = PdfNameParser.parseNames(filterData);
            List filters = new List();

            if (decodeParams == null) {
                for (java.lang.String name : filterNames) {
                    FilterParams fp = new FilterParams();
                    fp.setFilter(name);
                    fp.setDecodeParams(null);
                    filters.add(fp);
                }
            } else {
                // Parameters are paired with names by index, so decodeParams needs at least one
                // entry per filter name or the array lookup throws.
                for (int i = 0; i < filterNames.length; i++) {
                    FilterParams fp = new FilterParams();
                    fp.setFilter(filterNames[i]);
                    fp.setDecodeParams(decodeParams[i]);
                    filters.add(fp);
                }
            }

            // Filters run in list order, which is the order their names appear.
            rawData = FilterDecoder.applyFilters(rawData, filters);
        }

        return rawData;
    }

    /**
     * Reads the font operand of Tf by walking back from position: over the byte before T, then
     * whitespace, the size token, more whitespace, and the name back to its '/'. For "/F1 12 Tf"
     * with T at index 7, the size spans 4..5 and the name 1..2, so currentFontName becomes F1,
     * without the slash.
     */
    private void readFontSelector() {
        Check.validate(ValueConverter.codeOf(decodedData[position], 6) == 84 &&
                ValueConverter.codeOf(decodedData[position + 1], 6) == 102); // 'T', 'f'

        // Walk backward over the size operand, then back to the '/' that starts the font name
        int pos = position - 1;
        while (Bytes.isWhitespace(decodedData[--pos])) ;
        int end1 = pos + 1;

        while (!Bytes.isWhitespace(decodedData[--pos])) ;
        Convert.toSingle(Bytes.asString(decodedData, pos + 1, end1));

        while (Bytes.isWhitespace(decodedData[--pos])) ;
        int nameEnd = pos + 1;

        while ((decodedData[--pos] & 0xff) != 47) { } // read backward until '/'

        currentFontName = Bytes.asString(decodedData, pos + 1, nameEnd);
    }

    /**
     * Rewrites the text for currentFontName, leaving it unchanged when the map is null or has no
     * entry for that name. A ToUnicode CMap, when present, does all of the mapping. Entries with
     * fontType 1 use the resolver for their named encoding; the rest map each character through
     * the font's charMappings first and fall back to a base table chosen by name, leaving
     * characters found in neither unchanged.
     */
    private void applyEncoding(TextBuilder[] holder) {
        if (fontEncodings == null || !fontEncodings.containsKey(currentFontName))
            return;

        EncodingEntry encoding = fontEncodings.get_Item(currentFontName);

        if (encoding.toUnicodeCMap != null) {
            encoding.toUnicodeCMap.apply(holder);
            return;
        }

        if (encoding.fontType == 1) {
            EncodingResolver.resolve(StringUtils.getName(encoding.encodingName, '/')).apply(holder);
        } else {
            // A missing encoding name defaults to StandardEncoding.
            java.lang.String encodingName = StringUtils.getName(encoding.encodingName == null ? "/StandardEncoding"
                    : encoding.encodingName, '/');
            Dictionary baseEncoding;

            switch (encodingNames.indexOf(encodingName)) {
                case 0: baseEncoding = StandardEncodings.macRoman(); break;
                case 1: baseEncoding = StandardEncodings.standard();  break;
                // The default sits between cases but still only catches names outside the set,
                // since every case ends in break.
                default: baseEncoding = StandardEncodings.standard();  break;
                case 2: baseEncoding = StandardEncodings.winAnsi();   break;
            }

            char chr = 0;
            int textLen = holder[0].length();

            for (int i = 0; i < textLen; i++) {
                // tryGetValue fills this one-element array as its out-value; chr carries the
                // previous result in as the seed.
                Character[] ch = {chr};

                // Font-specific mappings take priority over the base table.
                boolean found = encoding.charMappings.tryGetValue(holder[0].charAt(i), ch);
                chr = ch[0];
                if (found) {
                    holder[0].setCharAt(i, chr);
                } else {
                    ch[0] = chr;
                    boolean foundInBase = baseEncoding.tryGetValue(holder[0].charAt(i), ch);
                    chr = ch[0];
                    if (foundInBase) {
                        holder[0].setCharAt(i, chr);
                    }
                }
            }
        }
    }
}
