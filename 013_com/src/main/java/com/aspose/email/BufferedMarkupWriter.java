package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/**
 * A buffering MarkupWriter wrapper that accumulates output items in a list.
 * Can replay buffered items to a target writer or flush them out.
 */
class BufferedMarkupWriter {

    private final MarkupWriter target;

    private final WriteContext context;

    private boolean tagMode = true;

    private boolean buffering = false;

    private boolean pendingBreak = false;

    private final List<BufferedEntry> buffer = new List<>();

    /**
     * A single buffered item (content, char run, or markup).
     */
    static class BufferedEntry {

        /** The buffered value. */
        private final Object value;

        /** The kind tag. */
        private final short kind;

        /** Start offset for char-run entries. */
        private int start;

        /** End offset for char-run entries. */
        private int end;

        /**
         * Initializes a new entry.
         *
         * @param value the value
         * @param kind the kind tag
         */
        BufferedEntry(Object value, short kind) {
            this.value = value;
            this.kind = kind;
        }

        /**
         * Returns the value.
         *
         * @return the value
         */
        final Object getValue() {
            return value;
        }

        /**
         * Returns the kind tag.
         *
         * @return the kind tag
         */
        final short getKind() {
            return kind;
        }

        /**
         * Returns the start offset.
         *
         * @return the start offset
         */
        final int getStart() {
            return start;
        }

        /**
         * Sets the start offset.
         *
         * @param value the start offset
         */
        final void setStart(int value) {
            start = value;
        }

        /**
         * Returns the end offset.
         *
         * @return the end offset
         */
        final int getEnd() {
            return end;
        }

        /**
         * Sets the end offset.
         *
         * @param value the end offset
         */
        final void setEnd(int value) {
            end = value;
        }

        /**
         * Returns the string form of the value; empty for character runs.
         *
         * @return the string representation
         */
        @Override
        public String toString() {
            if (this.getKind() == 1) {
                return "";
            }

            return this.getValue().toString();
        }
    }

    /**
     * Creates a new buffering writer.
     *
     * @param target the target writer
     * @param context the context
     * @param tagMode false to watch markup for buffering markers
     */
    BufferedMarkupWriter(MarkupWriter target, WriteContext context, boolean tagMode) {
        super();
        this.target = target;
        this.context = context;
        this.tagMode = tagMode;
    }

    /**
     * Returns whether the target is escaping text.
     *
     * @return true if escaping text
     */
    final boolean isEscaping() {
        return target.isEscaping();
    }

    /**
     * Returns whether tracking has ended (only for {@code TrackingMarkupWriter} targets).
     *
     * @return true if tracking ended
     */
    final boolean isTrackingEnded() {
        return ((TrackingMarkupWriter) target).isTrackingEnded();
    }

    /**
     * Returns the output provider (only for {@code TrackingMarkupWriter} targets).
     *
     * @return the output provider
     */
    final EncodingProvider getOutput() {
        return ((TrackingMarkupWriter) target).getOutput();
    }

    /**
     * Sets the output provider (only for {@code TrackingMarkupWriter} targets).
     *
     * @param value the new output provider
     */
    final void setOutput(EncodingProvider value) {
        ((TrackingMarkupWriter) target).setOutput(value);
    }

    /**
     * Gets whether the target is a {@code TrackingMarkupWriter}.
     *
     * @return true if the target is a tracking writer
     */
    final boolean isTracking() {
        return this.target instanceof TrackingMarkupWriter;
    }

    /**
     * Replays the buffered items into the target and flushes the target.
     */
    final void flush() {
        this.replay(buffer);
        target.flush();
    }

    /**
     * Replaces each buffered marker entry with markup placed around the content it applies to.
     *
     * @param list the buffered entries
     */
    private void wrapTags(List<BufferedEntry> list) {
        int depth = 0;
        List<Integer> indexes = new List<>();
        List<int[]> scopes = new List<>();
        for (int z = 0; z < list.size(); z++) {
            if (isOpenTag(z)) {
                depth++;
                if (indexes.size() < depth) {
                    indexes.addItem(z);
                }
            } else if (isCloseTag(z)) {
                depth--;
            } else if (isCharRun(z)) {
                if (indexes.size() <= depth) {
                    indexes.addItem(z);
                }
            }
            if (startsTag(z)) {
                int tempDepth = depth;
                boolean found = false;
                for (int j = z + 1; j < list.size(); j++) {
                    if (isCharRun(j) || isOpenTag(j)) {
                        scopes.addItem(new int[]{tempDepth, z, j, this.widthAt(z)});
                        found = true;
                        break;
                    }

                    if (isCloseTag(j)) {
                        tempDepth--;
                    }
                }

                if (!found) {
                    scopes.addItem(new int[]{-1, z, z + 1, this.widthAt(z)});
                }
            }
        }

        int i = 0;
        int idx = 0;
        for (int[] scope : scopes) {
            if (idx == 0 && indexes.size() > 0) {
                if (scope[0] >= 0) {
                    i = indexes.get_Item((scope[0]));
                } else {
                    i = scope[1];
                }
            }

            if ((i == scope[1] + 1)) {
                i = scope[1];
            }

            int j = scope[2];
            int serial = scope[3];
            list.removeAt(scope[1] + idx);
            j--;
            list.insertItem(j + idx, new BufferedEntry(StringDecoder.decode(new byte[]{}), (short) 3));
            j++;
            list.insertItem(i + idx, new BufferedEntry(StringDecoder.decode(new byte[]{}) + serial + StringDecoder.decode(new byte[]{}), (short) 3));
            i = j;
            idx++;
        }
    }

