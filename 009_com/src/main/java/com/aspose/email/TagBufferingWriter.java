/*
 * Forwards writes to a character sink, but when not tag-aware it can switch into a buffering mode
 * in which each write is stored as a BufferedItem. A text write equal to a particular decoded
 * toggle string switches buffering on or off, and switching it off replays the buffer into the
 * sink. Text starting with a decoded marker prefix sets needsReorder, so the next replay first
 * runs reorderTags. flush replays whatever is still buffered and then flushes the sink. The result
 * accessors cast the sink to EncodedCharSink.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.c.a.e.system.b;

class TagBufferingWriter
{
    private final CharSink sink;
    private final WriteContext context;
    private boolean tagAware = true;
    private boolean buffering = false;
    private boolean needsReorder = false;
    private final com.belvovio.parser.internal.c.a.e.s.collections.generic.i<BufferedItem> buffer = new com.belvovio.parser.internal.c.a.e.s.collections.generic.i<>();

    TagBufferingWriter(CharSink sink, WriteContext context, boolean tagAware) {
        this.sink = sink;
        this.context = context;
        this.tagAware = tagAware;
    }

    final boolean isReady() {
        return sink.isReady();
    }

    final boolean isResultReady() {
        // Throws ClassCastException unless the sink is an EncodedCharSink; hasResultSink lets
        // callers check that first.
        return ((EncodedCharSink) sink).hasResult();
    }

    final l getResult() {
        return ((EncodedCharSink) sink).getResult();
    }

    final void setResult(l value) {
        ((EncodedCharSink) sink).setResult(value);
    }

    final boolean hasResultSink() {
        return sink instanceof EncodedCharSink;
    }

    final void flush() {
        // Items still held in the buffer are sent before the sink itself is flushed.
        replay(buffer);
        sink.flush();
    }

    // Removes each marker item and re-inserts it as an opening item before the element it belongs to
    // and a closing item before the next character data or opening tag.
    private void reorderTags(com.belvovio.parser.internal.c.a.e.s.collections.generic.i<BufferedItem> items) {
        // The first pass records the index of the first open tag at each depth, and of character
        // data one level deeper, then pairs each marker with the next character data or open tag,
        // counting the close tags in between.
        int depth = 0;
        com.belvovio.parser.internal.c.a.e.s.collections.generic.i<Integer> ancestors = new com.belvovio.parser.internal.c.a.e.s.collections.generic.i<Integer>();
        com.belvovio.parser.internal.c.a.e.s.collections.generic.i<int[]> def = new com.belvovio.parser.internal.c.a.e.s.collections.generic.i<int[]>();
        for (int k = 0; k < items.size(); k++) {
            if (isOpenTag(k)) {
                depth++;
                if (ancestors.size() < depth)
                    ancestors.addItem(k);
            }
            else if (isCloseTag(k))
                depth--;
            else if (isCharData(k)) {
                if (ancestors.size() < depth + 1)
                    ancestors.addItem(k);
            }

            // Markers are checked separately from the if/else chain above, so depth already
            // reflects any tag at this index.
            if (isMarker(k)) {
                int keyword = k;
                int d = depth;
                boolean matched = false;
                for (int l = k + 1; l < items.size(); l++) {
                    if (isCharData(l) || isOpenTag(l)) {
                        def.addItem(new int[]{d, keyword, l, parseValue(keyword)});
                        matched = true;
                        break;
                    } else if (isCloseTag(l))
                        d--;
                }
                // A marker with nothing after it gets depth -1, and its target is the index just
                // after the marker.
                if (!matched)
                    def.addItem(new int[]{-1, keyword, keyword + 1, parseValue(keyword)});

            }
        }
        depth = 0;
        int len = 0;
        for (int[] entry : def) {
            // Only the first entry takes its insertion point from ancestors, or from the marker
            // index when its depth is -1; later entries begin at the previous entry's target.
            if (len == 0 && ancestors.size() > 0) {
                if (entry[0] >= 0)
                    depth = ancestors.get_Item(entry[0]);
                else
                    depth = entry[1];
            }
            if (depth == entry[1] + 1)
                depth = entry[1];
            // Each entry removes one item and inserts two, a net gain of one, so len shifts every
            // later stored index; the second entry's marker, for example, sits at its index plus
            // 1.
            items.removeAt(entry[1] + len);
            // The -1 offsets the target index for the marker removed just before it.
            items.insertItem(entry[2] + len - 1, new BufferedItem(StringDecoder.decode(new byte[]{}), (short) 3));
            items.insertItem(depth + len, new BufferedItem(StringDecoder.decode(new byte[]{}) + entry[3] + StringDecoder.decode(new byte[]{}), (short) 3));
            depth = entry[2];
            len++;
        }
    }

    private int parseValue(int k) {
        try {
            // Indices refer to the buffer field, which is the list replay gives to reorderTags.
            // The decoded prefix is removed and the rest parsed as an integer, and any text that
            // does not parse yields 100.
            return Integer.parseInt(buffer.get_Item(k).toString().replace(StringDecoder.decode(new byte[]{}), ""));
        } catch (NumberFormatException e) {  return 100;
        }
    }

    private boolean isMarker(int k) {
        return buffer.get_Item(k).toString().startsWith(StringDecoder.decode(new byte[]{}));
    }

    private boolean isCharData(int k) {
        return buffer.get_Item(k).getKind() == 1;
    }

    private boolean isOpenTag(int k) {
        // Checks the following item for a slash to tell an opening tag from a closing one.
        return buffer.get_Item(k).toString().equals("<") && !buffer.get_Item(k + 1).toString().equals("/");
    }

    private boolean isCloseTag(int k) {
        return buffer.get_Item(k).toString().equals("<") && buffer.get_Item(k + 1).toString().equals("/");
    }

    private void replay(com.belvovio.parser.internal.c.a.e.s.collections.generic.i<BufferedItem> items) {
        if (needsReorder)
            reorderTags(items);
        for (BufferedItem item : items) {
            // Kind codes match the write methods: 0 code, 1 char slice, 2 string, 3 text, 4 single
            // char.
            switch (item.getKind()) {
                case 0 -> sink.writeCode((Integer) item.getValue(), context);
                case 1 -> sink.writeChars((char[]) item.getValue(), item.getStart(), item.getEnd(), context);
				case 2 -> sink.writeString((String) item.getValue(), context);
				case 3 -> sink.writeText((String) item.getValue());
				case 4 -> sink.writeChar((Character) item.getValue());
            }
        }
        // Clearing after replay keeps a later flush or toggle from sending the same items again.
        items.clear();
    }

    final void writeCode(int value, WriteContext context) {
        if (buffering)
            buffer.addItem(new BufferedItem(value, (short) 0));
        else
            sink.writeCode(value, context);
    }

    final void writeChars(char[] value, int offset, int length, WriteContext context) {
        writeChars(value, offset, length, context, false);
    }

    final void writeChars(char[] value, int start, int end, WriteContext context, boolean dataIsNotStable) {
        if (buffering)
            if (dataIsNotStable) {
                char[] buf = new char[end];
                b.b(b.bG(value), start, b.bG(buf), 0, end);
                BufferedItem item = new BufferedItem(buf, (short) 1);
                item.setStart(0);
                item.setEnd(end);
                buffer.addItem(item);
            } else {
                // Stable data keeps a reference to the caller's array, so it must stay unchanged
                // until it is replayed.
                BufferedItem item = new BufferedItem(value, (short) 1);
                item.setStart(start);
                item.setEnd(end);
                buffer.addItem(item);
            }
        else
            sink.writeChars(value, start, end, context);
    }

    final void writeString(String value, WriteContext context) {
        if (buffering)
            buffer.addItem(new BufferedItem(value, (short) 2));
        else
            sink.writeString(value, context);
    }

    final void writeText(String value) {
        if (!tagAware) {
            // Marker text is only taken into account when not tag-aware; outside buffering, it
            // sets the flag and is then dropped without reaching the sink.
            if (value.startsWith(StringDecoder.decode(new byte[]{}))) {
                needsReorder = true;
                if (!buffering)
                    return;

            }
            // When buffering is switched off, the buffered items are replayed before the toggle
            // text, so they reach the sink ahead of it; the pending reorder flag is cleared in
            // both directions.
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                if (buffering)
                    replay(buffer);
                buffering = !buffering;
                needsReorder = false;
            }
        }

        // The toggle text follows the new mode: it becomes the first buffered item when buffering
        // starts and goes straight to the sink when buffering stops.
        if (buffering)
            buffer.addItem(new BufferedItem(value, (short) 3));
        else
            sink.writeText(value);
    }

    final void writeChar(char value) {
        if (buffering)
            buffer.addItem(new BufferedItem(value, (short) 4));
        else
            sink.writeChar(value);
    }

    static class BufferedItem
    {
        private final Object value;
        private final short kind;
        private int start;
        private int end;

        BufferedItem(Object value, short kind) {
            this.value = value;
            this.kind = kind;
        }

        final Object getValue() {
            return value;
        }

        final short getKind() {
            return kind;
        }

        final int getStart() {
            return start;
        }

        final void setStart(int value) {
            start = value;
        }

        final int getEnd() {
            return end;
        }

        final void setEnd(int value) {
            end = value;
        }

        public String toString() {
            // Character-slice items report empty text, so tag and marker checks never match them.
            if (getKind() == 1)
                return "";
            return getValue().toString();
        }
    }
}
