/*
 * Describes a ConnectionRefElement host object as a property node. Its five names are connection,
 * ref, usage, use and usehref, all with flag 3. The two descriptor getters return this class's
 * descriptor and the DomNodeFunctions descriptor.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.core.xfa.choicelist.ConnectionRefElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ConnectionRefBinding extends AbstractPropertyNode
{
	/**
	 * Created once per class load and returned unchanged by getDescriptor.
	 */
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(ConnectionRefElement.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		addAttribute("connection", 3);
		addAttribute("ref", 3);
		addAttribute("usage", 3);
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
