/*
 * Script binding for an inset element. It registers the four edge insets and the use attributes,
 * and reports Spacing as its schema type. Get_ and set_ calls go through the inherited
 * attribute-text lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.Spacing;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* inset
*/
public class InsetNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("bottomInset", 3);
		defineAttribute("leftInset", 3);
		defineAttribute("rightInset", 3);
		defineAttribute("topInset", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
	}

	/**
	 * Computed once per class and shared by all inset nodes.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(Spacing.class);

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
