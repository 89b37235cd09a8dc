/*
 * Script binding that registers no attributes of its own and only reports EmptyModel as its schema
 * type. Any get_/set_ call still goes to the inherited attribute-text lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.EmptyModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* Node without own scriptable attributes.
*/
public class EmptyNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		
	}
	
	/**
	 * Resolved once when the class loads.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(EmptyModel.class);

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
