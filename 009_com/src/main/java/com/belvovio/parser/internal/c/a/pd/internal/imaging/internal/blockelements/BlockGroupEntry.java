/*
 * Type-code-18 subclass of BlockActionWithBasePoint with its own entity list, reached through
 * getEntities6; the list starts empty and callers add to it in place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public class BlockGroupEntry extends BlockActionWithBasePoint {
    private GenericList<Entity> entities;

    public BlockGroupEntry() {
        setTypeCode(18);
        this.entities = new GenericList<>();
    }

    public final GenericList<Entity> getEntities6() {
        return this.entities;
    }
}
