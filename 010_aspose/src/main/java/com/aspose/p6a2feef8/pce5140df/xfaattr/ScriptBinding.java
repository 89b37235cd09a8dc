package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.core.xfa.choicelist.ScriptElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
///Represents XFA script property binding
///</summary>
public class ScriptBinding extends AbstractPropertyNode
{
	/// <summary>
	///Gets property type descriptor
	///</summary>
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(ScriptElement.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		// The three test attributes come before use and usehref, which most property bindings here
		// also register.
		addAttribute("formatTest", 3);
		addAttribute("nullTest", 3);
		addAttribute("scriptTest", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
	}

	/// <summary>
	///Gets property type descriptor
	///</summary>
	@Override
	public TypeInfoBase getDescriptor()
	{
		// Describes ScriptElement. typeRef is computed once, when the class is initialized.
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
