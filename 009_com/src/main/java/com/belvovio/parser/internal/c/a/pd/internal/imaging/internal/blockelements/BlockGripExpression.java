/*
 * A CadObject, outside the LengthResolver hierarchy, with type code 21; its constructor only asks
 * ObjectFactory for properties keyed 91 and 300 and keeps neither result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.autocad.CadObject;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ObjectFactory;

public class BlockGripExpression extends CadObject {
    public BlockGripExpression() {
        setTypeCode(21);
        ObjectFactory.create(91, this, "AcDbBlockGripExpr");
        ObjectFactory.create(300, this, "AcDbBlockGripExpr");
    }
}
