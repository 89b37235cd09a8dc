/*
 * Stack of serialization entries with two independent flags, marked and terminal. Entries are kept
 * in an ArrayList2 through push and peek, get indexes them from the end, and copy moves the
 * contents into a new stack, leaving this one empty.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

import com.belvovio.parser.internal.ext.lib.pdf.internal.ms.System.Collections.Generic.ArrayList2;

public class ObjectStack implements SerialStack {

    private ArrayList2<SerialEntryData> items = new ArrayList2<>();
    private boolean marked;
    private boolean terminal;

    public ObjectStack() {
    }

    public ObjectStack(SerialStack source) {
        this();
        assign(source);
    }

    @Override
    public void push(SerialEntryData entry) {
        items.push(entry);
    }

    @Override
    public SerialEntryData peek() {
        return items.peek();
    }

    @Override
    public SerialEntryData get(int index) {
        // The list is copied to an array on every call and read from its end: with three entries,
        // get(0) reads array element 2 and get(2) reads element 0.
        return items.toArray(new SerialEntryData[0])[size() - (1 + index)];
    }

    @Override
    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    @Override
    public SerialStack copy() {
        // The copy is built before this stack is cleared, so it receives the entries; the marked
        // and terminal flags stay false in the copy.
        ObjectStack copy = new ObjectStack(this);
        items.clear();

        return copy;
    }

    @Override
    public void assign(SerialStack source) {
        // Existing entries are dropped first, so assign replaces rather than appends; the flags
        // are untouched.
        clear();

        for (int i = 0; i < source.size(); i++) {
            push(source.get(i));
        }
    }

    @Override
    public boolean isMarked() {
        return marked;
    }

    @Override
    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    @Override
    public boolean isTerminal() {
        return terminal;
    }

    @Override
    public void setTerminal(boolean terminal) {
        this.terminal = terminal;
    }
}
