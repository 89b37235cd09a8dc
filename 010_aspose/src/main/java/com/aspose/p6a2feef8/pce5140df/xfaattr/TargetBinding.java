/*
 * Describes a TargetElement host object as a property node. It registers seven names, leader,
 * startNew, target, targetType, trailer, use and usehref, each with flag 3. The descriptor getters
 * return this class's descriptor and the DomNodeFunctions descriptor.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.core.xfa.choicelist.TargetElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TargetBinding extends AbstractPropertyNode
{
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(TargetElement.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		// Same seven names, in the same order, as TargetTypeBinding; only the host class differs.
		addAttribute("leader", 3);
		addAttribute("startNew", 3);
		addAttribute("target", 3);
		addAttribute("targetType", 3);
		addAttribute("trailer", 3);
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
