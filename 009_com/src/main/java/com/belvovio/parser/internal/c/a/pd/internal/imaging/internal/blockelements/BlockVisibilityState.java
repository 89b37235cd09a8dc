/*
 * Type-code-31 element holding three entity lists: the two from AbstractBlockWithLists and its
 * own, reached through getEntities7; each getter hands back the live list.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public class BlockVisibilityState extends AbstractBlockWithLists {
    private GenericList<Entity> stateEntities;

    public BlockVisibilityState() {
        setTypeCode(31);
        this.stateEntities = new GenericList<>();
    }

    public final GenericList<Entity> getEntities7() {
        return this.stateEntities;
    }
}
