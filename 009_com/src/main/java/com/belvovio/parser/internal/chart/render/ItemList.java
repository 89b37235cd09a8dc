package com.belvovio.parser.internal.chart.render;

/**
 * Represents collection of item markers.
 *
 */
public interface ItemList extends TypedCollection<ItemMarker> {

    /**
     * Markers are read back by index, but add takes a segment.
     */
    ItemMarker getItemAt(int index);

    /**
     * Append marker to this list.
     *
     * @param segment
     */
    void add(ISegment segment);

}
