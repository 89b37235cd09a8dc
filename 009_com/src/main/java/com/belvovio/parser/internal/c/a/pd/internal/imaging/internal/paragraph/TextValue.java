/*
 * Reads a node's Text entry as a byte array and turns it into a Java string.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.ObjectCast;

/**
 * Holds text value definition
 */
public final class TextValue extends PropertyNode {
    /**
     * Gets text.
     *
     * @return The text.
     */
    public final String getText() {
        // The cast to byte[] comes first, so unwrap and toStringValue only ever receive what
        // ObjectCast returns for the stored Text object.
        return PropertyUtils.toStringValue(PropertyUtils.unwrap(ObjectCast.castTo(getItem(Object.class, "Text"), byte[].class)));
    }
}
