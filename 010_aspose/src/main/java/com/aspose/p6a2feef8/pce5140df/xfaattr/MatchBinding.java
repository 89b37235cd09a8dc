/*
 * Describes a Holder host object as a property node with two names, match and ref, both registered
 * with flag 3. The two descriptor getters return this class's descriptor and the shared
 * DomNodeFunctions descriptor.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.core.xfa.choicelist.Holder;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class MatchBinding extends AbstractPropertyNode
{
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(Holder.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		addAttribute("match", 3);
		addAttribute("ref", 3);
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
