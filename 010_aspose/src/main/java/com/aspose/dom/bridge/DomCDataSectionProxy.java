/*
 * Registers CDATASection with the script engine as a proxy that declares no members of its own.
 * getWrappedType returns the type info cached at class load, and getParentType names Text as the
 * parent type.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.CDATASection;
import com.aspose.p7cce53cf.pf4dd765c.dom.Text;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomCDataSectionProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(CDATASection.class);
	}

	public DomCDataSectionProxy()
	{
	}

	@Override
	public void registerMembers()
	{
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected TypeInfoBase getParentType()
	{
		return ValueConverter.getTypeInfo(Text.class);
	}
}
