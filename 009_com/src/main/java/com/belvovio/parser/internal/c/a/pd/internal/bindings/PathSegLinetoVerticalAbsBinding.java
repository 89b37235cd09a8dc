/*
 * Binds a vertical line-to segment as SVGPathSegLinetoVerticalAbs, naming SVGPathSeg as its base,
 * and exposes one read-write property, y. A read boxes the segment's float and wraps it. A write
 * takes the script value through toNumber, changes it to float, unboxes it and stores it on the
 * segment.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.VerticalLineTo;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;

public class PathSegLinetoVerticalAbsBinding
	extends ElementBinding<VerticalLineTo>
{
	public PathSegLinetoVerticalAbsBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "SVGPathSegLinetoVerticalAbs";
	}

	@Override
	public String getBaseName()
	{
		return "SVGPathSeg";
	}

	@Override
	protected void defineProperties(MemberBinder binder)
	{
		// Both a Func1 getter and an Action2 setter are supplied here. Each casts its raw Object
		// arguments to VerticalLineTo, and the setter also casts the second argument to
		// PropertyValue.
		binder.addIndexedProperty("y", 3, new Func1()
		{
			public PropertyValue get(VerticalLineTo i1)
			{
				return getY(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((VerticalLineTo) o);
			}
		}, new Action2()
		{
			public void set(VerticalLineTo i1, PropertyValue i2)
			{
				setY(i1, i2);
			}

			@Override
			public void accept(Object o, Object o1)
			{
				set((VerticalLineTo) o, (PropertyValue) o1);
			}
		});
	}

	private PropertyValue getY(VerticalLineTo i1)
	{
		return wrapValue(ValueConverter.box((i1.getY())));
	}

	/**
	 * Conversion runs in three steps: toNumber, then Convert.changeType to float, then unbox to a
	 * primitive. For example, a script assigning 2.5 yields 2.5, which becomes 2.5f and is stored
	 * through setY.
	 */
	private void setY(VerticalLineTo i1, PropertyValue i2)
	{
		i1.setY(ValueConverter.unbox(Convert.changeType(i2.toNumber(), ValueConverter.typeOf(float.class)), float.class).floatValue());
	}
}
