/*
 * Reads a CMap stream word by word and sends known keywords to block readers that write into the
 * target CMap. The word before each begin keyword is taken as the entry count, so parse keeps
 * previousToken across iterations. Subclasses decide where bf and cid entries go through
 * readBfRange and the add hooks. Codespace ranges, notdef entries, the name, the writing mode and
 * CIDSystemInfo are handled here. A usecmap directive recursively parses a predefined CMap into
 * the same target, and while it does, inUseCMap suppresses the mode, CMapName and system info
 * directives and the final reset and finish. Token reading relies on helpers that skip whitespace
 * and treat '<' as the start of a separate token.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap;

import com.belvovio.parser.internal.pdf.exceptions.CMapFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CIDSystemInfo;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMapFactory;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMapWriterBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StreamException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LongParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;

/**
 * Abstract base class to parse CMaps.
 */
public abstract class CMapParserBase {
    /**
     * The CMap that every reader writes into; subclasses cast its mapping to their own map type.
     */
    protected CMap target;
    /**
     * The Registry extracted from the last parsed CMap file.
     */
    protected String registry;
    /**
     * The Ordering extracted from the last parsed CMap file.
     */
    protected String ordering;
    /**
     * The Supplement extracted from the last parsed CMap file.
     */
    protected int supplement;
    // Set while a CMap referenced by usecmap is being loaded;
    // some directives are ignored while this flag is true.
    protected boolean inUseCMap = false;
    // Characters treated as token separators.
    protected static String whitespaceChars = "\n\r\b\\\t\f ";
    protected static String whitespaceNoSpace = "\n\r\b\\\t\f";

    /**
     * Indices in this set are the case numbers in parse and readCMapDefinition, so entries must
     * not be reordered or inserted before existing ones. Indices 12 to 15 fall to the default case
     * in parse and are matched only inside readCMapDefinition.
     */
    private static final ContentOperatorSet keywords = new ContentOperatorSet(
        "begincodespacerange",
        "beginbfchar",
        "beginbfrange",
        "begincidchar",
        "begincidrange",
        "beginnotdefrange",
        "beginnotdefchar",
        "usecmap",
        "/WMode",
        "%%BeginResource:",
        "/CMapName",
        "/CIDSystemInfo",
        "def",
        "/Registry",
        "/Ordering",
        "/Supplement"
    );

    protected CMapParserBase(CMap target) {
        this.target = target;
    }

