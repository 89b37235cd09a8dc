/*
 * Parses CSS from a char buffer pulled out of an AbstractMatcher and records each recognised piece
 * (selectors, at-rule names, declarations, value terms, separators and whitespace runs) into a
 * MimeParseState, whose TokenStream is exposed through getTokenizer. Callers pick a mode with
 * setMode and then call parseNext repeatedly: in mode 1 a call stops after one complete ruleset,
 * @page or @font-face rule, consuming comments, HTML comment markers and broken statements on the
 * way, while any other mode treats the buffer as one declaration list. All helpers share the
 * buffer, limit, error flag, brace depth and pendingFlags fields. They pass the cursor and the
 * current character's flags through one-element arrays and return the next unread character.
 * Moving the cursor to limit is the common abort signal, so every step compares the cursor with
 * limit before going on.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.StringComparison;
import com.aspose.email.internal.b.StringExtensions;

final class CssParser implements IDisposable {
    /**
     * Set once parseNext reaches limit, or when an inline declaration list stops early; while set,
     * parseNext returns 1 without reading anything. Cleared by reset.
     */
    private boolean finished;

    /**
     * Supplies new buffer contents through tryMatch whenever the cursor reaches limit; disposed
     * together with this parser.
     */
    private AbstractMatcher source;

    /**
     * Raised by any helper that meets an unexpected character; helpers test it to stop early, and
     * only parseNext's style-sheet loop clears it before skipping the broken statement.
     */
    private boolean error;

    /**
     * Accumulator shared with parseIdentifier: callers zero it before a name, parseIdentifier
     * folds each name character in through CssFlags.update, and the caller passes CssFlags.toShort
     * of the result to setGroupName or setTokenName.
     */
    private int pendingFlags;

    private char[] buffer;

    /**
     * Cursor kept between parseNext calls; helpers work on a one-element copy, and parseNext
     * stores the end position back here so the next call resumes from it.
     */
    private int position;

    /**
     * Exclusive end of the valid data in buffer; every helper treats reaching it as end of input,
     * and markStep moves the cursor here to abandon parsing.
     */
    private int limit;

    /**
     * 1 selects full style-sheet parsing in parseNext; any other value, including the default 0,
     * parses declarations only.
     */
    private int mode;

    /**
     * Offset of the data within buffer as reported by source.tryMatch; forwarded to
     * builder.setBuffer.
     */
    private int start;

    /**
     * Brace nesting count kept across calls: parseRuleBody raises it at '{' and lowers it at '}',
     * so a body that fails midway leaves it raised, and skipStatement then skips to the matching
     * '}'.
     */
    private int depth;

    /**
     * Pseudo-class names whose parenthesised identifier argument parseSelectorList parses; for any
     * other pseudo-class a '(' is left unread.
     */
    private static String[] langFuncs = {"lang"};

    /**
     * Function names parseTerm accepts without calling finishTokenEntry; every other function
     * name, url included, triggers that call.
     */
    private static String[] colorFuncs = {"rgb", "counter"};

    /**
     * State object taken from the builder; parseNext reads its result byte from it and
     * getTokenizer hands it out.
     */
    private TokenStream tokenizer;

    /**
     * Receives every recognised span through markStep and the group and token calls; its room
     * checks limit how many selector parts and declarations one call can record.
     */
    private MimeParseState builder;

    /**
     * Builds the MimeParseState with the given size and takes its TokenStream, so tokenizer and
     * builder share state from the start; buffer stays null until the first parseNext refill.
     */
    CssParser(AbstractMatcher source, int size) {
        this.source = source;
        builder = new MimeParseState(null, 256, 256, size);
        tokenizer = builder.getState();
    }

    /**
     * Asks TokenStream.decodeEscape whether an escape starts at index; the index goes in a fresh
     * array, so the caller's cursor does not move.
     */
    private boolean matchChar(char ch, int index) {
        char[] chars = {ch};
        int[] indexes = {index};
        return TokenStream.decodeEscape(buffer, limit, chars, indexes);
    }

    /**
     * Accepts characters allowed inside a name: identifier-start characters plus characters
     * flagged by hasBit10 and '-'. Used for '#' and '.' names in selectors and '#' terms in
     * values.
     */
    private boolean isNameChar(char ch, long flags, int index) {
        return isIdentChar(ch, flags, index) || (CharTables.hasBit10(flags) || ch == '-');
    }

    private boolean matchesWord(String word, int start, int length) {
        return StringExtensions.equals(word, new String(buffer, start, length), StringComparison.OrdinalIgnoreCase);
    }

    /**
     * A name may start with a character accepted by isNonAsciiIdent or with an escape sequence
     * beginning at index.
     */
    private boolean isIdentChar(char ch, long flags, int index) {
        return isNonAsciiIdent(ch, flags) || (matchChar(ch, index));
    }

    /**
     * True for characters flagged by hasBit3, for '_', and for every code point above 0x7f.
     */
    private static boolean isNonAsciiIdent(char ch, long flags) {
        return CharTables.hasBit3(flags) || ch == '_' || ch > 0x7f;
    }

    /**
     * True when the slice [start, end) equals any word of arr ignoring case; an empty array gives
     * false.
     */
    private boolean matchesAny(String[] arr, int start, int end) {
        int length = end - start;
        for (int i = 0; i < arr.length; i++) {
            String word = arr[i];
            if (matchesWord(word, start, length)) return true;
        }
        return false;
    }

    /**
     * Produces one parsed unit per call and returns 1 when there is nothing to produce, otherwise
     * the byte read from tokenizer. The builder is cleared first, so each call's recorded spans
     * replace those of the previous call, and the caller has to read them before calling again.
     */
    final byte parseNext() {
        if (finished) return 1;
        builder.clear();
        char[] buf = buffer;
        int pos = position;
        int limit = this.limit;
        // Buffer used up: fetch the next chunk from source through one-element arrays, which
        // tryMatch may replace; a new limit of 0 means no more input.
        if (pos >= limit) {
            char[][] buffers = {buffer};
            int[] starts = {start};
            int[] positions = {position};
            int[] limits = {this.limit};
            source.tryMatch(buffers, starts, positions, limits);
            buffer = buffers[0];
            start = starts[0];
            position = positions[0];
            this.limit = limits[0];
            if (this.limit == 0) return 1;
            builder.setBuffer(buffer, start);
            // Local copies are refreshed because tryMatch may have swapped the array and its
            // offsets.
            buf = buffer;
            pos = position;
            limit = this.limit;
        }
        char ch = buf[pos];
        long flags = CharTables.charFlags(ch);
        int startPos = pos;
        int endPos;
        if (mode == 1) {
            // Style sheet: rulesets and at-rules
            long[] flagsRef = {flags};
            int[] posRef = {pos};
            // Each pass handles one statement: comments and HTML comment markers are consumed and
            // the loop goes on, a well-formed rule breaks out, and a broken statement is skipped
            // before the next pass.
            while (true) {
                // Cursor at the start of this pass, compared at the bottom so a pass that consumed
                // nothing ends the loop.
                int savedIndex = posRef[0];
                ch = skipSpaces(ch, flagsRef, posRef, true);
                if (posRef[0] == limit) break;
                // Characters that can start a selector: an identifier start, '*', '.', ':', '#' or
                // '['. Anything else is an at-rule, a comment, an HTML comment marker or an error.
                if (!isIdentChar(ch, flagsRef[0], posRef[0]) && ch != '*' && ch != '.' && ch != ':' && ch != '#' && ch != '[') {
                    if (ch == '@') {
                        int atIndex = posRef[0];
                        posRef[0]++;
                        ch = buf[posRef[0]];
                        flagsRef[0] = CharTables.charFlags(ch);
                        // '@' must be followed directly by a name start, so '@ page' sets error.
                        if (!isIdentChar(ch, flagsRef[0], posRef[0])) {
                            error = true;
                        } else {
                            // Opens a rule of kind 4 at the '@'; selector rulesets open kind 6.
                            builder.beginRule(atIndex, (byte) 4);
                            // No room for another group: jump to limit, which ends this call as if
                            // input had run out.
                            if (!builder.hasGroupRoom()) {
                                posRef[0] = limit;
                            } else {
                                pendingFlags = 0;
                                int[] count = {0};
                                ch = parseIdentifier(ch, flagsRef, posRef, count);
                                int nameLength = count[0];
                                builder.growGroupArray();
                                // Records the span from '@' to the end of the at-keyword.
                                markStep(251658240L, atIndex, posRef);
                                builder.setGroupName(nameLength, CssFlags.toShort(pendingFlags));
                                if (posRef[0] != limit) {
                                    // Only @page and @font-face are understood; any other keyword
                                    // sets error and is skipped to its ';' or matching '}'. The
                                    // compared length leaves out the '@': for '@page' at 10 the
                                    // name ends at 15, so 4 characters from 11 are compared.
                                    if (matchesWord("page", atIndex + 1, posRef[0] - atIndex - 1)) {
                                        ch = skipSpaces(ch, flagsRef, posRef, false);
                                        page:
                                        {
                                            // Optional page name, then an optional ':name'
                                            // pseudo-class, as in '@page :first {'.
                                            if (posRef[0] != limit) {
                                                if (isIdentChar(ch, flagsRef[0], posRef[0])) {
                                                    builder.advanceGroup();
                                                    int nameIndex = posRef[0];
                                                    int[] pageCount = {0};
                                                    ch = parseIdentifier(ch, flagsRef, posRef, pageCount);
                                                    int pageLength = pageCount[0];
                                                    builder.growGroupArray();
                                                    markStep(1174405120L, nameIndex, posRef);
                                                    builder.setGroupName(pageLength, CssFlags.toShort(pendingFlags));
                                                    if (posRef[0] == limit) break page;
                                                    builder.setGroupFlag((byte) 1, false);
                                                }
                                                if (ch == ':') {
                                                    posRef[0]++;
                                                    ch = buf[posRef[0]];
                                                    flagsRef[0] = CharTables.charFlags(ch);
                                                    markStep(1191182336L, posRef[0] - 1, posRef);
                                                    if (posRef[0] != limit) {
                                                        // A bare ':' with no name after it is reported
                                                        // through updateRunEntry instead of recording a
                                                        // pseudo-class name.
                                                        if (!isIdentChar(ch, flagsRef[0], posRef[0])) {
                                                            builder.updateRunEntry(301989888L);
                                                        } else {
                                                            int nameIndex = posRef[0];
                                                            ch = parseIdentifier(ch, flagsRef, posRef, new int[]{0});
                                                            builder.markGroupEnd((byte) 1);
                                                            markStep(1207959552L, nameIndex, posRef);
                                                            builder.markGroupBegin();
                                                            if (posRef[0] != limit) {
                                                                ch = skipSpaces(ch, flagsRef, posRef, false);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    ch = skipSpaces(ch, flagsRef, posRef, false);
                                                }
                                            }
                                        }
                                        // Both at-rules end with a declaration block parsed the
                                        // same way as a ruleset body.
                                        if (posRef[0] != limit) {
                                            builder.advanceGroup();
                                            ch = parseRuleBody(ch, flagsRef, posRef);
                                        }
                                    } else if (!matchesWord("font-face", atIndex + 1, posRef[0] - atIndex - 1)) {
                                        error = true;
                                    } else {
                                        builder.advanceGroup();
                                        ch = parseRuleBody(ch, flagsRef, posRef);
                                    }
                                }
                            }
                        }
                        // One complete at-rule per call: stop here unless it failed, in which case
                        // the error block below skips it.
                        if (posRef[0] == limit) break;
                        if (!error) break;
                    } else if (ch == '/' && posRef[0] < limit && buf[posRef[0] + 1] == '*') {
                        ch = skipComment(flagsRef, posRef);
                        if (posRef[0] == limit) break;
                    } else if (ch == '<') {
                        // HTML comment opener "<!--"
                        posRef[0]++;
                        // Room for '!--' after '<' is required; too close to limit, the rest is
                        // abandoned by jumping to limit.
                        if (posRef[0] + 3 >= limit) {
                            posRef[0] = limit;
                        } else if (buf[posRef[0]++] == '!' && buf[posRef[0]++] == '-' && buf[posRef[0]++] == '-') {
                            ch = buf[posRef[0]];
                            flagsRef[0] = CharTables.charFlags(ch);
                        } else {
                            ch = skipStatement(ch, flagsRef, posRef);
                        }
                        if (posRef[0] == limit) break;
                    } else if (ch == '-') {
                        // HTML comment closer "-->"
                        posRef[0]++;
                        // '-->' is consumed the same way; '-' followed by other text is skipped as
                        // a statement.
                        if (posRef[0] + 2 >= limit) {
                            posRef[0] = limit;
                        } else if (buf[posRef[0]++] == '-' && buf[posRef[0]++] == '>') {
                            ch = buf[posRef[0]];
                            flagsRef[0] = CharTables.charFlags(ch);
                        } else {
                            ch = skipStatement(ch, flagsRef, posRef);
                        }
                        if (posRef[0] == limit) break;
                    } else {
                        error = true;
                    }
                } else {
                    // Selector ruleset: a kind 6 rule starting at the first selector character.
                    builder.beginRule(posRef[0], (byte) 6);
                    int selectorIndex = posRef[0];
                    ch = parseSelectorList(ch, flagsRef, posRef);
                    selectors:
                    {
                        if (posRef[0] != limit && !error) {
                            // Parses further selector parts joined by combinators. The codes
                            // passed to setGroupFlag are 1 for whitespace, 2 for '+', 3 for '>'
                            // and 0 for ','. For 'a > b' the spaces first set 1, then '>' replaces
                            // it with 3 before 'b' is parsed.
                            while (selectorIndex < posRef[0]) {
                                int combinator = 0;
                                boolean spaced = false;
                                boolean hadOperator = false;
                                int tmpIndex = posRef[0];
                                ch = skipSpaces(ch, flagsRef, posRef, false);
                                if (posRef[0] == limit) break selectors;
                                if (tmpIndex < posRef[0]) {
                                    spaced = true;
                                    combinator = 1;
                                }
                                // No combinator and no whitespace means the selector has ended,
                                // normally at '{'.
                                if (ch != '+' && ch != '>' && ch != ',') {
                                    if (tmpIndex == posRef[0]) break selectors;
                                } else {
                                    combinator = ch == '+' ? 2 : ch == '>' ? 3 : 0;
                                    posRef[0]++;
                                    ch = buf[posRef[0]];
                                    flagsRef[0] = CharTables.charFlags(ch);
                                    if (posRef[0] == limit) break selectors;
                                    // The combinator character is recorded as its own
                                    // one-character span.
                                    markStep(285212672L, posRef[0] - 1, posRef);
                                    hadOperator = true;
                                    ch = skipSpaces(ch, flagsRef, posRef, true);
                                    if (posRef[0] == limit) break selectors;
                                }
                                selectorIndex = posRef[0];
                                ch = parseSelectorList(ch, flagsRef, posRef);
                                // Nothing parsed after the whitespace or combinator. For 'a {' the
                                // space sets spaced, parseSelectorList stops at '{', and the space
                                // run is revisited through updateRunEntry before the selector
                                // ends.
                                if (selectorIndex == posRef[0]) {
                                    if (hadOperator) builder.updateRunEntry(285212672L);
                                    if (spaced) builder.updateRunEntry(134217728L);
                                    break selectors;
                                }
                                if (error) break selectors;
                                // Links the part just parsed to the previous one with the
                                // combinator code found before it.
                                builder.setGroupFlag((byte) combinator, true);
                                if (posRef[0] == limit) break selectors;
                            }
                        }
                    }
                    // The body is parsed only when the selectors finished without error.
                    if (posRef[0] != limit && !error) {
                        ch = parseRuleBody(ch, flagsRef, posRef);
                    }
                    if (posRef[0] == limit) break;
                    if (!error) break;
                }
                // Recovery: clear the error and what the builder collected for this statement,
                // skip to the next ';' or balanced '}', then try the next statement.
                if (error) {
                    error = false;
                    builder.clear();
                    ch = skipStatement(ch, flagsRef, posRef);
                    if (posRef[0] == limit) break;
                }
                // Guards against a pass that consumed nothing.
                if (savedIndex >= posRef[0]) break;
            }
            endPos = posRef[0];
            // The cursor did not move, so nothing was produced; position and finished stay as they
            // were.
            if (startPos >= endPos) {
                builder.clear();
                return 1;
            }
            if (builder.isPastStart()) builder.finishInput();
        } else {
            // Inline style: declarations only
            long[] flagsRef = {flags};
            int[] posRef = {pos};
            // Inline mode: the whole buffer must be one declaration list.
            parseDeclarations(ch, flagsRef, posRef);
            // Stopping before limit, as at the '}' in 'color:red}', rejects the inline style: the
            // builder is cleared, the parser is marked finished and 1 is returned.
            if ((endPos = posRef[0]) < limit) {
                finished = true;
                builder.clear();
                return 1;
            }
            if (builder.isPastStart()) builder.finishToken();
        }
        // finished is set when this call reached limit; the saved position is where the next call
        // resumes.
        finished = endPos == limit;
        position = endPos;
        return tokenizer.getByte();
    }

    /**
     * Reports the span [start, position) of the given kind to the builder; when checkRunLength
     * refuses it, the cursor jumps to limit, and every caller's limit check then unwinds parsing.
     */
    private void markStep(long flags, int start, int[] position) {
        if (!builder.checkRunLength(flags, start, position[0])) {
            position[0] = limit;
        }
    }

    /**
     * Drops the current buffer and brace depth; since position and limit become 0, the next
     * parseNext refills from source. mode, error and the builder are left as they are.
     */
    final void reset() {
        finished = false;
        buffer = null;
        start = 0;
        position = 0;
        limit = 0;
        depth = 0;
    }

    private char skipComment(long[] flags, int[] position) {
        char[] buf = buffer;
        int limit = this.limit;
        int start = position[0];
        position[0]++;
        char ch = buf[position[0]];
        do {
            if (++position[0] == limit) return ch;
        } while (buf[position[0]] != '*' || position[0] + 1 == limit || buf[position[0] + 1] != '/');
        position[0]++;
        if (++position[0] != limit) {
            // The whole comment, delimiters included, is recorded with kind 0, but only when the
            // builder has marking enabled.
            if (builder.isMarkingEnabled()) markStep(0L, start, position);
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
        }
        return ch;
    }

    /**
     * Parses '{ declarations }' after optional spaces and returns the character after '}'. A
     * missing '{' or '}' sets error; in the second case depth still counts the opened brace, which
     * lets skipStatement find the matching '}'.
     */
    private char parseRuleBody(char ch, long[] flags, int[] position) {
        ch = skipSpaces(ch, flags, position, false);
        if (position[0] == limit) {
            return ch;
        }
        if (ch != '{') {
            error = true;
            return ch;
        }
        depth++;
        position[0]++;
        ch = buffer[position[0]];
        flags[0] = CharTables.charFlags(ch);
        // The '{' is recorded as its own span; the closing '}' below uses the same kind.
        markStep(234881024L, position[0] - 1, position);
        if (position[0] == limit)
            return ch;
        ch = skipSpaces(ch, flags, position, true);
        if (position[0] == limit)
            return ch;
        ch = parseDeclarations(ch, flags, position);
        if (position[0] == limit)
            return ch;
        if (ch != '}') {
            error = true;
            return ch;
        }
        depth--;
        position[0]++;
        ch = buffer[position[0]];
        flags[0] = CharTables.charFlags(ch);
        markStep(234881024L, position[0] - 1, position);
        return ch;
    }

    /**
     * Parses 'name: value [!important]' entries separated by ';' until a character that is neither
     * a name start nor ';', and returns that character unconsumed. Empty entries such as ';;' are
     * accepted because a non-name goes straight to the ';' check.
     */
    private char parseDeclarations(char ch, long[] flags, int[] position) {
        int limit = this.limit;
        int savedIndex;
        char[] buf = buffer;
        builder.ensureCapacity(position[0]);

        do {
            savedIndex = position[0];
            char current = skipSpaces(ch, flags, position, true);
            if (position[0] == limit) return current;
            if (isIdentChar(current, flags[0], position[0])) {
                // No room for another declaration: abandon the list by jumping to limit.
                if (!builder.hasTokenRoom()) {
                    position[0] = limit;
                    return current;
                }
                pendingFlags = 0;
                int nameIndex = position[0];
                int[] count = {0};
                current = parseIdentifier(current, flags, position, count);
                int nameLength = count[0];
                builder.growTokenArray();
                markStep(671088640L, nameIndex, position);
                builder.setTokenName(nameLength, CssFlags.toShort(pendingFlags));
                if (position[0] == limit) return current;

                current = skipSpaces(current, flags, position, true);
                if (position[0] == limit) return current;
                // A name without ':' ends the list, with finishTokenEntry called on the partial
                // entry first.
                if (current != ':') {
                    builder.finishTokenEntry();
                    return current;
                }
                position[0]++;

                current = buf[position[0]];
                flags[0] = CharTables.charFlags(current);
                // The ':' is recorded as its own span before the value is parsed.
                markStep(687865856L, position[0] - 1, position);
                if (position[0] == limit) return current;
                current = skipSpaces(current, flags, position, true);
                if (position[0] == limit) return current;
                builder.startTokenEnd();

                // Nesting starts at 0 here; each function call inside the value adds one.
                current = parseValue(current, flags, position, 0);

                // Optional "!important" suffix
                if (position[0] != limit && current == '!') {
                    position[0]++;
                    current = buf[position[0]];
                    flags[0] = CharTables.charFlags(current);
                    if (position[0] == limit) {
                        builder.finishTokenEntry();
                    } else {
                        markStep(704643072L, position[0] - 1, position);
                        current = skipSpaces(current, flags, position, true);
                        if (position[0] != limit && isIdentChar(current, flags[0], position[0])) {
                            int tagIndex = position[0];
                            current = parseIdentifier(current, flags, position, new int[]{0});
                            markStep(721420288L, tagIndex, position);
                            // Any word other than 'important' after '!', or no word at all, goes
                            // through finishTokenEntry; '!IMPORTANT' is accepted because the
                            // comparison ignores case.
                            if (position[0] != limit && !matchesWord("important", tagIndex, position[0] - tagIndex)) {
                                builder.finishTokenEntry();
                            }
                        } else {
                            builder.finishTokenEntry();
                        }
                    }
                }
                if (position[0] == limit) return current;
                builder.markTokenEnd();
                builder.advanceToken();
                current = skipSpaces(current, flags, position, true);
                if (position[0] == limit) return current;

            }
            // Anything other than ';' ends the list after finishToken; the caller checks the
            // returned character, such as the '}' of a rule body.
            if (current != ';') {
                builder.finishToken();
                return current;
            }
            position[0]++;
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
            markStep(234881024L, position[0] - 1, position);
        } while (position[0] != limit && savedIndex < position[0]);
        return ch;
    }

    /**
     * Parses terms separated by whitespace, '/' or ','. For '1px 2px;' it reads '1px', consumes
     * the space, reads '2px', then stops at ';' because neither whitespace nor a separator comes
     * before it. Returns the first character that is not part of the value.
     */
    private char parseValue(char ch, long[] flags, int[] position, int nesting) {
        int limit = this.limit;
        char[] buf = buffer;
        int savedIndex = position[0];
        ch = parseTerm(ch, flags, position, nesting);
        if (position[0] == limit) return ch;
        while (savedIndex < position[0]) {
            boolean space = false;
            boolean separator = false;
            int tmpIndex = position[0];
            ch = skipSpaces(ch, flags, position, false);
            if (position[0] == limit) {
                return ch;
            }
            if (tmpIndex < position[0]) space = true;
            if (ch == '/' || ch == ',') {
                position[0] += 1;
                ch = buf[position[0]];
                flags[0] = CharTables.charFlags(ch);
                if (position[0] == limit) return ch;
                markStep(738197504L, position[0] - 1, position);
                separator = true;
                ch = skipSpaces(ch, flags, position, true);
                if (position[0] == limit) return ch;
            } else if (tmpIndex == position[0]) {
                return ch;
            }
            savedIndex = position[0];
            ch = parseTerm(ch, flags, position, nesting);
            if (position[0] == limit) return ch;
            if (savedIndex != position[0]) continue;
            // A trailing separator or space with no term after it, as in 'a ,;', is reported
            // through updateRunEntry for each recorded run before returning.
            if (separator) builder.updateRunEntry(738197504L);
            if (space) builder.updateRunEntry(134217728L);
            return ch;
        }
        return ch;
    }

    /**
     * Consumes a run of name characters (escapes, isNonAsciiIdent characters, hasBit10 characters
     * and '-'), counting each escape or character as one in count[0] and folding each into
     * pendingFlags. Returns the first character outside the name with its flags in flags[0];
     * reaching limit also ends the run. count is zeroed on entry.
     */
    private char parseIdentifier(char ch, long[] flags, int[] position, int[] count) {
        count[0] = 0;
        int limit = this.limit;
        int pFlags = pendingFlags;
        char current;
        while (true) {
            char[] chars = {ch};
            boolean ok;
            // decodeEscape gets the caller's cursor array here, so a matched escape moves position
            // itself; plain characters are stepped over below.
            if (TokenStream.decodeEscape(buffer, this.limit, chars, position)) {
                ok = true;
            } else {
                char data = chars[0];
                long dataFlags = CharTables.charFlags(data);
                if (isNonAsciiIdent(data, dataFlags) || CharTables.hasBit10(dataFlags) || data == '-') {
                    position[0]++;
                    ok = true;
                } else {
                    ok = false;
                }
            }
            current = chars[0];
            if (!ok) break;
            count[0]++;
            pFlags = CssFlags.update(pFlags, current);
            if (position[0] == limit) break;
            ch = buffer[position[0]];
        }
        pendingFlags = pFlags;
        flags[0] = CharTables.charFlags(current);
        return current;
    }

    /**
     * Despite its name, consumes a run of characters whose flags pass hasBit10 and records it with
     * markStep; parseTerm uses it for terms starting with such a character or with '.'.
     */
    private char skipWhitespace(char ch, long[] flags, int[] position) {
        int tmpIndex = position[0];
        char[] buf = buffer;
        while (CharTables.hasBit10(flags[0])) {
            position[0]++;
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
        }
        markStep(939524096L, tmpIndex, position);
        return ch;
    }

    /**
     * Parses one selector part: an optional type name or '*', then at most one qualifier, an
     * attribute '[...]', a pseudo-class ':name' or ':lang(x)', a class '.name' or an id '#name'. A
     * part starting with a qualifier gets a group with an empty name. Any other first character
     * returns at once with the cursor unchanged, which callers use to detect the end of a
     * selector.
     */
    private char parseSelectorList(char ch, long[] flags, int[] position) {
        int limit = this.limit;
        char[] buf = buffer;

        if (ch == '.' || ch == ':' || ch == '#' || ch == '[') {
            if (!builder.hasGroupRoom()) {
                position[0] = limit;
                return ch;
            }
            builder.growGroupArray();
            builder.setGroupName(0, (short) 0);
        } else if (isIdentChar(ch, flags[0], position[0]) || ch == '*') {
            if (!builder.hasGroupRoom()) {
                position[0] = limit;
                return ch;
            }
            pendingFlags = 0;
            int tagIndex = position[0];
            int nameLength;
            // '*' counts as a one-character name without parseIdentifier, so pendingFlags stays 0
            // for it.
            if (ch == '*') {
                nameLength = 1;
                position[0]++;
                ch = buf[position[0]];
                flags[0] = CharTables.charFlags(ch);
            } else {
                int[] count = {0};
                ch = parseIdentifier(ch, flags, position, count);
                nameLength = count[0];
            }
            builder.growGroupArray();
            markStep(268435456L, tagIndex, position);
            builder.setGroupName(nameLength, CssFlags.toShort(pendingFlags));
            if (position[0] == limit) return ch;

        } else {
            return ch;
        }
        // Codes passed to markGroupEnd here and below are 3 attribute, 1 pseudo-class, 0 class and
        // 2 id. Accepts '[name]', '[name=v]', '[name~=v]' and '[name|=v]' with v an identifier or
        // a quoted string; anything else before ']' sets error.
        if (ch == '[') {
            builder.markGroupEnd((byte) 3);
            attribute:
            {
                position[0]++;
                ch = buf[position[0]];
                flags[0] = CharTables.charFlags(ch);
                markStep(419430400L, position[0] - 1, position);
                if (position[0] == limit) break attribute;
                ch = skipSpaces(ch, flags, position, true);
                if (position[0] == limit) break attribute;
                if (!isIdentChar(ch, flags[0], position[0])) {
                    error = true;
                    break attribute;
                }
                int nameIndex = position[0];
                int[] count = {0};
                ch = parseIdentifier(ch, flags, position, count);
                int nameLength = count[0];
                markStep(436207616L, nameIndex, position);
                if (position[0] == limit) break attribute;
                ch = skipSpaces(ch, flags, position, true);
                if (position[0] == limit) break attribute;
                int tmpIndex = position[0];
                if (ch == '=') {
                    position[0]++;
                    ch = buf[position[0]];
                    flags[0] = CharTables.charFlags(ch);
                    markStep(452984832L, position[0] - 1, position);
                    if (position[0] == limit) break attribute;
                } else if ((ch == '~' || ch == '|') && buf[position[0] + 1] == '=') {
                    position[0] += 2;
                    markStep((ch == '~') ? 469762048L : 486539264L, position[0] - 2, position);
                    if (position[0] == limit) break attribute;
                    ch = buf[position[0]];
                    flags[0] = CharTables.charFlags(ch);
                }
                // An operator was consumed, so a value may follow; it is optional, so '[a=]' also
                // passes.
                if (tmpIndex < position[0]) {
                    ch = skipSpaces(ch, flags, position, true);
                    if (position[0] == limit) break attribute;
                    if (isIdentChar(ch, flags[0], position[0])) {
                        int valueIndex = position[0];
                        count[0] = nameLength;
                        ch = parseIdentifier(ch, flags, position, count);
                        markStep(503316480L, valueIndex, position);
                        if (position[0] == limit) break attribute;
                    } else if (ch == '"' || ch == '\'') {
                        int valueIndex = position[0];
                        ch = parseString(ch, flags, position, false);
                        markStep(520093696L, valueIndex, position);
                        if (position[0] == limit) break attribute;
                    }
                    ch = skipSpaces(ch, flags, position, true);
                    if (position[0] == limit) break attribute;
                }
                if (ch != ']') {
                    error = true;
                } else {
                    position[0]++;
                    ch = buf[position[0]];
                    flags[0] = CharTables.charFlags(ch);
                    markStep(536870912L, position[0] - 1, position);
                }
            }
            // Called on every exit from the attribute block, early ones included, after the
            // markGroupEnd above.
            builder.markGroupBegin();
        } else if (ch == ':') {
            position[0]++;
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
            markStep(301989888L, position[0] - 1, position);

            if (position[0] != limit) {
                builder.markGroupEnd((byte) 1);
                pseudo:
                {
                    // ':' followed by a non-name reports the colon through updateRunEntry.
                    if (!isIdentChar(ch, flags[0], position[0])) {
                        builder.updateRunEntry(301989888L);
                        break pseudo;
                    }
                    int nameIndex = position[0];
                    int[] count = {0};
                    ch = parseIdentifier(ch, flags, position, count);
                    int nameLength = count[0];
                    markStep(318767104L, nameIndex, position);
                    // Only 'lang', in any case, takes a parenthesised argument; for other names a
                    // following '(' is left unread.
                    if (position[0] == limit || ch != '(' || !matchesAny(langFuncs, nameIndex, position[0])) break pseudo;
                    position[0]++;
                    ch = buf[position[0]];
                    flags[0] = CharTables.charFlags(ch);
                    if (position[0] == limit) break pseudo;
                    markStep(855638016L, position[0] - 1, position);
                    ch = skipSpaces(ch, flags, position, true);
                    if (position[0] == limit) break pseudo;
                    if (!isIdentChar(ch, flags[0], position[0])) {
                        error = true;
                        break pseudo;
                    }
                    int argIndex = position[0];
                    count[0] = nameLength;
                    ch = parseIdentifier(ch, flags, position, count);
                    markStep(335544320L, argIndex, position);
                    if (position[0] == limit) break pseudo;
                    ch = skipSpaces(ch, flags, position, true);
                    if (position[0] == limit) break pseudo;
                    if (ch != ')') {
                        error = true;
                        break pseudo;
                    }
                    position[0]++;
                    ch = buf[position[0]];
                    flags[0] = CharTables.charFlags(ch);
                    markStep(872415232L, position[0] - 1, position);
                }
                builder.markGroupBegin();
            }
        } else if (ch == '.' || ch == '#') {
            // '.name' class or '#name' id; the name is parsed when its first character passes
            // isNameChar. Without a name, as in '#{', the marker's kind is reported through
            // updateRunEntry.
            boolean isClass = ch == '.';
            long kind = isClass ? 352321536L : 385875968L;
            position[0]++;
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
            markStep(kind, position[0] - 1, position);
            if (position[0] != limit) {
                int tmpIndex = position[0];
                if (isClass && isIdentChar(ch, flags[0], position[0]) || isNameChar(ch, flags[0], position[0])) {
                    ch = parseIdentifier(ch, flags, position, new int[]{0});
                    // The name ran to limit, so the group is advanced here because the shared
                    // advanceGroup at the end is not reached.
                    if (position[0] == limit) {
                        builder.advanceGroup();
                        return ch;
                    }
                }
                if (tmpIndex == position[0]) {
                    builder.updateRunEntry(kind);
                } else {
                    builder.markGroupEnd(isClass ? (byte) 0 : (byte) 2);
                    markStep(isClass ? 369098752L : 402653184L, tmpIndex, position);
                    builder.markGroupBegin();
                }
            }
        }

        builder.advanceGroup();
        return ch;
    }

    /**
     * Called with the cursor on the opening quote; scans to the matching quote, a CR, a form feed
     * or a bare LF, and returns the character after the stopping one. A character right after a
     * backslash never stops the scan, and an LF preceded by backslash and CR is skipped too.
     * Reaching limit ends the scan, calling finishTokenEntry when last is true. For 'ab' at 0 the
     * scan stops at 3 and returns the character at 4.
     */
    private char parseString(char quoteChar, long[] flags, int[] position, boolean last) {
        int limit = this.limit;
        char[] buf = buffer;
        char ch;
        char prev1 = 0;
        char prev2 = 0;
        while (true) {
            position[0]++;
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
            if (position[0] == limit) {
                if (last)
                    builder.finishTokenEntry();
                return ch;
            }
            if (prev1 != '\\')
                if (ch == quoteChar || ch == '\r' || ch == '\f' || (ch == '\n' && (prev1 != '\r' || prev2 != '\\')))
                    break;
            prev2 = prev1;
            prev1 = ch;
        }
        position[0]++;
        ch = buf[position[0]];
        flags[0] = CharTables.charFlags(ch);
        return ch;
    }

    /**
     * Parses one value term with an optional sign and returns the character after it: an
     * identifier, a unicode range, a function call, url(...), '#name', a quoted string, or a term
     * starting with a hasBit10 character or '.'. Malformed pieces call finishTokenEntry instead of
     * setting error, so the declaration still parses to its end.
     */
    private char parseTerm(char ch, long[] flags, int[] position, int nesting) {
        int limit = this.limit;
        char[] buf = buffer;
        int start;

        boolean sign = false;
        // A leading '+' or '-' is recorded as its own span; later branches call finishTokenEntry
        // unless the signed term is a function call or starts with a hasBit10 character or '.'.
        if (ch == '-' || ch == '+') {
            position[0]++;
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
            if (position[0] == limit) {
                builder.finishTokenEntry();
                return ch;
            }
            markStep(754974720L, position[0] - 1, position);
            sign = true;
        }
        if (!CharTables.hasBit10(flags[0]) && ch != '.') {
            if (isIdentChar(ch, flags[0], position[0])) {
                start = position[0];
                char next = parseIdentifier(ch, flags, position, new int[]{0});
                markStep(822083584L, start, position);
                if (position[0] != limit) {
                    int savedIndex = position[0];
                    // A one-letter name 'u' or 'U' directly followed by '+' starts a unicode
                    // range.
                    if (next == '+' && start + 1 == position[0] && (buf[start] == 'u' || buf[start] == 'U')) {
                        // Unicode range: U+hhhhhh, U+hh??, U+hhhh-hhhh
                        int rangeStart = position[0] + 1;
                        int scan = rangeStart;
                        boolean allowEnd = true;
                        char rangeCh;
                        range:
                        while (true) {
                            // Up to 6 hex digits or '?' wildcards after '+'; a '?' run rules out
                            // the '-end' part. For 'U+0-7F' one start digit is read, then '-' and
                            // two end digits, leaving the cursor on the character after 'F'.
                            if (scan < rangeStart + 6) {
                                char digit = buf[scan];
                                if ('?' == digit) {
                                    allowEnd = false;
                                    scan++;
                                    while (scan < rangeStart + 6 && '?' == buf[scan]) {
                                        scan++;
                                    }
                                } else {
                                    if (CharTables.isHexDigit(CharTables.charFlags(digit))) {
                                        scan++;
                                        continue;
                                    }
                                    // No digit after '+': '+' is returned with the cursor still on
                                    // it, so the range is recorded with zero length.
                                    if (scan == rangeStart) {
                                        rangeCh = next;
                                        break;
                                    }
                                }
                            }
                            // '-' must be followed by at least one hex digit; otherwise the result
                            // is the same as when no start digit was found.
                            if ('-' == buf[scan] && allowEnd) {
                                scan++;
                                int endStart = scan;
                                for (; scan < endStart + 6; scan++) {
                                    if (!CharTables.isHexDigit(CharTables.charFlags(buf[scan]))) {
                                        if (scan == endStart) {
                                            rangeCh = next;
                                            break range;
                                        }
                                        break;
                                    }
                                }
                            }
                            rangeCh = buf[scan];
                            flags[0] = CharTables.charFlags(rangeCh);
                            position[0] = scan;
                            break;
                        }
                        markStep(838860800L, savedIndex, position);
                        return rangeCh;
                    }

                    // Function call: the name is followed directly by '('.
                    if (next == '(') {
                        boolean isUrl = false;
                        // Names other than rgb and counter call finishTokenEntry; url also
                        // switches to the url argument parser.
                        if (!matchesAny(colorFuncs, start, position[0])) {
                            builder.finishTokenEntry();
                            if (matchesWord("url", start, position[0] - start)) {
                                isUrl = true;
                            }
                        }
                        position[0]++;
                        ch = buf[position[0]];
                        flags[0] = CharTables.charFlags(ch);
                        if (position[0] == limit) {
                            builder.finishTokenEntry();
                            return ch;
                        }
                        markStep(855638016L, position[0] - 1, position);

                        char ch1 = skipSpaces(ch, flags, position, true);
                        if (position[0] == limit) {
                            builder.finishTokenEntry();
                            return ch1;
                        }
                        // url() takes a quoted string or an unquoted run of escapes and characters
                        // from '*' upward except DEL, plus '!' and '#' to '&'; space, quotes and
                        // both parentheses end the run.
                        if (isUrl) {
                            if (ch1 != '"' && ch1 != '\'') {
                                // Unquoted url(...) argument
                                savedIndex = position[0];
                                char current;
                                while (true) {
                                    char[] chars = {ch1};
                                    boolean ok;
                                    if (TokenStream.decodeEscape(buffer, this.limit, chars, position)) {
                                        ok = true;
                                    } else {
                                        char data = chars[0];
                                        if ((data >= '*' && data != 0x7f) || (data >= '#' && data <= '&') || data == '!' || matchChar(data, position[0])) {
                                            position[0]++;
                                            ok = true;
                                        } else {
                                            ok = false;
                                        }
                                    }
                                    current = chars[0];
                                    if (!ok || position[0] == limit) break;
                                    ch1 = buffer[position[0]];
                                }
                                flags[0] = CharTables.charFlags(current);
                                ch = current;
                                markStep(973078528L, savedIndex, position);
                                if (position[0] == limit) return ch;
                            } else {
                                savedIndex = position[0];
                                ch = parseString(ch1, flags, position, true);
                                markStep(922746880L, savedIndex, position);
                                if (position[0] == limit) return ch;
                            }
                            ch1 = skipSpaces(ch, flags, position, true);
                            if (position[0] == limit) return ch1;

                        } else {
                            // Other arguments are parsed as a nested value; the counter bounds the
                            // parseValue and parseTerm recursion, so a 17th nested function stops
                            // with finishTokenEntry. With counting from 0 in parseDeclarations,
                            // 'a(b(c))' reaches 2.
                            if (++nesting > 16) {
                                builder.finishTokenEntry();
                                return ch1;
                            }
                            ch1 = parseValue(ch1, flags, position, nesting);
                            if (position[0] == limit) {
                                builder.finishTokenEntry();
                                return ch1;
                            }
                        }
                        // A missing ')' calls finishTokenEntry, yet the cursor still steps over
                        // the current character.
                        if (ch1 != ')')
                            builder.finishTokenEntry();
                        position[0]++;
                        ch = buf[position[0]];
                        flags[0] = CharTables.charFlags(ch);
                        markStep(872415232L, position[0] - 1, position);
                        return ch;
                    }
                    if (sign) {
                        builder.finishTokenEntry();
                    }
                }
                return next;
            }
            if (sign) {
                builder.finishTokenEntry();
                return ch;
            }
            // '#name' term; a '#' with no name after it calls finishTokenEntry.
            if (ch == '#') {
                position[0]++;
                ch = buf[position[0]];
                flags[0] = CharTables.charFlags(ch);
                markStep(889192448L, position[0] - 1, position);
                if (position[0] != limit) {
                    if (isNameChar(ch, flags[0], position[0])) {
                        start = position[0];
                        ch = parseIdentifier(ch, flags, position, new int[]{0});
                        markStep(905969664L, start, position);
                        return ch;
                    }
                    builder.finishTokenEntry();
                }
                return ch;
            }
            if (ch == '"' || ch == '\'') {
                start = position[0];
                ch = parseString(ch, flags, position, true);
                markStep(922746880L, start, position);
            }
            return ch;
        }
        // Term starting with a hasBit10 character or '.': a run of such characters, an optional
        // '.' with a second run, then an optional '%' or identifier suffix. A '.' with no run
        // after it calls finishTokenEntry.
        ch = skipWhitespace(ch, flags, position);
        if (position[0] == limit) return ch;
        if (ch == '.') {
            position[0]++;
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
            markStep(771751936L, position[0] - 1, position);
            if (position[0] == limit) return ch;

            int savedIndex = position[0];
            ch = skipWhitespace(ch, flags, position);
            if (position[0] == limit) return ch;

            if (savedIndex == position[0]) {
                builder.finishTokenEntry();
            }
        }
        if (ch == '%') {
            position[0]++;
            ch = buf[position[0]];
            flags[0] = CharTables.charFlags(ch);
            markStep(788529152L, position[0] - 1, position);
            return ch;
        }
        if (isIdentChar(ch, flags[0], position[0])) {
            start = position[0];
            ch = parseIdentifier(ch, flags, position, new int[]{0});
            markStep(805306368L, start, position);
        }
        return ch;
    }

    private char skipSpaces(char ch, long[] flags, int[] position, boolean ignoreWhitespace) {
        char[] buf = buffer;
        int limit = this.limit;
        while (CharTables.hasBit4(flags[0]) || ch == '/') {
            if (ch == '/') {
                if (position[0] < limit && (buf[position[0] + 1] == '*')) {
                    ch = skipComment(flags, position);
                    if (position[0] == limit) return ch;
                    continue;
                }
                return ch;
            }
            int savedIndex = position[0];

            do {
                position[0]++;
                if (position[0] == limit) return ch;
                ch = buf[position[0]];
                flags[0] = CharTables.charFlags(ch);

            } while (CharTables.hasBit4(flags[0]));
            if (builder.isMarkingEnabled()) markStep((ignoreWhitespace ? 0L : 134217728L), savedIndex, position);
        }
        return ch;
    }

    /**
     * Chooses what parseNext parses: 1 for a style sheet, other values for a declaration list.
     * Read at every parseNext call.
     */
    final void setMode(int mode) {
        this.mode = mode;
    }

    private char skipStatement(char ch, long[] flags, int[] position) {
        int limit = this.limit;
        char[] buf = buffer;
        do {
            if (ch != '"' && ch != '\'') {
                if (ch == '{') {
                    depth++;
                } else if (ch == '}') {
                    if (depth > 0)
                        depth--;
                    if (depth == 0) {
                        position[0]++;
                        ch = buf[position[0]];
                        flags[0] = CharTables.charFlags(ch);
                        return ch;
                    }
                } else if (ch == ';' && depth == 0) {
                    position[0]++;
                    ch = buf[position[0]];
                    flags[0] = CharTables.charFlags(ch);
                    return ch;
                }
                position[0]++;
                if (position[0] == limit) return ch;
                ch = buf[position[0]];
            } else {
                // parseString leaves the cursor after the closing quote, so quoted braces and
                // semicolons are not counted.
                ch = parseString(ch, flags, position, false);
            }
        } while (position[0] != limit);
        return ch;
    }

    /**
     * Disposes the source and drops the buffer and tokenizer references; the builder reference is
     * kept.
     */
    public final void dispose() {
        if (source != null) {
            source.dispose();
        }
        source = null;
        buffer = null;
        tokenizer = null;
    }

    /**
     * Returns the state object the builder was created with; parseNext's result byte comes from
     * the same object.
     */
    final TokenStream getTokenizer() {
        return tokenizer;
    }
}
