/*
 * Script binding for navigation settings. It registers intact, next, previous and the use
 * attributes, and reports NavigationModel as its schema type. Property access by get_ or set_ name
 * is left to the inherited lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.NavigationModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* intact / next / previous
*/
public class NavigationNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("intact", 3);
		defineAttribute("next", 3);
		defineAttribute("previous", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}

	/**
	 * Shared by every instance and resolved once.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(NavigationModel.class);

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
