package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.internal.drawing.MathBlockData;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Converts between a math block and its element data, in both directions.
 */
class MathBlockFiller {
    /**
     * Fills math block from element array
     * @param mathBlock Math block to fill.
     * @param mathBlockElementData Math block element data.
     * @param context Presentation context.
     */
    public static void fillMathBlock(MathBlock mathBlock, MathBlockData mathBlockElementData, PresentationContext context) {
        if (mathBlock == null) {
            throw new ArgumentNullException("mathBlock");
        } else if (mathBlockElementData == null) {
            throw new ArgumentNullException("mathBlockElementData");
        }

        // The block is cleared first, so refilling replaces its content instead of appending to
        // it.
        mathBlock.clear();
        Iterator iterator = mathBlockElementData.getElements().elementIterator();
        try {
            while (iterator.hasNext()) {
                // Elements are converted in the order the data lists them.
                MathElementConverter.convertElement((NamedChoice) iterator.next(), mathBlock, context);
            }
        } finally {
            if (TypeHelper.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Fills math block element data from the elements of a math block
     * @param mathBlock Math block to read.
     * @param mathBlockElementData Math block element data to fill.
     * @param context Context.
     */
    public static void fillMathBlockFromElements(MutableElementCollection mathBlock, MathBlockData mathBlockElementData, PptxImageContext context) {
        if (mathBlock == null) {
            throw new ArgumentNullException("mathBlock");
        } else if (mathBlockElementData == null) {
            throw new ArgumentNullException("mathBlockElementData");
        }

        // The target data is not cleared, so read elements are appended after anything already in
        // it.
        Iterator iterator = mathBlock.getEnumerator();
        try {
            while (iterator.hasNext()) {
                mathBlockElementData.add(MathElementConverter.readElement((Element2) iterator.next(), context));
            }
        } finally {
            if (TypeHelper.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
