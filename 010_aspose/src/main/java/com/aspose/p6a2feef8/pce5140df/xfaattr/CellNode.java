/*
 * Script binding for a table cell. It registers the cell's span, relevance, position and use
 * attributes, and reads and writes of them by get_ or set_ name go through the inherited lookup.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.CellModel;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* cell object
*/
public class CellNode extends AbstractPropertyNode
{
	@Override
	public void registerAttributes()
	{
		defineAttribute("colSpan", 3);
		defineAttribute("relevant", 3);
		defineAttribute("use", 3);
		defineAttribute("usehref", 3);
		defineAttribute("x", 3);
		defineAttribute("y", 3);
	}
	
	/**
	 * Computed once per class, so all cell nodes report one schema type.
	 */
	static final TypeInfoBase typeKey =
		ValueConverter.getTypeInfo(CellModel.class);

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
