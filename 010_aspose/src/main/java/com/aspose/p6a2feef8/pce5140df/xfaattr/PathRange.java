/*
 * Registers the eight attributes of this node type, each with flag 0x3, and links its script type
 * descriptor to the shared DomNodeFunctions base.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class PathRange extends AbstractPropertyNode
{
	/**
	 * Type info resolved from CornerElement, returned by getDescriptor.
	 */
	final static TypeInfoBase descriptor = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(com.aspose.forms.template.choicelist.CornerElement.class);

	@Override
	public void initAttributes()
	{
		addAttribute("inverted", 0x3);
		addAttribute("join", 0x3);
		addAttribute("presence", 0x3);
		addAttribute("radius", 0x3);
		addAttribute("stroke", 0x3);
		addAttribute("thickness", 0x3);
		addAttribute("use", 0x3);
		addAttribute("usehref", 0x3);
	}

	@Override
	public TypeInfoBase getDescriptor()
	{
		return descriptor;
	}

	@Override
	protected TypeInfoBase getBaseDescriptor()
	{
		return DomNodeFunctions.typeRef;
	}
}
