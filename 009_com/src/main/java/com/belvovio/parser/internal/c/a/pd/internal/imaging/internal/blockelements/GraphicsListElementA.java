/*
 * Block grip element of object type 16 that owns a list of GenericProperty entries.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.GenericProperty;

public class GraphicsListElementA extends com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements.BlockGripBase {
    private EntryList<GenericProperty> graphics;

    public GraphicsListElementA() {
        this.setObjectType(16);
        this.graphics = new EntryList<>();
    }

    /**
     * Returns the list held by this object, not a copy, so callers fill it in place.
     */
    public final EntryList<GenericProperty> getGraphics() {
        return this.graphics;
    }
}
