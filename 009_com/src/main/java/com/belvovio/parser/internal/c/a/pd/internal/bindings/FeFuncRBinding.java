/*
 * Registers a script binding that reports the element name SVGFEFuncRElement with
 * SVGComponentTransferFunctionElement as its base, and adds no members of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.filters.FeSpecularLight;

public class FeFuncRBinding extends ElementBinding<FeSpecularLight> {
	public FeFuncRBinding(HtmlDocument ownerDocument) {
		super(ownerDocument);
	}

	@Override
	public String getElementName() {
		return "SVGFEFuncRElement";
	}

	@Override
	public String getBaseElementName() {
		return "SVGComponentTransferFunctionElement";
	}

	/**
	 * Left empty, so this binding adds no properties or methods to the binder.
	 */
	@Override
	protected void defineMembers(MemberBinder binder) {
	}
}
