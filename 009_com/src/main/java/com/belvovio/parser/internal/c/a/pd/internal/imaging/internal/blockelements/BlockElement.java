package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.DxfElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ObjectFactory;

/**
 * Every subclass constructor runs this first. So codes 300, 98 and 99 exist before any subclass
 * field initializer runs.
 */
public abstract class BlockElement extends DxfElement {
    public BlockElement() {
        // The created properties are not kept; only their creation for this owner is needed
        ObjectFactory.create(300, this, "AcDbBlockElement");
        ObjectFactory.create(98, this, "AcDbBlockElement");
        ObjectFactory.create(99, this, "AcDbBlockElement");
    }
}
