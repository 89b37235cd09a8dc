/*
 * Block list element of object type 19 with its own list of GenericProperty entries.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.GenericProperty;

public class GraphicsListElementD extends AbstractBlockList {
    private EntryList<GenericProperty> graphics;

    public GraphicsListElementD() {
        this.setObjectType(19);
        this.graphics = new EntryList<>();
    }

    /**
     * Callers get the stored list, not a copy, and change it directly.
     */
    public final EntryList<GenericProperty> getGraphics() {
        return this.graphics;
    }
}