    /**
     * Reads the numeric value of the marker entry at the given index.
     *
     * @param v the marker index
     * @return the value, or the default of 100 when unparseable
     */
    private int widthAt(int v) {
        try {
            return Integer.parseInt(buffer.get_Item(v).toString().replace(StringDecoder.decode(new byte[]{}), ""));
        } catch (NumberFormatException ex) {
            return 100;
        }

    }

    /**
     * Checks whether the entry at the given index is a marker entry.
     *
     * @param v the index
     * @return true if the entry starts with the marker prefix
     */
    private boolean startsTag(int v) {
        return buffer.get_Item(v).toString().startsWith(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Checks whether the entry at the given index is a character run.
     *
     * @param v the index
     * @return true if the entry is a character run
     */
    private boolean isCharRun(int v) {
        return buffer.get_Item(v).getKind() == 1;
    }

    /**
     * Checks whether the entry at the given index opens a markup tag.
     *
     * @param v the index
     * @return true if the entry opens a tag
     */
    private boolean isOpenTag(int v) {
        return buffer.get_Item(v).toString().equals("<") && !buffer.get_Item(v + 1).toString().equals("/");
    }

    /**
     * Checks whether the entry at the given index closes a markup tag.
     *
     * @param v the index
     * @return true if the entry closes a tag
     */
    private boolean isCloseTag(int v) {
        return buffer.get_Item(v).toString().equals("<") && buffer.get_Item(v + 1).toString().equals("/");
    }

    /**
     * Replays a list of buffered entries into the target writer.
     *
     * @param list the entries to replay
     */
    private void replay(List<BufferedEntry> list) {
        if (pendingBreak) {
            this.wrapTags(list);
        }

        for (BufferedEntry item : list) {
            switch (item.getKind()) {
                case 0:
                    target.writeCodePointTo(((Integer) item.getValue()).intValue(), context);
                    break;
                case 1:
                    target.writeBuffer((char[]) item.getValue(), item.getStart(), item.getEnd(), context);
                    break;
                case 2:
                    target.writeStringTo((String) (item.getValue()), context);
                    break;
                case 3:
                    target.writeString((String) (item.getValue()));
                    break;
                case 4:
                    target.writeChar(((Character) item.getValue()).charValue());
                    break;
            }
        }
        list.clear();
    }

    /**
     * Buffers (or writes through) a code point.
     *
     * @param value the code point
     * @param context the context
     */
    final void writeInt(int value, WriteContext context) {
        if (buffering) {
            buffer.addItem(new BufferedEntry(value, (short) 0));
        } else {
            target.writeCodePointTo(value, context);
        }
    }

    /**
     * Buffers (or writes through) a char buffer (without copying).
     *
     * @param buffer the char buffer
     * @param start the start offset
     * @param count the number of chars
     * @param context the context
     */
    final void writeChars(char[] buffer, int start, int count, WriteContext context) {
        this.writeChars(buffer, start, count, context, false);
    }

    /**
     * Buffers (or writes through) a char buffer, optionally copying.
     *
     * @param buffer the char buffer
     * @param start the start offset
     * @param count the number of chars
     * @param context the context
     * @param copy true to copy the buffered region
     */
    final void writeChars(char[] buffer, int start, int count, WriteContext context, boolean copy) {
        if (buffering) {
            if (copy) {
                char[] chars = new char[count];
                Array.copy(Array.boxing(buffer), start, Array.boxing(chars), 0, count);
                BufferedEntry entry = new BufferedEntry(chars, (short) 1);
                entry.setStart(0);
                entry.setEnd(count);
                this.buffer.addItem(entry);
            } else {
                BufferedEntry entry = new BufferedEntry(buffer, (short) 1);
                entry.setStart(start);
                entry.setEnd(count);
                this.buffer.addItem(entry);
            }
        } else {
            target.writeBuffer(buffer, start, count, context);
        }
    }

    /**
     * Buffers (or writes through) an encoded string.
     *
     * @param value the string
     * @param context the context
     */
    final void writeString(String value, WriteContext context) {
        if (buffering) {
            buffer.addItem(new BufferedEntry(value, (short) 2));
        } else {
            target.writeStringTo(value, context);
        }
    }

    /**
     * Buffers (or writes through) a markup string.
     *
     * @param value the markup string
     */
    final void writeMarkup(String value) {
        if (!tagMode) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}))) {
                pendingBreak = true;
                if (!buffering) {
                    return;
                }
            }

            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                if (buffering) {
                    this.replay(buffer);
                }

                buffering = !buffering;
                pendingBreak = false;
            }
        }

        if (buffering) {
            buffer.addItem(new BufferedEntry(value, (short) 3));
        } else {
            target.writeString(value);
        }
    }

    /**
     * Buffers (or writes through) a single char.
     *
     * @param value the char
     */
    final void writeChar(char value) {
        if (buffering) {
            this.buffer.addItem(new BufferedEntry(value, (short) 4));
        } else {
            target.writeChar(value);
        }
    }
}
