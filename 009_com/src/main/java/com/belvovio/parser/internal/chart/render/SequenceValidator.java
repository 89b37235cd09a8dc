/*
 * Rejects a null sequence collection or sequence element with an ArgumentNullException that names
 * the parameter, and checks nothing else.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.internal.xml.SequenceElement;

class SequenceValidator {
    /// Validates arguments.
    /// <param name="sequenceCollection">The sequence collection.</param>
    /// <param name="seqElement">The sequence element.</param>
    /// <param name="animContext">The animation context.</param>
    public static void validateArguments(final ShapeCollectionSet sequenceCollection, final SequenceElement seqElement, final AnimContext animContext) {
        // The collection is checked first, so a call where both are null reports
        // sequenceCollection.
        if (sequenceCollection == null) {
            throw new ArgumentNullException("sequenceCollection");
        }
        if (seqElement == null) {
            throw new ArgumentNullException("seqElement");
        }
    }
}
