package com.belvovio.parser.internal.chart.render;

/**
 * Represents drawing element collection
 */
public interface ElementCollection extends TypedCollection<IElement> {
    /**
     * Gets the object with the specified index from the collection
     *
     * @param index The index of the desired object
     * @return Value.
     */
    IElement getAt(int index);

    /**
     * Appends the object into the collection end
     *
     * @param value Value to add.
     * @return Added object.
     */
    IElement add(IElement value);

    /**
     * Removes the object with specified index from the collection
     *
     * @param index The index of the remove object
     */
    void removeAt(int index);

    /**
     * Returns index of the specified object
     *
     * @param value Object to search its index.
     * @return The index of the specified object
     */
    int indexOf(IElement value);
}
