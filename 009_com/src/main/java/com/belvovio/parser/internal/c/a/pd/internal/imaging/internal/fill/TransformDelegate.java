/*
 * Concrete transform that keeps no property values of its own and forwards every getter and setter
 * to one TransformState given at construction, so anything else holding that state sees changes
 * made here. Only rotation and scale are checked before being written; the other setters pass
 * values, including the filter and effect arrays, straight through. None of the setters calls
 * notifyChanged, so a caller that needs observers told must do it afterwards.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fill;

import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.matrix.ViewBase;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.shapes.PaletteChunk;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.resources2.TransformState;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.resources2.TransformVisitor;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.exceptions.RangeException;
import com.belvovio.parser.internal.pdf.annotations.document.internal.drawing2.PointD;

public class TransformDelegate extends ObservableTransform
{
	/**
	 * Never reassigned; a null passed to the constructor surfaces as a NullPointerException on the
	 * first property access.
	 */
	private final TransformState state;

	public TransformDelegate(TransformState state)
	{
		this.state = state;
	}
	
	@Override
	public PointD getPosition()
	{
		return this.state.getPosition();
	}

	@Override
	public void copyPositionTo(PointD dst)
	{
		// Unlike getPosition, which hands back the state's own point, this writes the coordinates
		// into the caller's dst.
		dst.setLocation(this.state.getPosition());
	}

	@Override
	public boolean isVisible()
	{
		return this.state.isVisible();
	}
	@Override
	public void setVisible(boolean value)
	{
		this.state.setVisible(value);
	}

	@Override
	public boolean isSmooth()
	{
		return this.state.isSmooth();
	}
	@Override
	public void setSmooth(boolean value)
	{
		this.state.setSmooth(value);
	}

	@Override
	public boolean isClosed()
	{
		return this.state.isClosed();
	}
	@Override
	public void setClosed(boolean value)
	{
		this.state.setClosed(value);
	}

	@Override
	public double getRotation()
	{
		return this.state.getRotation();
	}

	@Override
	public void setRotation(double value)
	{
		// Bounds are inclusive: 180.0 and -180.0 are stored, while 180.5 throws RangeException and
		// leaves the state unchanged.
		if (value < -180.0 || value > 180.0)
			throw new RangeException("Angle must be in range from -180.0 to 180.0");

		this.state.setRotation(value);
	}

	@Override
	public int getScale()
	{
		return this.state.getScale();
	}
	@Override
	public void setScale(int value)
	{
		// Inclusive range: 1 and 1000 pass, while 0 or 1001 throw before the state is touched.
		if (value > 1000 || value < 1)
			throw new RangeException("Scale must be in range from 1 to 1000.");
		
		this.state.setScale(value);
	}

	@Override
	public int getAlignment()
	{
		return this.state.getAlignment();
	}
	@Override
	public void setAlignment(int value)
	{
		this.state.setAlignment(value);
	}

	@Override
	public void applyTo(TransformVisitor visitor)
	{
	}

	@Override
	public double getSkewX()
	{
		return this.state.getSkewX();
	}
	@Override
	public void setSkewX(double value)
	{
		this.state.setSkewX(value);
	}

	@Override
	public double getSkewY()
	{
		return this.state.getSkewY();
	}
	@Override
	public void setSkewY(double value)
	{
		this.state.setSkewY(value);
	}

	/**
	 * Final here, so subclasses of this delegate cannot report more than one item.
	 */
	@Override
	public final int getCount()
	{
		return 1;
	}

	@Override
	public ViewBase[] getFilters()
	{
		return this.state.getFilters();
	}
	@Override
	public void setFilters(ViewBase[] value)
	{
		this.state.setFilters(value);
	}

	@Override
	public PaletteChunk[] getEffects()
	{
		return this.state.getEffects();
	}
	@Override
	public void setEffects(PaletteChunk[] value)
	{
		this.state.setEffects(value);
	}
}
