/*
 * Abstract base for a single transformable item that reports a count of 1 and declares abstract
 * get/set pairs for position, visibility, smoothing, closed state, rotation, skew, filters,
 * effects and alignment, leaving storage to subclasses. Each instance owns a ChangeEvents source
 * and a listener created from it once in the constructor. Observers hear of a change only when
 * notifyChanged is called, which sends this object with the empty CipherData payload to that
 * listener, so callers must invoke it after mutating.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fill;

import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.matrix.ViewBase;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.shapes.CellsProduct;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.shapes.PaletteChunk;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.resources2.TransformVisitor;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.CipherData;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.ChangeListener;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.events.ChangeEvents;
import com.belvovio.parser.internal.pdf.annotations.document.internal.drawing2.PointD;

public abstract class ObservableTransform implements CellsProduct
{
	/**
	 * Event source owned by this instance; public so observers can reach it, and the origin of the
	 * listener that notifyChanged uses.
	 */
	public final ChangeEvents<CipherData> changes = new ChangeEvents<CipherData>();
	
	private final ChangeListener<CipherData> changeListener;
	
	public ObservableTransform()
	{
		this.changeListener = this.changes.createListener();
	}
	
	@Override
	public int getCount()
	{
		return 1;
	}

	public abstract PointD getPosition();
	
	@Override
	public abstract void copyPositionTo(PointD dst);

	@Override
	public abstract boolean isVisible();
	public abstract void setVisible(boolean value);

	@Override
	public abstract boolean isSmooth();
	public abstract void setSmooth(boolean value);

	@Override
	public abstract boolean isClosed();
	public abstract void setClosed(boolean value);
	
	@Override
	public abstract double getRotation();
	public abstract void setRotation(double value);

	@Override
	public abstract double getSkewX();
	public abstract void setSkewX(double value);

	@Override
	public abstract double getSkewY();
	public abstract void setSkewY(double value);

	@Override
	public abstract ViewBase[] getFilters();
	public abstract void setFilters(ViewBase[] value);

	@Override
	public abstract PaletteChunk[] getEffects();
	public abstract void setEffects(PaletteChunk[] value);

	@Override
	public abstract int getAlignment();
	public abstract void setAlignment(int value);

	public abstract void applyTo(TransformVisitor visitor);
	
	/**
	 * Final so every subclass reports changes the same way: the source argument is this transform
	 * and the payload is always CipherData.EMPTY.
	 */
	public final void notifyChanged()
	{
		if (this.changeListener != null)
			this.changeListener.onChange(this, CipherData.EMPTY);
	}
}
