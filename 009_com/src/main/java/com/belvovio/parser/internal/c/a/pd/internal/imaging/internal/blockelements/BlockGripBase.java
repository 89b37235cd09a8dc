package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ObjectFactory;

/**
 * Base for grip elements. Every subclass gets these four grip properties registered before its own
 * constructor body runs.
 */
public class BlockGripBase extends LengthResolver {
    public BlockGripBase() {
        // Registers the grip properties on this object; the results are not kept here.
        ObjectFactory.create(91, this, "AcDbBlockGrip");
        ObjectFactory.create(92, this, "AcDbBlockGrip");
        ObjectFactory.create(280, this, "AcDbBlockGrip");
        ObjectFactory.create(93, this, "AcDbBlockGrip");
    }

}
