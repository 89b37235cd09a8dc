/*
 * Fills the target CMap's mapping with bfchar and bfrange entries, where a source code maps either
 * to one value or to a sequence of values. The base parser's parse loop calls readBfRange for
 * range blocks and the add hooks for char blocks. Every write goes through target.getMapping(),
 * cast to CharacterMap or MutableCharacterMap, so the target must hold such a mapping. Values of
 * four characters or fewer become single codes, and eight-character values are first tried as a
 * surrogate pair. Other lengths are split into four-character groups by mapCidArray and stored as
 * a sequence.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap;

import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CharacterMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.MutableCharacterMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.UnicodeUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ByteParse;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LongParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;

/**
 * A CMap content parser that parses content to BF mapping.
 *
 */
public class BfCMapParser extends CMapParserBase {
    /**
     * The target's mapping is later cast to CharacterMap and MutableCharacterMap on every write,
     * so it must be of those types when parsing starts.
     */
    public BfCMapParser(CMap target) {
        super(target);
    }

    /**
     * Reads itemCount entries of the form <start> <end> followed by an array, a <...> value or a
     * bare word. The reader must be positioned just after the beginbfrange keyword. Afterwards it
     * discards words until endToken, so stray tokens inside the block are skipped.
     */
    @Override
    protected void readBfRange(TextStreamReader reader, int itemCount, String endToken) {
        for (int i = 0; i < itemCount; i++) {
            String start = this.readDelimited(reader, '<', '>');
            String end = this.readDelimited(reader, '<', '>');

            long startLong = LongParser.parseLong(start, 515);
            long endLong = LongParser.parseLong(end, 515);

            // Whitespace is skipped so that peek sees the first character of the value and can
            // choose the form.
            skipWhitespace(reader);

            switch (reader.peek()) {
                /*
                bf ranges map to a
                 * list of character codes instead.
                 * Starts with an array.
                 */
                case '[':
                    reader.read();
                    // Each code from start to end, inclusive, consumes one <...> element. The
                    // closing ']' is never read here; the next readDelimited or the endToken scan
                    // discards it.
                    for (long start1 = startLong; ValueConverter.convertLong(start1, 10) <= ValueConverter.convertLong(endLong, 10); start1++) {
                        String item = this.readDelimited(reader, '<', '>');
                        this.mapCidArray(start1, item);
                    }
                    break;
                /*
                In bf ranges, hex data gives the
                 * starting value that is incremented
                 * for each code of the range.
                 */
                case '<':
                    String hexValue = this.readDelimited(reader, '<', '>');
                    int valueLength = hexValue.length();
                    // A short value is parsed once and incremented per code: if it parses to V,
                    // codes start, start+1 and start+2 receive V, V+1 and V+2.
                    if (valueLength <= 4) {
                        int value = IntParser.parseInt(hexValue, 515);
                        for (long start1 = startLong; ValueConverter.convertLong(start1, 10) <= ValueConverter.convertLong(endLong, 10); start1++) {
                            ((CharacterMap) this.target.getMapping()).addCidMapping(start1, value++);
                        }
                    } else if (valueLength == 8) {
                        // parseSurrogateHex returns -1 when the eight characters do not form a
                        // single surrogate pair.
                        int surrogate = UnicodeUtils.parseSurrogateHex(hexValue);
                        if (surrogate == -1) {
                            // not a single surrogate pair
                            if (ValueConverter.convertObject(Long.valueOf(startLong), 10) == ValueConverter.convertObject(Long.valueOf(endLong), 10)) {
                                // For a single code, all eight characters are kept as a
                                // two-element sequence.
                                mapCidArray(startLong, hexValue);
                            } else {
                                // A multi-code range goes to mapHexRange, which keeps the first
                                // half fixed and increments the second half per code.
                                mapHexRange(startLong, endLong, hexValue);
                            }
                        } else {
                            // The combined value from parseSurrogateHex is incremented per code,
                            // just like a short value.
                            for (long start1 = startLong; ValueConverter.convertLong(start1, 10) <= ValueConverter.convertLong(endLong, 10); start1++) {
                                ((MutableCharacterMap) this.target.getMapping()).addCidMapping(start1, surrogate++);
                            }
                        }
                    } else {
                        // Other lengths are mapped only when start equals end; a multi-code range
                        // with such a value adds nothing to the mapping.
                        if (ValueConverter.convertObject(Long.valueOf(startLong), 10) == ValueConverter.convertObject(Long.valueOf(endLong), 10)) {
                            mapCidArray(startLong, hexValue);
                        }
                    }
                    break;
                default:
                    /*
                     * In non bf ranges, we can just take
                     * the token, and increment on that.
                     */
                    int startingCode = IntParser.parse(this.readWord(reader));
                    // Uses the same incrementing rule as the short value case, starting from the
                    // number parsed from the bare word.
                    for (long start1 = startLong; ValueConverter.convertLong(start1, 10) <= ValueConverter.convertLong(endLong, 10); start1++) {
                        ((MutableCharacterMap) this.target.getMapping()).addCidMapping(start1, startingCode++);
                    }
                    break;
            }
        }
        // Discards words up to endToken, or to end of stream, so the outer parse loop resumes
        // after the block.
        while (true) {
            String next = this.readWord(reader);
            if (StringUtils.isEqual(next, endToken) || CharClassifier.isEnd(reader)) {
                break;
            }
        }
    }

