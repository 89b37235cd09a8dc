/*
 * Holds two separate entity lists per object, both created empty at field initialization before
 * any subclass constructor body runs; the getters return the lists themselves, so additions by
 * callers change this object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public abstract class AbstractBlockWithLists extends LengthResolver {
    private GenericList<Entity> entities = new GenericList<>();
    private GenericList<Entity> secondaryEntities = new GenericList<>();

    protected AbstractBlockWithLists() {
    }

    public final GenericList<Entity> getEntities() {
        return this.entities;
    }

    public final GenericList<Entity> getSecondaryEntities() {
        return this.secondaryEntities;
    }
}
