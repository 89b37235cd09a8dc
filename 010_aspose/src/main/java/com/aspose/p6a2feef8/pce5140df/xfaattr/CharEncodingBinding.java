/*
 * Describes a CodecRegistry host object to the script layer as a property node with nineteen
 * attribute names. getDescriptor returns the descriptor built from that host class, and
 * getBaseDescriptor returns the shared DomNodeFunctions descriptor, as in the sibling bindings.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.core.xfa.choicelist.CodecRegistry;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CharEncodingBinding extends AbstractPropertyNode
{
	/**
	 * Built once when the class loads and shared by every instance, so all CharEncodingBinding
	 * nodes report the same descriptor.
	 */
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(CodecRegistry.class);


	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{

		// All nineteen names use the same flag 3. The list is alphabetical except for
		// wideNarrowRatio, which comes after use and usehref.
		addAttribute("charEncoding", 3);
		addAttribute("checksum", 3);
		addAttribute("dataColumnCount", 3);
		addAttribute("dataLength", 3);
		addAttribute("dataPrep", 3);
		addAttribute("dataRowCount", 3);
		addAttribute("endChar", 3);
		addAttribute("errorCorrectionLevel", 3);
		addAttribute("moduleHeight", 3);
		addAttribute("moduleWidth", 3);
		addAttribute("printCheckDigit", 3);
		addAttribute("rowColumnRatio", 3);
		addAttribute("startChar", 3);
		addAttribute("textLocation", 3);
		addAttribute("truncate", 3);
		addAttribute("type", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
		addAttribute("wideNarrowRatio", 3);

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