    /**
     * Maps each code from startCode to endCode to a two-value sequence. The first four characters
     * give a fixed value, and the next four give a value that grows by one per code. For example,
     * with startCode 5, endCode 7 and halves parsing to A and B, codes 5, 6 and 7 get [A,B],
     * [A,B+1] and [A,B+2]. It returns before writing anything in three cases: the last two
     * characters do not parse, they exceed 255 minus the range width, or either half fails to
     * parse.
     */
    protected void mapHexRange(long startCode, long endCode, String hexData) {
        byte[] startByte = {(byte) 0};
        boolean startOk = ByteParse.tryToByte(StringUtils.substring(hexData, 6, 2), 515, null, startByte);
        byte startByteValue = startByte[0];
        if (!startOk || ValueConverter.convertByte(startByteValue, 6) > ValueConverter.convertLong(255L -
                ValueConverter.convertLong(ValueConverter.convertLong(endCode, 10) -
                        ValueConverter.convertLong(startCode, 10), 10), 10)) {
            return;
        }

        int seqCodeStart = 0;
        int[] seqCodeStartInt = {0};
        boolean seqCodeStartOk = IntParser.tryParse(StringUtils.substring(hexData, 0, 4), 515, null, seqCodeStartInt);
        seqCodeStart = seqCodeStartInt[0];
        if (!seqCodeStartOk) {
            return;
        }

        int seqCodeEnd = 0;
        int[] seqCodeEndInt = {0};
        boolean seqCodeEndOk = IntParser.tryParse(StringUtils.substring(hexData, 4, 4), 515, null, seqCodeEndInt);
        seqCodeEnd = seqCodeEndInt[0];
        if (!seqCodeEndOk) {
            return;
        }

        for (long start1 = startCode; ValueConverter.convertLong(start1, 10) <= ValueConverter.convertLong(endCode, 10); start1++) {
            Future2<Integer> codes = new Future2<Integer>();
            codes.addItem(seqCodeStart);
            codes.addItem(seqCodeEnd++);
            ((MutableCharacterMap) this.target.getMapping()).setMapping(start1, codes);
        }
    }

    /**
     * The range and char hooks of the base class all route to addBfChar, so cid blocks read by
     * this parser land in the same mapping as bf blocks.
     */
    @Override
    protected void addCidMapping(long cid, int value) {
        addBfChar(cid, value);
    }

    @Override
    protected void addCidChar(long cid, int value) {
        addBfChar(cid, value);
    }

    @Override
    protected void addBfChar(long cid, int value) {
        ((MutableCharacterMap) this.target.getMapping()).addCidMapping(cid, value);
    }

    /**
     * Called by readBfChar for a <...> value; the length chooses the form as in readBfRange. A
     * short value that fails tryParse is dropped without error.
     */
    @Override
    protected void addBfCharName(long cid, String name) {
        int nameLength = name.length();
        if (nameLength <= 4) {
            int nameValue = 0;
            int[] nameIntValue = {0};
            boolean parsed = IntParser.tryParse(name, 515, null, nameIntValue);
            nameValue = nameIntValue[0];
            if (parsed) {
                ((MutableCharacterMap) this.target.getMapping()).addCidMapping(cid, nameValue);
            }
        } else if (nameLength == 8) {
            int surrogate = UnicodeUtils.parseSurrogateHex(name);
            if (surrogate == -1) {
                // not a single surrogate pair
                this.mapCidArray(cid, name);
            } else {
                ((MutableCharacterMap) this.target.getMapping()).addCidMapping(cid, surrogate);
            }
        } else {
            // Other lengths, for example twelve characters, become a sequence of three
            // four-character values.
            this.mapCidArray(cid, name);
        }
    }

    /**
     * Splits the string into four-character groups, parses each in radix 16, and stores them as
     * one sequence for code. A trailing group shorter than four characters is parsed as it is, so
     * a seven-character string gives one value from its first four characters and one from its
     * last three. An empty string stores an empty sequence.
     */
    private void mapCidArray(long code, String array) {
        Future2<Integer> codes = new Future2<Integer>();
        for (int i = 0; i < array.length(); i += 4) {
            int parsedValue = Convert.parseInt32(StringUtils.substring(array, i, MathUtils.min(4, array.length() - i)),
                    16);
            codes.addItem(parsedValue);
        }
        ((MutableCharacterMap) this.target.getMapping()).setMapping(code, codes);
    }
}
