package com.aspose.email.internal.codec;

/**
 * State exposing a count, codes and tables.
 */
public interface CoderState {

    int getCount();

    int[] getCodes();

    /**
     * Returns Color2 entries, not numeric tables, despite the name.
     */
    com.aspose.email.internal.drawing.Color2[] getTables();

    boolean isFinished();

    int findSymbol(int symbol);

    int getLength(int symbol);
}
