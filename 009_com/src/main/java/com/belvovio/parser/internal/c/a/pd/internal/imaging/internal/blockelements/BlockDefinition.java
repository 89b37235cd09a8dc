/*
 * A grip-based element with type code 13; the BlockGripBase constructor registers its grip
 * properties first, then this adds an entity list returned directly by getEntities.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public class BlockDefinition extends BlockGripBase {
    private GenericList<Entity> entities;

    public BlockDefinition() {
        setTypeCode(13);
        this.entities = new GenericList<>();
    }

    public final GenericList<Entity> getEntities() {
        return this.entities;
    }
}
