/*
 * Block parameter of object type 33 carrying a list of GenericProperty entries created with each
 * instance.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.GenericProperty;

public class GraphicsListElementB extends com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements.AbstractBlockParameter {
    private EntryList<GenericProperty> graphics;

    public GraphicsListElementB() {
        this.setObjectType(33);
        this.graphics = new EntryList<>();
    }

    /**
     * Hands out the stored list itself, so entries added through it belong to this object.
     */
    public final EntryList<GenericProperty> getGraphics() {
        return this.graphics;
    }
}
