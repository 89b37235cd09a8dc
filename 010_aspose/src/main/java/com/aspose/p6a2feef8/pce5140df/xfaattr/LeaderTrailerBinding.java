package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.core.xfa.choicelist.LeaderTrailerElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
///Represents XFA leader-trailer property binding
///</summary>
public class LeaderTrailerBinding extends AbstractPropertyNode
{
	/// <summary>
	///Gets property type descriptor
	///</summary>
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(LeaderTrailerElement.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		// leader and trailer also appear in TargetBinding and TargetTypeBinding. Here they sit
		// only beside use and usehref.
		addAttribute("leader", 3);
		addAttribute("trailer", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
	}

	/// <summary>
	///Gets property type descriptor
	///</summary>
	@Override
	public TypeInfoBase getDescriptor()
	{
		// Describes LeaderTrailerElement, computed once per class.
		return typeRef;
	}

	/// <summary>
	///Gets base type descriptor
	///</summary>
	@Override
	protected TypeInfoBase getBaseDescriptor()
	{
		return DomNodeFunctions.typeRef;
	}
}
