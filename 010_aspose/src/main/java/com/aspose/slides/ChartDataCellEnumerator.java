/*
 * Walks a list of chart data cells by position, starting before the first element. hasNext both
 * advances the index and reports whether it is still in range. next returns the current element
 * without moving, so each next needs exactly one preceding hasNext, and calling hasNext twice
 * skips an element. reset goes back to the start position.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;

class ChartDataCellEnumerator implements IGenericEnumerator {
    private List<ChartDataCell> cells;
    private int index;

    ChartDataCellEnumerator(List<ChartDataCell> cells) {
        index = -1;

        this.cells = cells;
    }

    public ChartDataCell current() {

        try {
            /**
             Get the current element in the collection.

             @return The current element in the collection.
             */

            return cells.get_Item(index);

        } catch (com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException exc
        ) {
            // An InvalidColorIndexException from the list lookup is rethrown wrapped in
            // ApplicationException with the same message.
            throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(exc.getMessage(), exc);
        }
    }

    @Override
    public boolean hasNext() {
        index++;

        return (index < cells.size());
    }

    @Override
    public void reset() {
        index = -1;
    }


    @Override
    public void dispose() {

    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return current();
    }
}
