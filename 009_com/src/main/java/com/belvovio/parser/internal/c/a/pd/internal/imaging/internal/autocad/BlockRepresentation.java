package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;

/**
 * Class representing the block reference
 */
public class BlockRepresentation extends DxfObject
{
    /**
     * Initializes a new instance of the {@link BlockRepresentation} class.
     */
    public BlockRepresentation()
    {
        this.setTypeCode(6);
        // Both registrations share one group name. Their returned properties are discarded, so no
        // getter exposes them.
        ObjectFactory.register(70, this, "AcDbBlockRepresentationData");
        ObjectFactory.register(340, this, "AcDbBlockRepresentationData");
    }
}
