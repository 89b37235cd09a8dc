/*
 * Script-visible type of script nodes, declaring the `connection`, `executeType`, `runAt`, `use`
 * and `usehref` attributes, with the shared node type as its base schema type.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.ScriptNode;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ScriptElement extends AbstractPropertyNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(ScriptNode.class);

	@Override
	public void registerAttributes() {
		defineProperty("connection", 3);
		defineProperty("executeType", 3);
		defineProperty("runAt", 3);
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
