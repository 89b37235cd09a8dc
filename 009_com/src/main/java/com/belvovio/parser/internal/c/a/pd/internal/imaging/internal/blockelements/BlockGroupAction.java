/*
 * Type-code-35 action that extends BlockActionWithBasePoint with one more entity list, reached
 * through getEntities4 and returned directly so callers fill it in place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public class BlockGroupAction extends BlockActionWithBasePoint {
    private GenericList<Entity> entities;

    public BlockGroupAction() {
        setTypeCode(35);
        this.entities = new GenericList<>();
    }

    public final GenericList<Entity> getEntities4() {
        return this.entities;
    }
}
