/*
 * Script binding for a presence element. It registers presence and the use attributes, reports
 * FillElement as its schema type, and serves get_/set_ calls through the inherited attribute-text
 * lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.FillElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* presence
*/
public class PresenceNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("presence", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}
	
	/**
	 * Computed once when the class loads.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(FillElement.class);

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
