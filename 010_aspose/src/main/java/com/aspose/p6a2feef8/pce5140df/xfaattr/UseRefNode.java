/*
 * Script binding that registers the use and usehref attributes and reports UseRefModel as its
 * schema type. Get_ and set_ calls go through the inherited lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.UseRefModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* use ref
*/
public class UseRefNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}
	
	/**
	 * Resolved once when the class loads.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(UseRefModel.class);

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
