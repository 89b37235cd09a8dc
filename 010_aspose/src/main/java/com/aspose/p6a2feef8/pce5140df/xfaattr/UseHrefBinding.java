/*
 * Describes a UseHrefElement host object as a property node that registers only use and usehref,
 * each with flag 3. getDescriptor returns the descriptor built from that host class, and
 * getBaseDescriptor returns the shared DomNodeFunctions descriptor.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.core.xfa.choicelist.UseHrefElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class UseHrefBinding extends AbstractPropertyNode
{
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(UseHrefElement.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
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
