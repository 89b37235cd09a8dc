/*
 * Script-visible type of reference nodes, declaring the `activity`, `ref`, `use` and `usehref`
 * attributes, with the shared node type as its base schema type.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.ReferenceNode;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ReferenceElement extends AbstractPropertyNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(ReferenceNode.class);

	@Override
	public void registerAttributes() {
		defineProperty("activity", 3);
		defineProperty("ref", 3);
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
