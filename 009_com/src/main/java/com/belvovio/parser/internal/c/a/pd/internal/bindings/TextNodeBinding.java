/*
 * Exposes a TextNode to script under the name Text, with CharacterData as its base interface,
 * registering four getters and two methods. The getters pass values to toPropertyValue, boxing the
 * two that go through ValueConverter.box. splitText and replaceWholeText return nodes that are
 * cast to EventDispatcher and wrapped with ElementWrapper in the binding's context. Every
 * delegate's invoke casts its untyped argument to TextNode before forwarding.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.TextNode;

/**
 Binding implementation for Text class
*/
public class TextNodeBinding extends ElementBinding<TextNode>
{
	public TextNodeBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "Text";
	}

	@Override
	public String getBaseInterfaceName()
	{
		return "CharacterData";
	}

	@Override
	protected void defineMembers(MemberBinder binder)
	{
		// Each property gets only a getter delegate, with null as the last argument.
		binder.addIndexedProperty("isElementContentWhitespace", 1, new Func1()
		{
			public PropertyValue apply(TextNode node)
			{
				return getElementContentWhitespace(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((TextNode) o);
			}
		}, null);
		binder.addIndexedProperty("wholeText", 1, new Func1()
		{
			public PropertyValue apply(TextNode node)
			{
				return getWholeText(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((TextNode) o);
			}
		}, null);
		// nodeName and nodeType are registered on this binding as well, so reading them on a Text
		// object runs getNodeName and getNodeType here.
		binder.addIndexedProperty("nodeName", 1, new Func1()
		{
			public PropertyValue apply(TextNode node)
			{
				return getNodeName(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((TextNode) o);
			}
		}, null);
		binder.addIndexedProperty("nodeType", 1, new Func1()
		{
			public PropertyValue apply(TextNode node)
			{
				return getNodeType(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((TextNode) o);
			}
		}, null);
		binder.addMethod("splitText", new Func2()
		{
			public PropertyValue apply(TextNode node, PropertyValue[] arguments)
			{
				return splitText(node, arguments);
			}

			@Override
			public Object invoke(Object o, Object o1)
			{
				return apply((TextNode) o, (PropertyValue[]) o1);
			}
		});
		binder.addMethod("replaceWholeText", new Func2()
		{
			public PropertyValue apply(TextNode node, PropertyValue[] arguments)
			{
				return replaceWholeText(node, arguments);
			}

			@Override
			public Object invoke(Object o, Object o1)
			{
				return apply((TextNode) o, (PropertyValue[]) o1);
			}
		});
	}

	private PropertyValue getElementContentWhitespace(TextNode node)
	{
		// Boxed through ValueConverter.box before conversion, unlike wholeText and nodeName, which
		// go to toPropertyValue directly.
		return toPropertyValue(ValueConverter.box(node.isElementContentWhitespace()));
	}

	private PropertyValue getWholeText(TextNode node)
	{
		return toPropertyValue(node.getWholeText());
	}

	private PropertyValue getNodeName(TextNode node)
	{
		return toPropertyValue(node.getNodeName());
	}

	private PropertyValue getNodeType(TextNode node)
	{
		return toPropertyValue(ValueConverter.box(node.getNodeType()));
	}

	private PropertyValue splitText(TextNode node, PropertyValue[] arguments)
	{
		// The first argument is coerced to int through Convert.changeType and unboxed as the split
		// offset, so splitText(3) calls node.splitText(3); an empty argument array throws
		// ArrayIndexOutOfBoundsException.
		EventDispatcher result = ValueConverter.castAs(node.splitText(ValueConverter.unbox(Convert.changeType(arguments[0].getValue(),
				ValueConverter.typeOf(int.class)), int.class).intValue()), EventDispatcher.class);
		// The returned node is wrapped only when castAs gives a non-null EventDispatcher;
		// otherwise script receives null.
		return result != null ? ElementWrapper.wrap(result, getContext()).getPropertyValue() : null;
	}

	private PropertyValue replaceWholeText(TextNode node, PropertyValue[] arguments)
	{
		// The first argument must hold a String; any other value type throws ClassCastException at
		// this cast, and an empty array throws ArrayIndexOutOfBoundsException.
		EventDispatcher result = ValueConverter.castAs(node.replaceWholeText((String) arguments[0].getValue()), EventDispatcher.class);
		return result != null ? ElementWrapper.wrap(result, getContext()).getPropertyValue() : null;
	}
}
