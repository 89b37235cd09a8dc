/*
 * Plain holder for one entity list, not tied to the type-code hierarchy; BlockStretchAction keeps
 * these items in its points list.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public class BlockActionItem {
    private GenericList<Entity> itemEntities = new GenericList<>();

    public final GenericList<Entity> getItemEntities() {
        return this.itemEntities;
    }
}
