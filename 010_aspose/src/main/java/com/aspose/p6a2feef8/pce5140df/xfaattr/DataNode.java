/*
 * Script binding for a data element. It registers three attributes and names DataModel as its
 * schema type, leaving get_ and set_ access to the inherited attribute-text lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.DataModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* data
*/
public class DataNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("data", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}
	
	/**
	 * Computed once when the class loads and shared by all instances.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(DataModel.class);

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
