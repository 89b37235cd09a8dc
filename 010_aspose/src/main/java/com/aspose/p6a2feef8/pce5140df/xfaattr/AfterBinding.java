package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.LinkTarget;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
///Represents XFA after property binding
///</summary>
public class AfterBinding extends AbstractPropertyNode
{
	/// <summary>
	///Gets property type descriptor
	///</summary>
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(LinkTarget.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		// The class name notwithstanding, the before, bookend and overflow attributes and startNew
		// are registered here along with after. The descriptor type is LinkTarget.
		addAttribute("after", 3);
		addAttribute("afterTarget", 3);
		addAttribute("before", 3);
		addAttribute("beforeTarget", 3);
		addAttribute("bookendLeader", 3);
		addAttribute("bookendTrailer", 3);
		addAttribute("overflowLeader", 3);
		addAttribute("overflowTarget", 3);
		addAttribute("overflowTrailer", 3);
		addAttribute("startNew", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
	}

	/// <summary>
	///Gets property type descriptor
	///</summary>
	@Override
	public TypeInfoBase getDescriptor()
	{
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
