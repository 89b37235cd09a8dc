package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.ValueField;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
///Represents XFA override property binding
///</summary>
public class OverrideBinding extends AbstractPropertyNode
{
	/// <summary>
	///Gets property type descriptor
	///</summary>
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(ValueField.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		// Registers override and relevant besides use and usehref. OverrideUseBinding has the same
		// list without relevant.
		addAttribute("override", 3);
		addAttribute("relevant", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
	}

	/// <summary>
	///Gets property type descriptor
	///</summary>
	@Override
	public TypeInfoBase getDescriptor()
	{
		// The descriptor type is ValueField, which describes this binding's host objects.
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
