/*
 * Describes a DimensionElement host object as a property node with seven names: h, relevant, use,
 * usehref, w, x and y. Each is registered with flag 3. The descriptor getters return this class's
 * own descriptor and the shared DomNodeFunctions descriptor as its base.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.core.xfa.choicelist.DimensionElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class DimensionBinding extends AbstractPropertyNode
{
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(DimensionElement.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		addAttribute("h", 3);
		addAttribute("relevant", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
		addAttribute("w", 3);
		addAttribute("x", 3);
		addAttribute("y", 3);
	}

	@Override
	public TypeInfoBase getDescriptor()
	{
		return typeRef;
	}

	@Override
	protected TypeInfoBase getBaseDescriptor()
	{
		return DomNodeFunctions.typeRef;
	}
}
