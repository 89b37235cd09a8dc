/*
 * Script-visible type of object nodes, declaring the `archive`, `classId`, `codeBase`, `codeType`,
 * `use` and `usehref` attributes, with the shared node type as its base schema type.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.ObjectData;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ObjectElement extends AbstractPropertyNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(ObjectData.class);

	@Override
	public void registerAttributes() {
		defineProperty("archive", 3);
		defineProperty("classId", 3);
		defineProperty("codeBase", 3);
		defineProperty("codeType", 3);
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
