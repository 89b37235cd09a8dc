/*
 * Script binding for a font element. It registers the typeface, size, weight, posture and
 * line-decoration attributes, together with their period settings, plus the use references. Reads
 * and writes of these by get_ or set_ name go through the inherited AbstractPropertyNode lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.FontModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* font
*/
public class FontNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("baselineShift", 3);
		defineAttribute("lineThrough", 3);
		defineAttribute("lineThroughPeriod", 3);
		defineAttribute("overline", 3);
		defineAttribute("overlinePeriod", 3);
		defineAttribute("posture", 3);
		defineAttribute("size", 3);
		defineAttribute("typeface", 3);
		defineAttribute("underline", 3);
		defineAttribute("underlinePeriod", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
		defineAttribute("weight", 3);
	}

	/**
	 * Resolved once when the class loads; getSchemaType hands out this same object for every font
	 * node.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(FontModel.class);

	@Override
	public TypeInfoBase getSchemaType()
	{
		return typeKey;
	}

	@Override
	protected TypeInfoBase getTypeRef() {
		return DomNodeFunctions.typeRef;
	}
}
