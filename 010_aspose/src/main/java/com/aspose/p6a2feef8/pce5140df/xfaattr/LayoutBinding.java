/*
 * Binds an XfaRoot host object. Before the base binding runs, it publishes the root's template
 * under the name layout. registerAttributes declares nothing; layout is set directly in bindValue.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.XfaRoot;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LayoutBinding extends BaseNode
{
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(XfaRoot.class);

	@Override
	public void registerAttributes()
	{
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

	/**
	 "layout" property implementation.
	 @param instance instance object
	 */

	@Override
	protected void bindValue(JsValue instance)
	{
		XfaRoot obj = (XfaRoot) instance.getHostObject();

		// A null host object returns at once, so super.bindValue is skipped as well and the
		// instance gets no base binding.
		if (obj == null)
		{
			return;
		}
		// layout is set only when a template exists. Otherwise the instance has no layout
		// attribute from this step.
		if (obj.getTemplate() != null)
		{
			setAttribute(instance, "layout", wrapNode(obj.getTemplate(), NumberComparer.identityOf(obj.getTemplate())));
		}
		// Runs after layout is set, so the base binding sees the instance with that attribute
		// already in place.
		super.bindValue(instance);
	}
}
