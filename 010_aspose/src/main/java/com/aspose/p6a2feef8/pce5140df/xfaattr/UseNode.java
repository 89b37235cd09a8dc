/*
 * Script binding that registers only the use and usehref attributes and reports UseModel as its
 * schema type. Get_ and set_ calls go through the inherited lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.UseModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* use
*/
public class UseNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}
	
	/**
	 * Shared by every instance.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(UseModel.class);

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
