/*
 * Parameter with type code 36: beside the base's two short properties and parameter entity list,
 * it keeps a second entity list, exposed as getEntities2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;

public class BlockLookupParameter extends AbstractBlockParameter {
    private GenericList<Entity> entities;

    public BlockLookupParameter() {
        setTypeCode(36);
        this.entities = new GenericList<>();
    }

    public final GenericList<Entity> getEntities2() {
        return this.entities;
    }
}
