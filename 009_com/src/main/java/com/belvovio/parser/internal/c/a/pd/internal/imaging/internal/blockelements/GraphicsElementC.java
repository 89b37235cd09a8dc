/*
 * Adds nothing to AbstractBlockWithLists except setting the object type to 32 during construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

public class GraphicsElementC extends com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements.AbstractBlockWithLists {
    public GraphicsElementC() {
        this.setObjectType(32);
    }
}
