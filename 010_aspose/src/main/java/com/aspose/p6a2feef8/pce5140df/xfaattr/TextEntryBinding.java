package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.ChoiceList;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
///Represents XFA textEntry property binding
///</summary>
public class TextEntryBinding extends AbstractPropertyNode
{
	/// <summary>
	///Gets property type descriptor
	///</summary>
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(ChoiceList.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		// Adds commitOn, open and textEntry, together with use and usehref, for the ChoiceList
		// host objects this binding describes.
		addAttribute("commitOn", 3);
		addAttribute("open", 3);
		addAttribute("textEntry", 3);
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
