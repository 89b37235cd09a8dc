/*
 * Sits in front of an OutputTarget and either forwards each write at once or, while buffering is
 * on, records it as a BufferedToken to write later. Outside plain mode, one particular raw string
 * toggles buffering; when buffering ends, the stored tokens are replayed in order and the list is
 * cleared. Raw strings with a certain prefix set hasMarkers, and a replay with that flag set first
 * runs reorderTokens, which moves the marker tokens and wraps ranges in inserted raw tokens. The
 * encoding and pending accessors cast the target to StyledSink, so they need one; isDeferred
 * reports whether it is one.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.text.TextEncoding;

class DeferredTagWriter {
    private final OutputTarget output;
    private final CharEscaper escaper;
    /**
     * When true, writeRaw never toggles buffering or notes markers, so every raw string goes
     * straight to the target.
     */
    private boolean plainMode = true;
    private boolean buffering = false;
    private boolean hasMarkers = false;
    /**
     * Pending writes in arrival order; filled only while buffering is true and emptied by
     * writeTokens.
     */
    private final List<BufferedToken> tokens = new List<>();

    DeferredTagWriter(OutputTarget outputTarget, CharEscaper charEscaper, boolean plainMode) {
        this.output = outputTarget;
        this.escaper = charEscaper;
        this.plainMode = plainMode;
    }

    final boolean isAtEnd() {
        return this.output.isAtEnd();
    }

    final boolean isPending() {
        return ((StyledSink) this.output).isPending();
    }

    final TextEncoding getEncoding() {
        return ((StyledSink) this.output).getEncoding();
    }

    final void setEncoding(TextEncoding encoding) {
        ((StyledSink) this.output).setEncoding(encoding);
    }

    final boolean isDeferred() {
        return this.output instanceof StyledSink;
    }

    /**
     * Replays any buffered tokens before flushing the target, so held writes reach the output,
     * with markers reordered first if any were seen.
     */
    final void flush() {
        writeTokens(this.tokens);
        this.output.flush();
    }

    // Moves each marker token to its target position in the buffer and wraps the moved range with raw tokens
    private void reorderTokens(List<BufferedToken> list) {
        // depth counts open tags minus close tags seen so far; openPositions entry k ends up
        // holding the index of the first open tag or character token met while k tags were open.
        int depth = 0;
        List openPositions = new List();
        List moves = new List();
        for (int i = 0; i < list.size(); i++) {
            if (isOpenTag(i)) {
                depth++;
                if (openPositions.size() < depth) {
                    openPositions.addItem(Integer.valueOf(i));
                }
            } else if (isCloseTag(i)) {
                depth--;
            } else if (isCharToken(i) && openPositions.size() <= depth) {
                openPositions.addItem(Integer.valueOf(i));
            }
            // For a marker, scans forward to the next character token or open tag, lowering
            // targetDepth for each close tag it passes; the move records that depth, the marker
            // index, the stop index and the marker's number.
            if (isMarker(i)) {
                int targetDepth = depth;
                boolean found = false;
                int next = i + 1;
                while (next < list.size()) {
                    if (isCharToken(next) || isOpenTag(next)) {
                        moves.addItem(new int[]{targetDepth, i, next, parseMarkerValue(i)});
                        found = true;
                        break;
                    } else {
                        if (isCloseTag(next)) {
                            targetDepth--;
                        }
                        next++;
                    }
                }
                // A marker with no content after it records depth -1, so if it is the first move,
                // the insert point becomes the marker's own index.
                if (!found) {
                    moves.addItem(new int[]{-1, i, i + 1, parseMarkerValue(i)});
                }
            }
        }
        int insertAt = 0;
        int shift = 0;
        // Each move removes one marker and inserts two raw tokens, so shift grows by one per move
        // and offsets later indices; only the first move reads its insert point from
        // openPositions. Example: for [a0, a1, M2, x3, c4] with openPositions[0] = 0, M is
        // removed, one raw token goes before c4 and a valued raw token goes at 0, giving [V, a0,
        // a1, x3, R, c4].
        for (Object item : moves) {
            int[] move = (int[]) item;
            if (shift == 0 && openPositions.size() > 0) {
                insertAt = move[0] >= 0 ? ((Integer) openPositions.get_Item(move[0])).intValue() : move[1];
            }
            int markerIndex = move[1];
            // An insert point right after the marker is pulled back to the marker's index, because
            // removing the marker moves that slot down by one.
            if (insertAt == markerIndex + 1) {
                insertAt = markerIndex;
            }
            int endIndex = move[2];
            int value = move[3];
            list.removeAt(markerIndex + shift);
            endIndex--;
            list.insertItem(endIndex + shift, new BufferedToken(StringDecoder.decode(new byte[]{}), (short) 3));
            int nextInsert = endIndex + 1;
            list.insertItem(insertAt + shift, new BufferedToken(StringDecoder.decode(new byte[]{}) + value + StringDecoder.decode(new byte[]{}), (short) 3));
            insertAt = nextInsert;
            shift++;
        }
    }

    /**
     * Removes a fixed substring and parses the rest as an integer; any text that fails to parse
     * yields 100. This helper and the ones below read this.tokens rather than reorderTokens'
     * parameter, which matches because writeTokens is only ever passed this.tokens.
     */
    private int parseMarkerValue(int i) {
        try {
            return Integer.parseInt(this.tokens.get_Item(i).toString().replace(StringDecoder.decode(new byte[]{}), ""));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    private boolean isMarker(int i) {
        return this.tokens.get_Item(i).toString().startsWith(StringDecoder.decode(new byte[]{}));
    }

    private boolean isCharToken(int i) {
        return this.tokens.get_Item(i).getType() == 1;
    }

    /**
     * Tags are recognised across two tokens: an open tag is a "<" not followed by "/". Character
     * tokens print as empty strings, so they never match.
     */
    private boolean isOpenTag(int i) {
        return this.tokens.get_Item(i).toString().equals("<") && !this.tokens.get_Item(i + 1).toString().equals("/");
    }

    private boolean isCloseTag(int i) {
        return this.tokens.get_Item(i).toString().equals("<") && this.tokens.get_Item(i + 1).toString().equals("/");
    }

    /**
     * Types 0 to 4 map to int, char range, escaped string, raw string and single char; escaped
     * kinds use the escaper given at construction, not the one passed with the original write.
     */
    private void writeTokens(List<BufferedToken> list) {
        if (this.hasMarkers) {
            reorderTokens(list);
        }
        for (BufferedToken bufferedToken : list) {
            switch (bufferedToken.getType()) {
                case 0:
                    this.output.writeInt(((Integer) bufferedToken.getValue()).intValue(), this.escaper);
                    break;
                case 1:
                    this.output.writeChars((char[]) bufferedToken.getValue(), bufferedToken.getStart(), bufferedToken.getEnd(), this.escaper);
                    break;
                case 2:
                    this.output.writeString((String) bufferedToken.getValue(), this.escaper);
                    break;
                case 3:
                    this.output.writeRaw((String) bufferedToken.getValue());
                    break;
                case 4:
                    this.output.writeChar(((Character) bufferedToken.getValue()).charValue());
                    break;
                default:
                    break;
            }
        }
        // Clearing the list here means each buffered token is written only once.
        list.clear();
    }

    final void writeInt(int value, CharEscaper charEscaper) {
        if (this.buffering) {
            this.tokens.addItem(new BufferedToken(Integer.valueOf(value), (short) 0));
        } else {
            this.output.writeInt(value, charEscaper);
        }
    }

    final void writeChars(char[] chars, int offset, int count, CharEscaper charEscaper) {
        writeChars(chars, offset, count, charEscaper, false);
    }

    /**
     * Without copy, the token keeps a reference to the caller's array, so changes made before the
     * replay show up in the output. With copy, only count chars from offset are kept and start
     * becomes 0; end always stores count, which the replay passes as the third argument of
     * writeChars.
     */
    final void writeChars(char[] chars, int offset, int count, CharEscaper charEscaper, boolean copy) {
        if (this.buffering) {
            if (copy) {
                char[] copied = new char[count];
                Array.copy(Array.boxing(chars), offset, Array.boxing(copied), 0, count);
                BufferedToken bufferedToken = new BufferedToken(copied, (short) 1);
                bufferedToken.setStart(0);
                bufferedToken.setEnd(count);
                this.tokens.addItem(bufferedToken);
                return;
            }
            BufferedToken bufferedToken2 = new BufferedToken(chars, (short) 1);
            bufferedToken2.setStart(offset);
            bufferedToken2.setEnd(count);
            this.tokens.addItem(bufferedToken2);
            return;
        }
        this.output.writeChars(chars, offset, count, charEscaper);
    }

    final void writeString(String str, CharEscaper charEscaper) {
        if (this.buffering) {
            this.tokens.addItem(new BufferedToken(str, (short) 2));
        } else {
            this.output.writeString(str, charEscaper);
        }
    }

    final void writeRaw(String str) {
        if (!this.plainMode) {
            // A prefixed string sets hasMarkers and is dropped when not buffering; while
            // buffering, it is stored like any other raw string.
            if (str.startsWith(StringDecoder.decode(new byte[]{}))) {
                this.hasMarkers = true;
                if (!this.buffering) {
                    return;
                }
            }
            // The toggle string ends buffering by replaying the stored tokens, or starts it. It is
            // then written or stored according to the new state, so an opening toggle lands in the
            // buffer and a closing one goes straight to the target.
            if (str.equals(StringDecoder.decode(new byte[]{}))) {
                if (this.buffering) {
                    writeTokens(this.tokens);
                }
                this.buffering = !this.buffering;
                this.hasMarkers = false;
            }
        }
        if (this.buffering) {
            this.tokens.addItem(new BufferedToken(str, (short) 3));
        } else {
            this.output.writeRaw(str);
        }
    }

    final void writeChar(char c) {
        if (this.buffering) {
            this.tokens.addItem(new BufferedToken(Character.valueOf(c), (short) 4));
        } else {
            this.output.writeChar(c);
        }
    }

    /**
     * One deferred write: type selects which target call replays value, and start and end are used
     * only for type 1.
     */
    static class BufferedToken {
        private final Object value;
        private final short type;
        private int start;
        private int end;

        BufferedToken(Object value, short type) {
            this.value = value;
            this.type = type;
        }

        final Object getValue() {
            return this.value;
        }

        final short getType() {
            return this.type;
        }

        final int getStart() {
            return this.start;
        }

        final void setStart(int start) {
            this.start = start;
        }

        final int getEnd() {
            return this.end;
        }

        final void setEnd(int end) {
            this.end = end;
        }

        @Override
        public String toString() {
            return getType() == 1 ? "" : getValue().toString();
        }
    }
}
