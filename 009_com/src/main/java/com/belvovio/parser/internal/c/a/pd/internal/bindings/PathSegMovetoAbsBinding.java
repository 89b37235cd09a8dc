/*
 * Binds an absolute move-to segment as SVGPathSegMovetoAbs, with SVGPathSeg as its base, and
 * exposes read-write x and y properties. Every access goes through an anonymous Func1 or Action2
 * that casts the Object arguments and calls a private accessor. Getters box the float coordinate
 * and wrap it. Setters turn the script value into a number, change it to float and write it back,
 * so the two coordinates are read and updated independently.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;

public class PathSegMovetoAbsBinding
	extends ElementBinding<MoveTo>
{
	public PathSegMovetoAbsBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "SVGPathSegMovetoAbs";
	}

	@Override
	public String getBaseName()
	{
		return "SVGPathSeg";
	}

	@Override
	protected void defineProperties(MemberBinder binder)
	{
		// x gets a getter and a setter adapter, and both cast the target to MoveTo before
		// delegating.
		binder.addIndexedProperty("x", 3, new Func1()
		{
			public PropertyValue get(MoveTo i1)
			{
				return getX(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((MoveTo) o);
			}
		}, new Action2()
		{
			public void set(MoveTo i1, PropertyValue i2)
			{
				setX(i1, i2);
			}

			@Override
			public void accept(Object o, Object o1)
			{
				set((MoveTo) o, (PropertyValue) o1);
			}
		});

		// y is registered separately with its own adapters, so assigning one coordinate never
		// touches the other.
		binder.addIndexedProperty("y", 3, new Func1()
		{
			public PropertyValue get(MoveTo i1)
			{
				return getY(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((MoveTo) o);
			}
		}, new Action2()
		{
			public void set(MoveTo i1, PropertyValue i2)
			{
				setY(i1, i2);
			}

			@Override
			public void accept(Object o, Object o1)
			{
				set((MoveTo) o, (PropertyValue) o1);
			}
		});
	}

	private PropertyValue getX(MoveTo i1)
	{
		return wrapValue(ValueConverter.box((i1.getX())));
	}

	/**
	 * Assigning 10 from a script gives toNumber 10, which changeType turns into 10.0f before setX
	 * stores it. The value is narrowed to float, so precision beyond float is lost.
	 */
	private void setX(MoveTo i1, PropertyValue i2)
	{
		i1.setX(ValueConverter.unbox(Convert.changeType(i2.toNumber(), ValueConverter.typeOf(float.class)), float.class).floatValue());
	}

	private PropertyValue getY(MoveTo i1)
	{
		return wrapValue(ValueConverter.box((i1.getY())));
	}

	/**
	 * This follows the same number-to-float path as setX but writes the y coordinate.
	 */
	private void setY(MoveTo i1, PropertyValue i2)
	{
		i1.setY(ValueConverter.unbox(Convert.changeType(i2.toNumber(), ValueConverter.typeOf(float.class)), float.class).floatValue());
	}
}
