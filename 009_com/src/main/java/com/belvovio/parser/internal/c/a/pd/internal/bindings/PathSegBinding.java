/*
 * Exposes a path segment to scripts under the interface name SVGPathSeg. defineProperties
 * registers twenty constants, numbered 0 through 19, and two getter-only properties. Each property
 * has an anonymous Func1 adapter whose apply casts the incoming Object to PathSegment and forwards
 * it to a private getter. The getters read the segment and hand the result to wrapValue, so
 * scripts see both the segment type and the command letter as wrapped values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;

public class PathSegBinding
	extends ElementBinding<PathSegment>
{
	public PathSegBinding(HtmlDocument document)
	{
		super(document);
	}

	@Override
	public String getInterfaceName()
	{
		return "SVGPathSeg";
	}

	@Override
	protected void defineProperties(MemberBinder binder)
	{
		// Segment type constants, converted with type code 8
		binder.addConstant("PATHSEG_UNKNOWN", wrapConstant(ValueConverter.convertToType(0, 8)));
		binder.addConstant("PATHSEG_CLOSEPATH", wrapConstant(ValueConverter.convertToType(1, 8)));
		binder.addConstant("PATHSEG_MOVETO_ABS", wrapConstant(ValueConverter.convertToType(2, 8)));
		binder.addConstant("PATHSEG_MOVETO_REL", wrapConstant(ValueConverter.convertToType(3, 8)));
		binder.addConstant("PATHSEG_LINETO_ABS", wrapConstant(ValueConverter.convertToType(4, 8)));
		binder.addConstant("PATHSEG_LINETO_REL", wrapConstant(ValueConverter.convertToType(5, 8)));
		binder.addConstant("PATHSEG_CURVETO_CUBIC_ABS", wrapConstant(ValueConverter.convertToType(6, 8)));
		binder.addConstant("PATHSEG_CURVETO_CUBIC_REL", wrapConstant(ValueConverter.convertToType(7, 8)));
		binder.addConstant("PATHSEG_CURVETO_QUADRATIC_ABS", wrapConstant(ValueConverter.convertToType(8, 8)));
		binder.addConstant("PATHSEG_CURVETO_QUADRATIC_REL", wrapConstant(ValueConverter.convertToType(9, 8)));
		binder.addConstant("PATHSEG_ARC_ABS", wrapConstant(ValueConverter.convertToType(10, 8)));
		binder.addConstant("PATHSEG_ARC_REL", wrapConstant(ValueConverter.convertToType(11, 8)));
		binder.addConstant("PATHSEG_LINETO_HORIZONTAL_ABS", wrapConstant(ValueConverter.convertToType(12, 8)));
		binder.addConstant("PATHSEG_LINETO_HORIZONTAL_REL", wrapConstant(ValueConverter.convertToType(13, 8)));
		binder.addConstant("PATHSEG_LINETO_VERTICAL_ABS", wrapConstant(ValueConverter.convertToType(14, 8)));
		binder.addConstant("PATHSEG_LINETO_VERTICAL_REL", wrapConstant(ValueConverter.convertToType(15, 8)));
		binder.addConstant("PATHSEG_CURVETO_CUBIC_SMOOTH_ABS", wrapConstant(ValueConverter.convertToType(16, 8)));
		binder.addConstant("PATHSEG_CURVETO_CUBIC_SMOOTH_REL", wrapConstant(ValueConverter.convertToType(17, 8)));
		binder.addConstant("PATHSEG_CURVETO_QUADRATIC_SMOOTH_ABS", wrapConstant(ValueConverter.convertToType(18, 8)));
		binder.addConstant("PATHSEG_CURVETO_QUADRATIC_SMOOTH_REL", wrapConstant(ValueConverter.convertToType(19, 8)));

		// The setter slot is null, so only a read path is registered for pathSegType. apply casts
		// without a check, so a target that is not a PathSegment fails with a ClassCastException
		// instead of returning a value.
		binder.addIndexedProperty("pathSegType", 1, new Func1()
		{
			public PropertyValue get(PathSegment i1)
			{
				return getPathSegType(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((PathSegment) o);
			}
		}, null);

		// The same getter-only pattern applies, with a null setter, but this one routes to the
		// command accessor instead of the numeric type.
		binder.addIndexedProperty("pathSegTypeAsLetter", 1, new Func1()
		{
			public PropertyValue get(PathSegment i1)
			{
				return getPathSegTypeAsLetter(i1);
			}

			@Override
			public Object apply(Object o)
			{
				return get((PathSegment) o);
			}
		}, null);
	}

	/**
	 * getSegmentType returns a primitive, so it is boxed before wrapValue receives it.
	 */
	private PropertyValue getPathSegType(PathSegment i1)
	{
		return wrapValue(ValueConverter.box((i1.getSegmentType())));
	}

	/**
	 * getCommand's result goes to wrapValue as is, with no boxing or conversion step.
	 */
	private PropertyValue getPathSegTypeAsLetter(PathSegment i1)
	{
		return wrapValue(i1.getCommand());
	}
}
