/*
 * Exposes an SvgZoomEvent to scripts under the type name "SVGZoomEvent" by registering five
 * read-only properties whose getters turn the event's values into PropertyValue results. The
 * binder calls each anonymous Func1 with an untyped argument. Its invoke method casts that
 * argument to SvgZoomEvent and passes it to convert, which forwards to a private getter here.
 * Object values are cast to EventDispatcher and wrapped with the current browsing context, while
 * the two scale values go through ValueConverter.toValue and wrapValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.core.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.shaded.core.pd.internal.html.dom.svg.events.SvgZoomEvent;
import com.belvovio.parser.internal.shaded.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binding for the SVGZoomEvent type.
 */
public class SvgZoomEventBinding extends ElementBinding<SvgZoomEvent>
{
	public SvgZoomEventBinding( HtmlDocument owner)
	{
		super(owner);
	}

	@Override
	public String getTypeName()
	{
		return "SVGZoomEvent";
	}

	/**
	 * The event type name given here is the generic "Event", not the type name returned above.
	 */
	@Override
	public String getEventTypeName()
	{
		return "Event";
	}

	@Override
	protected void defineProperties( MemberBinder binder)
	{
		// Each registration passes null as the last argument, so no setter exists and none of
		// these properties can be written from a script.
		binder.addIndexedProperty("zoomRectScreen", 1, new Func1()
			{
				public PropertyValue convert( SvgZoomEvent arg1)
				{
					return getZoomRectScreen(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					// The cast throws ClassCastException if the binder passes anything other than
					// an SvgZoomEvent.
					return convert((SvgZoomEvent)arg1);
				}
			}, null);

		binder.addIndexedProperty("previousScale", 1, new Func1()
			{
				public PropertyValue convert( SvgZoomEvent arg1)
				{
					return getPreviousScale(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					return convert((SvgZoomEvent)arg1);
				}
			}, null);

		binder.addIndexedProperty("previousTranslate", 1, new Func1()
			{
				public PropertyValue convert( SvgZoomEvent arg1)
				{
					return getPreviousTranslate(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					return convert((SvgZoomEvent)arg1);
				}
			}, null);

		binder.addIndexedProperty("newScale", 1, new Func1()
			{
				public PropertyValue convert( SvgZoomEvent arg1)
				{
					return getNewScale(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					return convert((SvgZoomEvent)arg1);
				}
			}, null);

		binder.addIndexedProperty("newTranslate", 1, new Func1()
			{
				public PropertyValue convert( SvgZoomEvent arg1)
				{
					return getNewTranslate(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					return convert((SvgZoomEvent)arg1);
				}
			}, null);
	}

	/**
	 * A null from the cast makes the property read as null instead of a wrapped object; otherwise
	 * the wrapper ties the dispatcher to getBrowsingContext().
	 */
	private PropertyValue getZoomRectScreen( SvgZoomEvent obj)
	{
		EventDispatcher zoomRectScreen = ValueConverter.cast(obj.getZoomRectScreen(), EventDispatcher.class);
		return zoomRectScreen != null ? ElementWrapper.wrap(zoomRectScreen, getBrowsingContext()).toPropertyValue() : null;
	}

	/**
	 * This is the scalar path: the raw scale becomes a value through ValueConverter.toValue and is
	 * then wrapped, with no null check.
	 */
	private PropertyValue getPreviousScale( SvgZoomEvent obj)
	{
		return wrapValue(ValueConverter.toValue(obj.getPreviousScale()));
	}

	private PropertyValue getPreviousTranslate( SvgZoomEvent obj)
	{
		EventDispatcher previousTranslate = ValueConverter.cast(obj.getPreviousTranslate(), EventDispatcher.class);
		return previousTranslate != null ? ElementWrapper.wrap(previousTranslate, getBrowsingContext()).toPropertyValue() : null;
	}

	private PropertyValue getNewScale( SvgZoomEvent obj)
	{
		return wrapValue(ValueConverter.toValue(obj.getNewScale()));
	}

	private PropertyValue getNewTranslate( SvgZoomEvent obj)
	{
		EventDispatcher newTranslate = ValueConverter.cast(obj.getNewTranslate(), EventDispatcher.class);
		return newTranslate != null ? ElementWrapper.wrap(newTranslate, getBrowsingContext()).toPropertyValue() : null;
	}
}
