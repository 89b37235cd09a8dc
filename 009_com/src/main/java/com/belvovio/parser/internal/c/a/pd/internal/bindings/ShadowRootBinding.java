/*
 * Exposes a ShadowRoot to script as ShadowRoot, naming DocumentFragment as its base interface, and
 * registers two getters. mode is boxed straight into a PropertyValue, while host is cast to
 * EventDispatcher and wrapped through ElementWrapper with the binding's context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.ShadowRoot;

/**
 Binding implementation for ShadowRoot class
*/
public class ShadowRootBinding extends ElementBinding<ShadowRoot>
{
	public ShadowRootBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "ShadowRoot";
	}

	@Override
	public String getBaseInterfaceName()
	{
		return "DocumentFragment";
	}

	@Override
	protected void defineMembers(MemberBinder binder)
	{
		// Getter-only registration: null fills the final argument, so nothing but reading is wired
		// for either property.
		binder.addIndexedProperty("mode", 1, new Func1()
		{
			public PropertyValue apply(ShadowRoot node)
			{
				return getMode(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((ShadowRoot) o);
			}
		}, null);
		binder.addIndexedProperty("host", 1, new Func1()
		{
			public PropertyValue apply(ShadowRoot node)
			{
				return getHost(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((ShadowRoot) o);
			}
		}, null);
	}

	private PropertyValue getMode(ShadowRoot node)
	{
		return toPropertyValue(ValueConverter.box(node.getMode()));
	}

	private PropertyValue getHost(ShadowRoot node)
	{
		EventDispatcher result = ValueConverter.castAs(node.getHost(), EventDispatcher.class);
		// A null from castAs is returned as null instead of a wrapper, so a missing host shows up
		// as null in script.
		return result != null ? ElementWrapper.wrap(result, getContext()).getPropertyValue() : null;
	}

}
