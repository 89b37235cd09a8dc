/*
 * Stack of serialization entries with indexed access, copy and assign, plus marked and terminal
 * flags.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

public interface SerialStack {

    int size();

    boolean isMarked();

    void setMarked(boolean marked);

    boolean isTerminal();

    void setTerminal(boolean terminal);

    void push(SerialEntryData entry);

    SerialEntryData peek();

    SerialEntryData get(int index);

    SerialStack copy();

    void assign(SerialStack source);
}
