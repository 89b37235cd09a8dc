/*
 * Script binding for a typeOnly element. It registers the same three attributes as TypeNode, but
 * reports TypeOnlyModel as its schema type. Property access goes through the inherited lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.TypeOnlyModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* typeOnly
*/
public class TypeOnlyNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("type", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}
	
	/**
	 * Resolved once when the class loads.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(TypeOnlyModel.class);

	@Override
	public TypeInfoBase getSchemaType()
	{
		return typeKey;
	}

	@Override
	protected TypeInfoBase getTypeRef()
	{
		return DomNodeFunctions.typeRef;
	}
}
