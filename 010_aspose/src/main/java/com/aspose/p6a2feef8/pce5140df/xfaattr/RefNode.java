/*
 * Script binding for a reference element. It registers presence, ref, save and the use attributes,
 * and reports RefModel as its schema type. Reads and writes go through the inherited get_/set_
 * lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.RefModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* REF
*/
public class RefNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("presence", 3);
		defineAttribute("ref", 3);
		defineAttribute("save", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}
	
	/**
	 * Resolved once and shared by all instances.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(RefModel.class);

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
