/*
 * Sits in front of a zko target and forwards numbers, character ranges, strings, tag text and
 * single characters to it, either at once or, while buffering is on, as typed za items in a list.
 * A tag string equal to a marker toggles buffering, and ending it replays the buffered items to
 * the target in order and then empties the list. If a prefix-marked tag was seen, the replay first
 * turns each such tag into a pair of tag items around the content it applies to.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class zads {
    /**
     * Receives each write directly when not buffering, and the replayed items when a buffer is
     * flushed.
     */
    private final zko a;
    private final zafd b;
    /**
     * When false, tag strings are checked for the two markers in a(String); when true they pass
     * straight through.
     */
    private boolean c = true;
    /**
     * True between two toggle markers; while true every write is appended to f instead of reaching
     * the target.
     */
    private boolean d = false;
    /**
     * Set by a prefix-marked tag and cleared when buffering toggles; if true at flush time,
     * a(List) rearranges the items before they are replayed.
     */
    private boolean e = false;
    private final List<za> f = new List<za>();

    zads(zko target, zafd options, boolean prefixEnabled) {
        this.a = target;
        this.b = options;
        this.c = prefixEnabled;
    }

    final boolean a() {
        return this.a.f();
    }

    /**
     * b(), c() and a(zs) cast the target to zkm, so they throw ClassCastException unless d() is
     * true.
     */
    final boolean b() {
        return ((zkm) this.a).g();
    }

    final com.aspose.email.internal.ad.zs c() {
        return ((zkm) this.a).h();
    }

    final void a(com.aspose.email.internal.ad.zs encoding) {
        ((zkm) this.a).b(encoding);
    }

    final boolean d() {
        return this.a instanceof zkm;
    }

    /**
     * Buffering stays on or off as it was; only the pending items are written and the list is
     * emptied before the target's own a() runs.
     */
    final void e() {
        this.b(this.f);
        this.a.a();
    }

    // Replaces each marker item with two tag items placed around the content it applies to.
    private void a(List<za> items) {
        // First pass: depth follows opening and closing tag starts, and starts keeps the index of
        // the first opening tag or character item recorded at each depth, so starts[k] is where
        // content at level k began.
        int depth = 0;
        List starts = new List();
        List moves = new List();

        int i;
        for (i = 0; i < items.size(); ++i) {
            if (this.d(i)) {
                ++depth;
                if (starts.size() < depth) {
                    starts.addItem(i);
                }
            } else if (this.e(i)) {
                --depth;
            } else if (this.c(i) && starts.size() <= depth) {
                starts.addItem(i);
            }

            if (this.b(i)) {
                int level = depth;
                boolean found = false;

                // Look ahead for the next character or opening-tag item, lowering level for each
                // closing tag passed, so level is the nesting depth at that item.
                for (int next = i + 1; next < items.size(); ++next) {
                    if (!this.c(next) && !this.d(next)) {
                        if (this.e(next)) {
                            --level;
                        }
                    } else {
                        moves.addItem(new int[]{level, i, next, this.a(i)});
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    // With no later content item, the closing tag goes right after the marker's
                    // own slot.
                    moves.addItem(new int[]{-1, i, i + 1, this.a(i)});
                }
            }
        }

        int insertAt = 0;
        i = 0;

        // i counts the moves already applied, which shift the later indexes by one each
        for (Iterator it = moves.iterator(); it.hasNext(); ++i) {
            int[] move = (int[]) it.next();
            // Only the first move takes its start from starts; each later move starts where the
            // previous move's found item was.
            if (i == 0 && starts.size() > 0) {
                if (move[0] >= 0) {
                    insertAt = (Integer) starts.get_Item(move[0]);
                } else {
                    insertAt = move[1];
                }
            }

            int source = move[1];
            // A start right after the marker collapses onto the marker's own slot, which the
            // removal below frees.
            if (insertAt == source + 1) {
                insertAt = source;
            }

            int end = move[2];
            int value = move[3];
            // For [chars0, marker, chars2] the move is {0,1,2,v} and insertAt is starts[0]=0:
            // removing the marker gives [chars0, chars2], the closing tag goes in at 1 and the
            // opening tag with v at 0, giving [open, chars0, close, chars2].
            items.removeAt(source + i);
            --end;
            items.insertItem(end + i, new za(zbpi.a(new byte[]{}), (short) 3));
            ++end;
            items.insertItem(insertAt + i, new za(zbpi.a(new byte[]{}) + value + zbpi.a(new byte[]{}), (short) 3));
            insertAt = end;
        }

    }

    /**
     * Reads the number left after the marker text is removed, so a marker followed by 12 gives 12;
     * text that does not parse falls back to 100.
     */
    private int a(int index) {
        try {
            return Integer.parseInt(this.f.get_Item(index).toString().replace(zbpi.a(new byte[]{}), ""));
        } catch (NumberFormatException ex) {
            return 100;
        }
    }

    private boolean b(int index) {
        return this.f.get_Item(index).toString().startsWith(zbpi.a(new byte[]{}));
    }

    private boolean c(int index) {
        // Only char-array items have kind 1; their toString is empty, so they never match the tag
        // checks.
        return this.f.get_Item(index).b() == 1;
    }

    private boolean d(int index) {
        // An opening tag starts with a "<" item not followed by a "/" item; e(int) is the closing
        // counterpart.
        return this.f.get_Item(index).toString().equals("<") && !this.f.get_Item(index + 1).toString().equals("/");
    }

    private boolean e(int index) {
        return this.f.get_Item(index).toString().equals("<") && this.f.get_Item(index + 1).toString().equals("/");
    }

    private void b(List<za> items) {
        if (this.e) {
            this.a(items);
        }

        Iterator it = items.iterator();

        while (it.hasNext()) {
            za item = (za) it.next();
            // Kinds match the writer methods below: 0 int, 1 char range, 2 string, 3 tag text, 4
            // single char; ints, ranges and strings are replayed with the options given to the
            // constructor, not those passed at write time.
            switch (item.b()) {
                case 0:
                    this.a.a((Integer) item.a(), this.b);
                    break;
                case 1:
                    this.a.a((char[]) item.a(), item.c(), item.d(), this.b);
                    break;
                case 2:
                    this.a.a((String) item.a(), this.b);
                    break;
                case 3:
                    this.a.a((String) item.a());
                    break;
                case 4:
                    this.a.a((Character) item.a());
            }
        }

        items.clear();
    }

    final void a(int value, zafd options) {
        if (this.d) {
            this.f.addItem(new za(value, (short) 0));
        } else {
            this.a.a(value, options);
        }

    }

    final void a(char[] chars, int offset, int length, zafd options) {
        this.a(chars, offset, length, options, false);
    }

    final void a(char[] chars, int offset, int length, zafd options, boolean copy) {
        if (this.d) {
            char[] copied;
            za item;
            // Without copy the item keeps the caller's array, so its contents must stay unchanged
            // until the buffer is flushed; with copy the range is copied and the offset becomes 0.
            if (copy) {
                copied = new char[length];
                Array.copy(Array.boxing(chars), offset, Array.boxing(copied), 0, length);
                item = new za(copied, (short) 1);
                item.a(0);
                item.b(length);
                this.f.addItem(item);
            } else {
                item = new za(chars, (short) 1);
                item.a(offset);
                item.b(length);
                this.f.addItem(item);
            }
        } else {
            this.a.a(chars, offset, length, options);
        }

    }

    final void a(String text, zafd options) {
        if (this.d) {
            this.f.addItem(new za(text, (short) 2));
        } else {
            this.a.a(text, options);
        }

    }

    final void a(String text) {
        if (!this.c) {
            // With prefix handling off, a prefix-marked tag arms the rearrangement and is dropped
            // when not buffering; while buffering it is kept for a(List) to replace.
            if (text.startsWith(zbpi.a(new byte[]{}))) {
                this.e = true;
                if (!this.d) {
                    return;
                }
            }

            // this marker toggles buffering; the buffer is written out when buffering ends
            if (text.equals(zbpi.a(new byte[]{}))) {
                if (this.d) {
                    this.b(this.f);
                }

                // The toggle follows the flush, so the marker that starts buffering is itself
                // buffered, while the marker that ends it reaches the target directly after the
                // replay.
                this.d = !this.d;
                this.e = false;
            }
        }

        if (this.d) {
            this.f.addItem(new za(text, (short) 3));
        } else {
            this.a.a(text);
        }

    }

    final void a(char ch) {
        if (this.d) {
            this.f.addItem(new za(ch, (short) 4));
        } else {
            this.a.a(ch);
        }

    }

    /**
     * One buffered write: the value, its kind code and, for kind 1 only, the offset and length of
     * the character range.
     */
    static class za {
        private final Object a;
        private final short b;
        private int c;
        private int d;

        za(Object value, short kind) {
            this.a = value;
            this.b = kind;
        }

        final Object a() {
            return this.a;
        }

        final short b() {
            return this.b;
        }

        final int c() {
            return this.c;
        }

        final void a(int offset) {
            this.c = offset;
        }

        final int d() {
            return this.d;
        }

        final void b(int length) {
            this.d = length;
        }

        @Override
        public String toString() {
            return this.b() == 1 ? "" : this.a().toString();
        }
    }
}
