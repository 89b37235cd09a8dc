/*
 * Registers Comment with the script engine as a proxy with no members of its own. getWrappedType
 * returns the Comment type info cached at class load, and getParentType names CharacterData as the
 * parent type.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.CharacterData;
import com.aspose.p7cce53cf.pf4dd765c.dom.Comment;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomCommentProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(Comment.class);
	}

	public DomCommentProxy()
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
		return ValueConverter.getTypeInfo(CharacterData.class);
	}
}
