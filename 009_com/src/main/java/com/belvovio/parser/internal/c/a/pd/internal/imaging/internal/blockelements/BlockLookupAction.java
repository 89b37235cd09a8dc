/*
 * Type-code-23 element with three entity lists: the two from AbstractBlockWithLists plus its own,
 * reached through getEntities3 and returned directly to callers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public class BlockLookupAction extends AbstractBlockWithLists {
    private GenericList<Entity> actionEntities;

    public BlockLookupAction() {
        setTypeCode(23);
        this.actionEntities = new GenericList<>();
    }

    public final GenericList<Entity> getEntities3() {
        return this.actionEntities;
    }
}
