/*
 * Script-visible type of line nodes, declaring the `cap`, `presence`, `stroke`, `thickness`, `use`
 * and `usehref` attributes. It has no `invokeFunction` of its own, so scripted calls go to the
 * inherited handling.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.LineStyle;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LineElement extends AbstractPropertyNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(LineStyle.class);

	@Override
	public void registerAttributes() {
		defineProperty("cap", 3);
		defineProperty("presence", 3);
		defineProperty("stroke", 3);
		defineProperty("thickness", 3);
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
