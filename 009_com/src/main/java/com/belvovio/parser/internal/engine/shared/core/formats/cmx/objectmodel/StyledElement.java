/*
 * A leaf element, not a container, that pairs a fill style and a stroke style with one Spec. The
 * Spec may be any of the spec classes, such as a path, text, image or transform spec. toString
 * lists all three fields through ObjectFormatter.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.Spec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;
import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

public class StyledElement implements Element2
{
	/**
	 * The fill style, the stroke style and the spec all stay null until their setters are called,
	 * and the setters accept null.
	 */
	private FillStyle fillStyle;
	private StrokeStyle strokeStyle;
	/**
	 * Typed as the Spec interface, so any spec class can be stored here. Callers must check the
	 * concrete class before they read type-specific data.
	 */
	private Spec spec;

	public final FillStyle getFillStyle()
	{
		return fillStyle;
	}

	public final void setFillStyle(FillStyle value)
	{
		fillStyle = value;
	}

	public final StrokeStyle getStrokeStyle()
	{
		return strokeStyle;
	}

	public final void setStrokeStyle(StrokeStyle value)
	{
		strokeStyle = value;
	}

	public final Spec getSpec()
	{
		return spec;
	}

	public final void setSpec(Spec value)
	{
		spec = value;
	}
	
	@Override
	public String toString()
	{
		return ObjectFormatter.describeFields(this);
	}
}
