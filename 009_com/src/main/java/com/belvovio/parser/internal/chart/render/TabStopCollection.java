package com.belvovio.parser.internal.chart.render;

/**
 * Represents collection of paragraph tabulation stops.
 *
 */
public interface TabStopCollection extends TypedCollection<TabStop3> {

    TabStop3 getItemAt(int index);

    /**
     * Adds a tab stop.
     *
     * @param position - tab position.
     * @param type - tab alignment.
     * @return the added tab stop
     */
    TabStop3 addAt(double position, int type);

    /**
     * Finds the given stop in this collection; pairs with getItemAt for access by index.
     */
    int indexOf(TabStop3 tab);

    /**
     * Removes all tab stops.
     */
    void clear();

}
