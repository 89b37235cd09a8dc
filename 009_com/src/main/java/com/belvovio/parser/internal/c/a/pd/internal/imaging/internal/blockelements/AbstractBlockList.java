/*
 * Gives subclasses one entity list, created with the object and handed out directly, so callers
 * add to it in place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public abstract class AbstractBlockList extends LengthResolver {
    private GenericList<Entity> entities = new GenericList<>();

    public final GenericList<Entity> getEntities() {
        return this.entities;
    }
}
