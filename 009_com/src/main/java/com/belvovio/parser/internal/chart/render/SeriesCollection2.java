/*
 * Collection of SeriesPoint with lookup by index and by id, plus a settable int first index, last
 * index, item count and flags. indexOf maps a point back to its position.
 */
package com.belvovio.parser.internal.chart.render;

public interface SeriesCollection2 extends ElementCollection<SeriesPoint> {
    SeriesPoint getPoint(int index);

    int indexOf(SeriesPoint chartSeries);

    int getFirstIndex();

    void setFirstIndex(int value);

    int getLastIndex();

    void setLastIndex(int value);

    int getItemCount();

    void setItemCount(int value);

    int getFlags();

    void setFlags(int value);

    /**
     * Takes a long id; SeriesPoint.getIndex also returns a long.
     */
    SeriesPoint getPointById(long ID);
}
