package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.chart.render.exceptions.IndexOutOfRangeException;
import com.belvovio.parser.internal.chart.render.exceptions.SerializationException;

/**
 * Enumerates a list of cells by index, starting before the first element.
 */
class ItemEnumerator implements Enumerator {
    private int index = -1;
    private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<Cell2> source;
    /**
     * Creates an enumerator over the given list.
     * @param source list to enumerate
     */
    ItemEnumerator(com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<Cell2> source)
    {
        this.source = source;
    }
    /**
     * Gets the current element in the collection.
     */
    public final DataCell getCurrent()
    {
        try
        {
            // An out-of-range index, such as reading before the first hasNext, is rethrown as a
            // SerializationException.
            return source.get_Item(index);
        }
        catch (IndexOutOfRangeException ex)
        {
            throw new SerializationException(ex.getMessage(), ex);
        }
    }

    /**
     * Advances the enumerator to the next element of the collection.
     * @return true if the enumerator was successfully advanced to the next element; false if the enumerator has passed the end of the collection.
     */
    @Override
    public final boolean hasNext()
    {
        // hasNext advances the position itself. Calling it twice skips an element, and next only
        // reads the current one.
        index++;
        return index < source.size();
    }

    /**
     * Sets the enumerator to its initial position, which is before the first element in the collection.
     */
    @Override
    public final void reset()
    {
        index = -1;
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public final void dispose()
    {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
