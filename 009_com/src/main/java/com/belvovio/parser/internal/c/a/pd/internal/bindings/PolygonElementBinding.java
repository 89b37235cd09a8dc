/*
 * Binds a polygon as SVGPolygonElement, with SVGGeometryElement as its base, and exposes the
 * getter-only properties points and animatedPoints. Each getter fetches a point list from the
 * polygon and tries to cast it to EventDispatcher. On success it wraps the list with
 * ElementWrapper in the binding's context. Otherwise it returns null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.Polygon;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class PolygonElementBinding
	extends ElementBinding<Polygon>
{
	public PolygonElementBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "SVGPolygonElement";
	}

	@Override
	public String getBaseName()
	{
		return "SVGGeometryElement";
	}

	@Override
	protected void defineProperties(MemberBinder binder)
	{
		// The null setter leaves points without a write path here. Scripts can only change it
		// through the object this getter returns.
		binder.addIndexedProperty("points", 1, new Func1()
		{
			public PropertyValue get(Polygon i1)
			{
				return getPoints(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((Polygon) o);
			}
		}, null);

		binder.addIndexedProperty("animatedPoints", 1, new Func1()
		{
			public PropertyValue get(Polygon i1)
			{
				return getAnimatedPoints(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((Polygon) o);
			}
		}, null);
	}

	/**
	 * The base point list is passed through tryCast. If the cast fails the getter returns null, so
	 * scripts see null instead of an exception.
	 */
	private PropertyValue getPoints(Polygon i1)
	{
		EventDispatcher obj = ValueConverter.tryCast(i1.getBasePoints(), EventDispatcher.class);

		if (obj != null)
		{
			return ElementWrapper.wrap(obj, getContext()).toValue();
		}
		else
		{
			return null;
		}
	}

	/**
	 * This mirrors getPoints but reads the animated list, applying the same tryCast, wrap and null
	 * fallback.
	 */
	private PropertyValue getAnimatedPoints(Polygon i1)
	{
		EventDispatcher obj = ValueConverter.tryCast(i1.getAnimatedPoints(), EventDispatcher.class);

		if (obj != null)
		{
			return ElementWrapper.wrap(obj, getContext()).toValue();
		}
		else
		{
			return null;
		}
	}
}
