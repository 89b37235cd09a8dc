/*
 * Script binding for a line element. It registers hand, slope and the use attributes, and reports
 * LineElement as its schema type. Property reads and writes go through the inherited get_/set_
 * lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.LineElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* line
*/
public class DrawingNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("hand", 3);
		defineAttribute("slope", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}
	/**
	 * Shared by every instance and returned unchanged by getSchemaType.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(LineElement.class);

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
