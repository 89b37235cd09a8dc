/*
 * Describes an OutlineEffect host object to the script layer as a property node.
 * registerAttributes declares six names (break, hand, presence, relevant, use, usehref), each with
 * flag 3. getDescriptor returns this class's descriptor, and getBaseDescriptor returns the shared
 * DomNodeFunctions descriptor.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.OutlineEffect;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BreakBinding extends AbstractPropertyNode
{
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(OutlineEffect.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		addAttribute("break", 3);
		addAttribute("hand", 3);
		addAttribute("presence", 3);
		addAttribute("relevant", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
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
