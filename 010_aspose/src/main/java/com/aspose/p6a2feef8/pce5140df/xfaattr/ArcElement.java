/*
 * Script-visible type of an arc node. It names `Arc` as its schema type and declares six
 * attributes: `circular`, `hand`, `startAngle`, `sweepAngle`, `use` and `usehref`. Its base schema
 * type is the shared `DomNodeFunctions.typeRef`.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.Arc;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ArcElement extends AbstractPropertyNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(Arc.class);

	@Override
	public void registerAttributes() {
		defineProperty("circular", 3);
		defineProperty("hand", 3);
		defineProperty("startAngle", 3);
		defineProperty("sweepAngle", 3);
		defineProperty("use", 3);
		defineProperty("usehref", 3);
	}

	@Override
	public TypeInfoBase getSchemaType() {
		return elementType;
	}

	@Override
	protected TypeInfoBase getBaseSchemaType() {
		return DomNodeFunctions.typeRef;
	}

}
