/*
 * Maps the script type name "ShadowRootMode" onto an Integer-valued element binding that exposes
 * no properties or methods to scripts.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;

/**
 * Binding for the ShadowRootMode type.
 */
public class ShadowRootModeBinding extends ElementBinding<Integer>
{
	public ShadowRootModeBinding( HtmlDocument owner)
	{
		super(owner);
	}

	@Override
	public String getTypeName()
	{
		return "ShadowRootMode";
	}

	/**
	 * Left empty, so the binder receives no members for this type.
	 */
	@Override
	protected void defineProperties( MemberBinder binder)
	{
	}
}
