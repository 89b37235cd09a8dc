/*
 * Exposes an SvgUiEvent to script under the interface name TimeEvent, with Event as its base name,
 * through two getters and one void method. view is cast to EventDispatcher and wrapped through
 * ElementWrapper, detail is boxed into a PropertyValue, and initTimeEvent unpacks three script
 * arguments into a call to the node's initUIEvent.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.views.NodeView;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.events.SvgUiEvent;

/**
 Binding implementation for TimeEvent class
*/
public class TimeEventBinding extends ElementBinding<SvgUiEvent>
{
	public TimeEventBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "TimeEvent";
	}

	@Override
	public String getBaseInterfaceName()
	{
		return "Event";
	}

	@Override
	protected void defineMembers(MemberBinder binder)
	{
		// Both getters are registered with null as the final argument, so only reading is wired.
		binder.addIndexedProperty("view", 1, new Func1()
		{
			public PropertyValue apply(SvgUiEvent node)
			{
				return getView(node);
			}

			@Override
			public Object invoke(Object o)
			{
				// The cast throws ClassCastException if the binder passes anything other than an
				// SvgUiEvent.
				return apply((SvgUiEvent) o);
			}
		}, null);
		binder.addIndexedProperty("detail", 1, new Func1()
		{
			public PropertyValue apply(SvgUiEvent node)
			{
				return getDetail(node);
			}

			@Override
			public Object invoke(Object o)
			{
				return apply((SvgUiEvent) o);
			}
		}, null);
		binder.addVoidMethod("initTimeEvent", new Action2()
		{
			public void accept(SvgUiEvent node, PropertyValue[] arguments)
			{
				initTimeEvent(node, arguments);
			}

			@Override
			public void invoke(Object o, Object o1)
			{
				accept((SvgUiEvent) o, (PropertyValue[]) o1);
			}
		});
	}

	private PropertyValue getView(SvgUiEvent node)
	{
		EventDispatcher result = ValueConverter.castAs(node.getView(), EventDispatcher.class);
		// When castAs gives null, script receives null rather than a wrapper.
		return result != null ? ElementWrapper.wrap(result, getContext()).getPropertyValue() : null;
	}

	private PropertyValue getDetail(SvgUiEvent node)
	{
		return toPropertyValue(ValueConverter.box(node.getDetail()));
	}

	private void initTimeEvent(SvgUiEvent node, PropertyValue[] arguments)
	{
		// Requires three arguments in this order: a String, a value that must already be a
		// NodeView, and a value coerced to long through Convert.changeType. For example,
		// ("beginEvent", view, 1) becomes initUIEvent("beginEvent", view, 1L). Fewer than three
		// throw ArrayIndexOutOfBoundsException, and a wrong value type in either cast throws
		// ClassCastException.
		node.initUIEvent((String) arguments[0].getValue(),
				(NodeView) arguments[1].getValue(),
				ValueConverter.unbox(Convert.changeType(arguments[2].getValue(),
						ValueConverter.typeOf(long.class)), long.class).longValue());
	}
}
