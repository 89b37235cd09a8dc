/*
 * Binds a point as SVGPoint, with read-write x and y and a matrixTransform method. Property access
 * goes through Func1 and Action2 adapters that cast to SvgPoint and reach private accessors, which
 * box or convert float coordinates. The method is registered through a Func2 that takes the point
 * and the raw argument array. It transforms the point by the first argument's unwrapped matrix and
 * returns the result wrapped for the current context, or null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class PointBinding
	extends ElementBinding<SvgPoint>
{
	public PointBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "SVGPoint";
	}

	@Override
	protected void defineProperties(MemberBinder binder)
	{
		// x is read-write, with a getter and a setter adapter that both cast the target to
		// SvgPoint.
		binder.addIndexedProperty("x", 3, new Func1()
		{
			public PropertyValue get(SvgPoint i1)
			{
				return getX(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((SvgPoint) o);
			}
		}, new Action2()
		{
			public void set(SvgPoint i1, PropertyValue i2)
			{
				setX(i1, i2);
			}

			@Override
			public void accept(Object o, Object o1)
			{
				set((SvgPoint) o, (PropertyValue) o1);
			}
		});

		binder.addIndexedProperty("y", 3, new Func1()
		{
			public PropertyValue get(SvgPoint i1)
			{
				return getY(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((SvgPoint) o);
			}
		}, new Action2()
		{
			public void set(SvgPoint i1, PropertyValue i2)
			{
				setY(i1, i2);
			}

			@Override
			public void accept(Object o, Object o1)
			{
				set((SvgPoint) o, (PropertyValue) o1);
			}
		});

		// Func2 receives the whole argument array, so argument counting and typing happen inside
		// applyMatrixTransform, not here.
		binder.addMethod("matrixTransform", new Func2()
		{
			public PropertyValue call(SvgPoint i1, PropertyValue[] i2)
			{
				return applyMatrixTransform(i1, i2);
			}

			@Override
			public Object apply(Object o, Object o1)
			{
				return call((SvgPoint) o, (PropertyValue[]) o1);
			}
		});
	}

	private PropertyValue getX(SvgPoint i1)
	{
		return wrapValue(ValueConverter.box((i1.getX())));
	}

	private void setX(SvgPoint i1, PropertyValue i2)
	{
		// Assigning 1.5 yields 1.5, then 1.5f after the float conversion, which setX stores.
		i1.setX(ValueConverter.unbox(Convert.changeType(i2.toNumber(), ValueConverter.typeOf(float.class)), float.class).floatValue());
	}

	private PropertyValue getY(SvgPoint i1)
	{
		return wrapValue(ValueConverter.box((i1.getY())));
	}

	private void setY(SvgPoint i1, PropertyValue i2)
	{
		i1.setY(ValueConverter.unbox(Convert.changeType(i2.toNumber(), ValueConverter.typeOf(float.class)), float.class).floatValue());
	}

	/**
	 * Only i2[0] is read, and any further arguments are ignored. An empty array throws
	 * ArrayIndexOutOfBoundsException, and an unwrapped value that is not an SvgMatrix throws
	 * ClassCastException. When tryCast yields null for the transformed result, the method returns
	 * null instead of a wrapped object.
	 */
	private PropertyValue applyMatrixTransform(SvgPoint i1, PropertyValue[] i2)
	{
		EventDispatcher obj = ValueConverter.tryCast(i1.transform((SvgMatrix)(i2[0].unwrap())), EventDispatcher.class);

		if (obj != null)
		{
			// ElementWrapper.wrap ties the result to getContext() before toValue turns it into a
			// script value.
			return ElementWrapper.wrap(obj, getContext()).toValue();
		}
		else
		{
			return null;
		}
	}
}
