package com.aspose.email.internal.parsing;

import com.aspose.email.internal.reflection.Type;
import com.aspose.email.system.Array;

public class AttributeNode extends Node3
{
	private String text;

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	private SectionNode target;

	public SectionNode getTarget()
	{
		return target;
	}

	public void setTarget(SectionNode value)
	{
		target = value;
	}

	private Parameter[] items;

	/**
	 Converts the pending parameter list into the array on first access.
	*/
	public Parameter[] getItems()
	{
		if (parameterList != null)
		{
			items = (Parameter[]) Array.unboxing(parameterList.toArray(Type.getType(Parameter.class)));
			parameterList = null;
		}

		return items;
	}

	public void setItems(Parameter[] value)
	{
		items = value;
		parameterList = null;
	}

}
