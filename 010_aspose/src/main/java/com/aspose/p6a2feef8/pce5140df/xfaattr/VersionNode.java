/*
 * Script binding for a version element. It registers type, version and the use attributes, and
 * reports VersionModel as its schema type. Property access by get_ or set_ name goes through the
 * inherited lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.VersionModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* version
*/
public class VersionNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("type", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
		defineAttribute("version", 3);
	}

	/**
	 * Computed once and shared by all instances.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(VersionModel.class);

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
