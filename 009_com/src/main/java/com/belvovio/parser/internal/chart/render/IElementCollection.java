package com.belvovio.parser.internal.chart.render;

/**
 * Unlike ElementCollection, this offers access by index only, with no add or remove.
 */
public interface IElementCollection extends TypedCollection<IElement> {
    /**
     * Gets a item by index
     *
     * @param index the index
     * @return the item
     */
    IElement getAt(int index);
}
