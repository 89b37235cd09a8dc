/*
 * Stores every bf and cid entry as a single integer in the target mapping, cast to CharCodeMap,
 * never as a sequence. All four add hooks end in addCidMapping. readBfRange accepts a <...> start
 * value or a bare number, and throws CMapRangeException for an array.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap;

import com.belvovio.parser.internal.pdf.exceptions.CMapRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CharCodeMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LongParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;

/**
 * A CMap content parser that parses content to CID mapping.
 *
 */
public class CidCMapParser extends CMapParserBase {
    public CidCMapParser(CMap target) {
        super(target);
    }

    @Override
    protected void readBfRange(TextStreamReader reader, int itemCount, String endToken) {
        for (int i = 0; i < itemCount; i++) {
            String start = this.readDelimited(reader, '<', '>');
            String end = this.readDelimited(reader, '<', '>');

            long startLong = LongParser.parseLong(start, 515);
            long endLong = LongParser.parseLong(end, 515);

            skipWhitespace(reader);

            switch (reader.peek()) {
                /*
                 * Arrays are not supported in this mapping.
                 */
                case '[':
                    throw new CMapRangeException("Incorrect BRange in CMap data");
                /*
                 * A hex start value: consecutive codes
                 * get consecutive values.
                 */
                case '<':
                    String hexValue = this.readDelimited(reader, '<', '>');
                    int value = 0;
                    int[] hexIntValue = {0};
                    // A value that fails to parse becomes 0, so the range still maps to 0, 1, 2
                    // and so on rather than being skipped.
                    boolean parsed = IntParser.tryParse(hexValue, 515, null, hexIntValue);
                    value = hexIntValue[0];
                    if (!parsed) {
                        value = 0;
                    }
                    for (long start1 = startLong; ValueConverter.convertLong(start1, 10) <= ValueConverter.convertLong(endLong, 10); start1++) {
                        ((CharCodeMap) this.target.getMapping()).addMapping(start1, value++);
                    }
                    break;
                default:
                    /*
                     * Otherwise we can just take
                     * the token, and increment on that.
                     */
                    int startingCode = IntParser.parse(this.readWord(reader));
                    // Consecutive codes get the parsed word and its successors, as in the base
                    // readCidRange.
                    for (long start1 = startLong; ValueConverter.convertLong(start1, 10) <= ValueConverter.convertLong(endLong, 10); start1++) {
                        ((CharCodeMap) this.target.getMapping()).addMapping(start1, startingCode++);
                    }
                    break;
            }
        }
        // Discards words up to endToken like the other block readers, so parse resumes after the
        // block.
        while (true) {
            String next = this.readWord(reader);
            if (StringUtils.isEqual(next, endToken) || CharClassifier.isEnd(reader)) {
                break;
            }
        }
    }

    /**
     * The single write point for this class; the mapping must be a CharCodeMap.
     */
    @Override
    protected void addCidMapping(long cid, int value) {
        ((CharCodeMap) this.target.getMapping()).addMapping(cid, value);
    }

    @Override
    protected void addCidChar(long cid, int value) {
        addCidMapping(cid, value);
    }

    @Override
    protected void addBfChar(long cid, int value) {
        addCidMapping(cid, value);
    }

    @Override
    protected void addBfCharName(long cid, String name) {
        // There is no length check here: the whole string is parsed in radix 16 as one int.
        addCidMapping(cid, Convert.parseInt32(name, 16));
    }
}
