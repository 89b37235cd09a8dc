/*
 * Exposes a CssStyleSheet to script under the interface name CSSStyleSheet by registering two
 * getters and two methods with a MemberBinder. Each registered delegate receives untyped objects,
 * casts them to the sheet and an argument array, and forwards to a private helper that converts
 * between PropertyValue and Java values. Object results are cast to EventDispatcher and wrapped
 * through ElementWrapper with the binding's context, while the insertRule result is boxed
 * directly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;

/**
 Binding implementation for CSSStyleSheet class
*/
public class CssStyleSheetBinding extends ElementBinding<CssStyleSheet>
{
	public CssStyleSheetBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "CSSStyleSheet";
	}

	@Override
	protected void defineMembers(MemberBinder binder)
	{
		// Both properties are registered with a getter delegate and null as the final argument, so
		// only reading is wired here.
		binder.addIndexedProperty("ownerRule", 1, new Func1()
		{
			public PropertyValue apply(CssStyleSheet node)
			{
				return getOwnerRule(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((CssStyleSheet) o);
			}
		}, null);
		binder.addIndexedProperty("cssRules", 1, new Func1()
		{
			public PropertyValue apply(CssStyleSheet node)
			{
				return getCssRules(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((CssStyleSheet) o);
			}
		}, null);
		binder.addMethod("insertRule", new Func2()
		{
			public PropertyValue apply(CssStyleSheet node, PropertyValue[] arguments)
			{
				return insertRule(node, arguments);
			}

			@Override
			public Object invoke(Object o, Object o1)
			{
				return apply((CssStyleSheet) o, (PropertyValue[]) o1);
			}
		});
		binder.addVoidMethod("deleteRule", new Action2()
		{
			public void accept(CssStyleSheet node, PropertyValue[] arguments)
			{
				deleteRule(node, arguments);
			}

			@Override
			public void invoke(Object o, Object o1)
			{
				accept((CssStyleSheet) o, (PropertyValue[]) o1);
			}
		});
	}

	private PropertyValue getOwnerRule(CssStyleSheet node)
	{
		EventDispatcher result = ValueConverter.castAs(node.getOwnerRule(), EventDispatcher.class);
		// When castAs gives null, the script side receives null rather than a wrapped object.
		return result != null ? ElementWrapper.wrap(result, getContext()).getPropertyValue() : null;
	}

	private PropertyValue getCssRules(CssStyleSheet node)
	{
		EventDispatcher result = ValueConverter.castAs(node.getCssRules(), EventDispatcher.class);
		return result != null ? ElementWrapper.wrap(result, getContext()).getPropertyValue() : null;
	}

	private PropertyValue insertRule(CssStyleSheet node, PropertyValue[] arguments)
	{
		// Needs at least two arguments: the first must hold a String, or the cast throws
		// ClassCastException, and the second is coerced to int through Convert.changeType and
		// unboxed, so ("p { }", 0) calls node.insertRule("p { }", 0). Fewer than two arguments
		// throw ArrayIndexOutOfBoundsException.
		return toPropertyValue(ValueConverter.box(node.insertRule((String) arguments[0].getValue(), ValueConverter.unbox(Convert.changeType(arguments[1].getValue(),
				ValueConverter.typeOf(int.class)), int.class).intValue())));
	}

	private void deleteRule(CssStyleSheet node, PropertyValue[] arguments)
	{
		// The single argument is coerced to int the same way as insertRule's index; an empty
		// argument array throws ArrayIndexOutOfBoundsException.
		node.deleteRule(ValueConverter.unbox(Convert.changeType(arguments[0].getValue(),
				ValueConverter.typeOf(int.class)), int.class).intValue());
	}
}
