package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.ParagraphFormat;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
///Represents XFA placement property binding
///</summary>
public class PlacementBinding extends AbstractPropertyNode
{
	/// <summary>
	///Gets property type descriptor
	///</summary>
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(ParagraphFormat.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		// placement, presence and reserve come before use and usehref. BreakBinding also registers
		// presence.
		addAttribute("placement", 3);
		addAttribute("presence", 3);
		addAttribute("reserve", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
	}

	/// <summary>
	///Gets property type descriptor
	///</summary>
	@Override
	public TypeInfoBase getDescriptor()
	{
		// The descriptor type is ParagraphFormat.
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
