/*
 * An AbstractBlockList with type code 20 that adds a second entity list, so it carries two lists:
 * the inherited one from getEntities and this one.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public class BlockActionCollection extends AbstractBlockList {
    private GenericList<Entity> secondaryEntities;

    public BlockActionCollection() {
        setTypeCode(20);
        this.secondaryEntities = new GenericList<>();
    }

    public final GenericList<Entity> getSecondaryEntities() {
        return this.secondaryEntities;
    }
}
