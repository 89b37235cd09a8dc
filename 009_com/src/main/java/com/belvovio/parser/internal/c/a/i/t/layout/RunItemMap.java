package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.core.engine.graphics.psd.containers.ColorSet;
import com.belvovio.parser.internal.psd.text.StyleSheet;
import com.belvovio.parser.internal.psd.text.TextDictionaryReader;
import com.belvovio.parser.internal.core.engine.graphics.runtime.collections.Generic.ItemList;

/**
 * Expands run lengths into one entry per character, each holding its run's index, so a position is
 * looked up directly without walking the runs.
 */
public class RunItemMap {
    private ItemList<StyleSheet> items;

    private ColorSet runLengths;

    public RunItemMap(TextDictionaryReader reader) {
        this.runLengths = new ColorSet();
        this.items = new ItemList<>();
        this.build(reader);
    }

    /**
     * Leaves both fields null, so getItemIndex returns -1 for any position.
     */
    public RunItemMap() {
    }

    /**
     * Returns the line StyleSheet style at a given position.
     *
     * @param position The character position.
     * @return Returns the line StyleSheet style at a given position, or the first one if the position has none,
     *         or null if there are no styles.
     */
    public StyleSheet getItemAt(int position) {
        int itemIndex = this.getItemIndex(position);
        if (itemIndex < 0)
            return (this.items == null || this.items.size() == 0) ? null : this.items.get_Item(0);

        return this.items.get_Item(itemIndex);
    }

    /**
     * Gets the line StyleSheet index at a given position.
     *
     * @param position The character position.
     * @return Returns the line StyleSheet index, or -1 if there is none.
     */
    public int getItemIndex(int position) {
        // A position at or past the total of all run lengths returns -1, and getItemAt then falls
        // back to the first style.
        if (this.items == null || position >= this.runLengths.getCount())
            return -1;
        else
            return (int) this.runLengths.get((int) position);
    }

    private void build(TextDictionaryReader reader) {
        ItemList<Integer> runIndices = reader.getStyleRunIndices();

        int index, position, count = runIndices.size();

        // Lengths [2, 3] produce the entries [0, 0, 1, 1, 1], so position 3 maps to run 1. A run
        // of length zero adds no entries but still adds its style.
        for (index = 0; index < count; index++) {
            int runLength = runIndices.get_Item(index);
            // Styles are added in run order, so a run index is also an index into items.
            StyleSheet item = reader.readStyleSheet(index);
            this.items.addItem(item);

            for (position = 0; position < runLength; position++) {
                this.runLengths.add((int) index);
            }
        }
    }
}