    /**
     * This will parse the stream and build the cmap object.
     *
     * @param input The CMap stream data.
     * @throws StreamException If the stream ends unexpectedly.
     */
    public void parse(Stream input) {
        // The reader is disposed in finally. A nested parse for usecmap builds its own reader over
        // a separate stream.
        TextStreamReader reader = new TextStreamReader(input);
        try {
            // The mapping is cleared at the start of every parse call, including the nested one
            // started by usecmap.
            target.getMapping().clear();

            String keyword;
            // Holds the word read just before the current one. Begin keywords take their entry
            // count from it, and usecmap takes its CMap name from it.
            String previousToken = StringUtils.EMPTY;
            while (!CharClassifier.isEnd(reader)) {
                // we will be overly tolerant of random garbage, but we will attempt to scan for
                // operators, as their specific syntax is known, so we know when some data is
                // keyword versus in the middle of a charstring for example
                keyword = StringUtils.trimEnd(readWord(reader), '\0');
                switch (keywords.indexOf(keyword)) {
                    case 0: // "begincodespacerange"
                        // For example, "2 begincodespacerange" reads two ranges.
                        readCodespaceRange(reader, IntParser.parse(previousToken), "endcodespacerange");
                        break;
                    case 1: // "beginbfchar"
                        this.readBfChar(reader, IntParser.parse(previousToken), "endbfchar");
                        break;
                    case 2: // "beginbfrange"
                        this.readBfRange(reader, IntParser.parse(previousToken), "endbfrange");
                        break;
                    case 3: // "begincidchar"
                        this.readCidChar(reader, IntParser.parse(previousToken), "endcidchar");
                        break;
                    case 4: // "begincidrange"
                        this.readCidRange(reader, IntParser.parse(previousToken), "endcidrange");
                        break;
                    case 5: // "beginnotdefrange"
                        this.readNotDefRange(reader, IntParser.parse(previousToken), "endnotdefrange");
                        break;
                    case 6: // "beginnotdefchar"
                        this.readNotDefChar(reader, IntParser.parse(previousToken), "endnotdefchar");
                        break;
                    case 7: // "usecmap"
                        // The flag is cleared in finally, so a failure in the nested parse does
                        // not leave later directives ignored.
                        this.inUseCMap = true;
                        try {
                            // Surrounding whitespace and the leading slash of a name such as /Name
                            // are stripped before the resource lookup.
                            this.loadPredefinedCMap(StringUtils.trimStart(StringUtils.trim(previousToken), '/'));
                        } finally {
                            this.inUseCMap = false;
                        }
                        break;
                    case 8: // "/WMode" > is defined in spec and hints at the orientation of the text
                        // A mode that parses to 0 sets horizontal, and any other number sets
                        // vertical. It is ignored inside usecmap, so a referenced CMap cannot
                        // change the mode.
                        String mode = this.readWord(reader);
                        if (mode != null && !StringUtils.isEqual(mode, StringUtils.EMPTY) && !this.inUseCMap) {
                            this.target.setHorizontal(IntParser.parse(mode) == 0);
                        }
                        break;
                    case 9: // "%%BeginResource:"
                        // Only a resource of type CMap sets the name, with parentheses trimmed
                        // from the end of the following word. Unlike /CMapName, this case is not
                        // guarded by inUseCMap.
                        if ("CMap".equals(this.readWord(reader))) {
                            String name = this.readWord(reader);
                            this.target.setName(StringUtils.trimEnd(name, '(', ')'));
                        }
                        break;
                    case 10: // "/CMapName"
                        if (!this.inUseCMap) {
                            // readToken returns the next word, and its first character, the slash
                            // of a name, is removed.
                            TextBuilder sb = this.readToken(reader);
                            sb.remove(0, 1);
                            this.target.setName(sb.toString());
                        }
                        break;
                    case 11: // "/CIDSystemInfo"
                        if (!this.inUseCMap) {
                            // Reads the dictionary up to its matching def and stores the system
                            // info on the target.
                            this.readCMapDefinition(reader);
                        }
                        break;
                    default:
                        break;
                }
                // Set after the switch, so the next iteration sees this word as its count or name
                // source.
                previousToken = keyword;
            }
            // Only the outermost parse resets and finishes the mapping; the nested parse for
            // usecmap skips this step because inUseCMap is true.
            if (!this.inUseCMap) {
                // Finalize the mapping once the stream is exhausted.
                this.target.getMapping().reset();
                this.target.finish();
            }
        } catch (RuntimeException cause) {
            // A runtime failure that occurs with the reader at end of stream is rewrapped as a
            // StreamException; other failures propagate unchanged.
            if(CharClassifier.isEnd(reader)) {
                throw new StreamException("Unexpected end of CMap stream", cause);
            }
            throw cause;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Opens the named resource through CMapFactory and parses it into the same target. An unknown
     * name throws PathException, and the stream is disposed in either case.
     */
    protected void loadPredefinedCMap(String name) {
        Stream cmapStream = CMapFactory.getResources().openStream(name);
        try {
            if (cmapStream == null) {
                throw new PathException(StringUtils.format("Unknown name of predefied CMap: {0}", new Object[]{name}));
            }
            parse(cmapStream);
        } finally {
            if (cmapStream != null) {
                cmapStream.dispose();
            }
        }
    }

    /**
     * Each range is two <...> strings of equal length, and every two characters form one byte
     * parsed in radix 16. For example, <8140> <9FFC> gives min {0x81,0x40} and max {0x9F,0xFC}. An
     * odd length drops the last character, and unequal lengths throw CMapFormatException. This
     * reader does not scan for endToken; parse reads the closing keyword as an ordinary word.
     */
    protected void readCodespaceRange(TextStreamReader reader, int itemCount, String endToken) {
        for (int i = 0; i < itemCount; i++) {
            String start = readDelimited(reader, '<', '>');
            String end = readDelimited(reader, '<', '>');
            if (start.length() != end.length()) {
                throw new CMapFormatException("Incorrect codespace range in CMap, sizes of ranges are differ");
            }
            int rangeLength = start.length() / 2;
            byte[] min = new byte[rangeLength];
            byte[] max = new byte[rangeLength];
            for (int j = 0; j < rangeLength; j++) {
                min[j] = Convert.parseByte(StringUtils.substring(start, 2 * j, 2), 16);
                max[j] = Convert.parseByte(StringUtils.substring(end, 2 * j, 2), 16);
            }
            this.target.addCodespaceRange(min, max);
        }
    }

    /**
     * Implemented by subclasses, which choose how range values are stored.
     */
    protected abstract void readBfRange(TextStreamReader reader, int itemCount, String endToken);

    protected abstract void addCidMapping(long cid, int charCode);

    protected abstract void addCidChar(long cid, int charCode);

    protected abstract void addBfChar(long cid, int charCode);

    protected abstract void addBfCharName(long cid, String charCode);

    /**
     * Each entry is <start> <end> followed by a bare number word. Codes start to end receive that
     * number and its successors through addCidMapping, so a three-code range starting at value 10
     * stores 10, 11 and 12.
     */
    protected void readCidRange(TextStreamReader reader, int itemCount, String endToken) {
        for (int i = 0; i < itemCount; i++) {
            String start = this.readDelimited(reader, '<', '>');
            String end = this.readDelimited(reader, '<', '>');

            long startLong = LongParser.parseLong(start, 515);
            long endLong = LongParser.parseLong(end, 515);

            skipWhitespace(reader);

            int current = (IntParser.parse(readWord(reader)));
            for (long start1 = startLong; ValueConverter.convertLong(start1, 10) <= ValueConverter.convertLong(endLong, 10); start1++) {
                this.addCidMapping(start1, current++);
            }
        }

        while (true) {
            String next = this.readWord(reader);
            if (StringUtils.isEqual(next, endToken) || CharClassifier.isEnd(reader)) {
                break;
            }
        }
    }

    /**
     * The value may be a bare word parsed by IntParser or a <...> string parsed in radix 16. Both
     * forms go to addCidChar, with the key parsed the same way as range bounds.
     */
    protected void readCidChar(TextStreamReader reader, int itemCount, String endToken) {
        for (int i = 0; i < itemCount; i++) {
            String key = this.readDelimited(reader, '<', '>');

            skipWhitespace(reader);

            String valueString = StringUtils.EMPTY;
            int value;
            if (reader.peek() != '<') {
                valueString = this.readWord(reader);
                value = IntParser.parse(valueString);
            } else {
                valueString = this.readDelimited(reader, '<', '>');
                value = Convert.parseInt32(valueString, 16);
            }
            this.addCidChar(LongParser.parseLong(key, 515), value);
        }
        while (true) {
            String next = this.readWord(reader);
            if (StringUtils.isEqual(next, endToken) || CharClassifier.isEnd(reader)) {
                break;
            }
        }
    }

    /**
     * Bare-word values that fail tryParse are dropped. A <...> value is passed as text to
     * addBfCharName, which subclasses interpret.
     */
    protected void readBfChar(TextStreamReader reader, int itemCount, String endToken) {
        for (int i = 0; i < itemCount; i++) {
            String key = this.readDelimited(reader, '<', '>');

            skipWhitespace(reader);

            String valueString = StringUtils.EMPTY;
            long keyLong = LongParser.parseLong(key, 515);
            if (reader.peek() != '<') {
                valueString = this.readWord(reader);
                int[] value = {0};
                boolean parsed = IntParser.tryParse(valueString, value);
                if (parsed) {
                    this.addBfChar(keyLong, value[0]);
                }
            } else {
                String name = this.readDelimited(reader, '<', '>');
                this.addBfCharName(keyLong, name);
            }
        }
        while (true) {
            String next = this.readWord(reader);
            if (StringUtils.isEqual(next, endToken) || CharClassifier.isEnd(reader)) {
                break;
            }
        }
    }

    /**
     * inDef counts the def keywords still expected: a numeric first word sets it, and anything
     * else gives 1. Registry, Ordering and Supplement are stored in the fields as they are met,
     * and the fields are not reset, so a key missing here keeps its earlier value. When the count
     * reaches zero, a CIDSystemInfo built from the fields is set on the target. If the stream ends
     * first, nothing is set.
     */
    protected void readCMapDefinition(TextStreamReader reader) {
        int inDef = 1;
        String word = this.readWord(reader);
        int[] value = {0};
        boolean parsed = IntParser.tryParse(word, value);
        if (!parsed) {
            value[0] = 1;
        }
        inDef = value[0];
        while (!CharClassifier.isEnd(reader)) {
            String next = readWord(reader);
            switch (keywords.indexOf(next)) {
                case 13: // "/Registry"
                    // readDelimited stops at whitespace as well as at ')', so a value containing a
                    // space is cut at the space.
                    this.registry = this.readDelimited(reader, '(', ')');
                    break;
                case 12: // "def"
                    inDef--;
                    if (inDef == 0) {
                        this.target.setSystemInfo(new CIDSystemInfo(registry, ordering, supplement));
                        return;
                    }
                    break;
                case 14: //"/Ordering"
                    this.ordering = this.readDelimited(reader, '(', ')');
                    break;
                case 15: // "/Supplement"
                    try {
                        // an unparsable supplement falls back to 0
                        this.supplement = IntParser.parse(this.readNumberText(reader));
                    }
                    catch (RuntimeException e) {
                        this.supplement = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Writes straight to the mapping cast as CMapWriterBase, bypassing the subclass hooks. The
     * bound is compared against end+1 exclusively, so the range is still inclusive: three codes
     * with value 1 store 1, 2 and 3.
     */
    protected void readNotDefRange(TextStreamReader reader, int itemCount, String endToken) {
        CMapWriterBase notdefChars = ValueConverter.<CMapWriterBase>cast(this.target.getMapping(), CMapWriterBase.class);
        for (int i = 0; i < itemCount; i++) {
            String start = this.readDelimited(reader, '<', '>');
            String end = this.readDelimited(reader, '<', '>');

            long startLong = LongParser.parseLong(start, 515);
            long endLong = LongParser.parseLong(end, 515);

            skipWhitespace(reader);

            int current = (IntParser.parse(readWord(reader)));
            for (long start1 = startLong; ValueConverter.convertLong(start1, 10) < ValueConverter.convertLong(ValueConverter.convertLong(endLong, 10) + 1, 10); start1++) {
                notdefChars.setMapping(start1, current++);
            }
        }
        while (true) {
            String next = readWord(reader);
            if (StringUtils.isEqual(next, endToken) || CharClassifier.isEnd(reader)) {
                break;
            }
        }
    }

    /**
     * Each key receives the bare number that follows it, with no incrementing.
     */
    protected void readNotDefChar(TextStreamReader reader, int itemCount, String endToken) {
        CMapWriterBase notdefChars = ValueConverter.<CMapWriterBase>cast(this.target.getMapping(), CMapWriterBase.class);

        for (int i = 0; i < itemCount; i++) {
            String key = this.readDelimited(reader, '<', '>');
            long keyLong = LongParser.parseLong(key, 515);

            skipWhitespace(reader);

            int valueString = IntParser.parse(readWord(reader));
            notdefChars.setMapping(keyLong, valueString);
        }
        while (true) {
            String next = readWord(reader);
            if (StringUtils.isEqual(next, endToken) || CharClassifier.isEnd(reader)) {
                break;
            }
        }
    }

    /**
     * Returns the text of readToken, which is empty at end of stream.
     */
    protected String readWord(TextStreamReader reader) {
        return this.readToken(reader).toString();
    }

    /**
     * Skips leading whitespace, then collects characters. A token not starting with '<' stops at
     * whitespace or at '<', so "abc<01>" yields "abc". A token starting with '<' runs to the next
     * whitespace and keeps its brackets, so "<01><02>" is one token. Trailing whitespace is also
     * skipped, leaving the reader at the next token.
     */
    protected TextBuilder readToken(TextStreamReader reader) {
        TextBuilder token = new TextBuilder();
        // first we skip any whitespace
        this.skipWhitespace(reader);
        // next we collect everything until next white space
        if (!isHexStart(reader)) {
            while (!CharClassifier.isEnd(reader) && !isWhitespace(reader) && !isHexStart(reader)) {
                char read = (char) (reader.read());
                token.append(read);
            }
        } else {
            while (!CharClassifier.isEnd(reader) && !isWhitespace(reader)) {
                char read = (char) (reader.read());
                token.append(read);
            }
        }
        skipWhitespace(reader);
        return token;
    }

    /**
     * Discards characters until start and consumes it, then collects until end, whitespace or end
     * of stream. It then skips whitespace and consumes one more character, normally the end
     * delimiter. For example, "< 0041 >" gives "0041", without delimiters.
     */
    protected String readDelimited(TextStreamReader reader, char start, char end) {
        // we skip anything until we encounter opening bracket
        while (reader.peek() != start && !CharClassifier.isEnd(reader)) {
            reader.read();
        }
        reader.read();
        skipWhitespace(reader);
        TextBuilder builder = new TextBuilder();
        while (!CharClassifier.isEnd(reader) && !isWhitespace(reader) && reader.peek() != end) {
            builder.append((char) reader.read());
        }
        if(!CharClassifier.isEnd(reader)) {
            skipWhitespace(reader);
            if (!CharClassifier.isEnd(reader)) {
                reader.read();
            }
        }
        return builder.toString();
    }

    /**
     * Collects characters accepted by CharNames.isNumberChar and leaves the first other character
     * unread, so "3 def" yields "3". The result is empty if none match.
     */
    protected String readNumberText(TextStreamReader reader) {
        skipWhitespace(reader);
        TextBuilder digit = new TextBuilder();
        while (!CharClassifier.isEnd(reader) && !isWhitespace(reader) && CharNames.isNumberChar((char) reader.peek())) {
            digit.append((char) reader.read());
        }
        return digit.toString();
    }

    protected void skipWhitespace(TextStreamReader reader) {
        while (!CharClassifier.isEnd(reader) && this.isWhitespace(reader)) {
            reader.read();
        }
    }

    /**
     * Uses peek, so nothing is consumed. The separator set includes backslash and backspace
     * alongside ordinary whitespace.
     */
    protected boolean isWhitespace(TextStreamReader reader) {
        return CharClassifier.contains(whitespaceChars, (char) reader.peek());
    }

    protected boolean isHexStart(TextStreamReader reader) {
        return reader.peek() == '<';
    }
}
