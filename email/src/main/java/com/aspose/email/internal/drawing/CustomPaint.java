/*
 * Base for Paint implementations that keep a Matrix state and produce their actual AWT Paint
 * through createPaint. When a paint context is requested, a valid state is applied to the given
 * transform via Matrix.apply before the created Paint builds the context.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.common.DeepCloneable;
import com.aspose.email.internal.path.Matrix;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class CustomPaint implements DeepCloneable, IDisposable, Paint, Cloneable{
		
	private Matrix state;
	protected boolean disposed;

	public CustomPaint() {
		this.state = new Matrix();
		this.disposed = false;
	}
	
	public abstract Paint createPaint();
		
	@Override
	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		if(getState().isValid())
			Matrix.apply(xform, state.getElements(), 1);
		
		return createPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
	}
	
	@Override
	public abstract Object deepClone();

	/**
	 * Disposes the object
	 */
	@Override
	public void dispose() {
		// Only calls onDispose(true); the disposed flag changes only through markDisposed.
		onDispose(true);
	}
	
	/**
	 * Called on disposing the object.
	 */
	protected void onDispose(boolean disposing) {	
	}

	/**
	 * Object.clone gives a shallow copy that would share the Matrix, so the state is replaced with
	 * its own copy.
	 */
	protected CustomPaint copy() {
		CustomPaint copy = (CustomPaint) this.cloneObject();
		copy.state = this.state.copyMatrix();
		
		return copy;
	}

	public Matrix getState() {
		return this.state.copyMatrix();
	}
	
	/**
	 * Rejects null and invalid matrices, then copies the value into the existing state, so later
	 * changes to the argument do not affect this paint.
	 */
	public void setState(Matrix value) {
		if (value == null)
			throw new ArgumentNullException("Value cannot be null");
		else if (!value.isValid())
			throw new ArgumentException("Value is not valid");
		
		value.copyTo(state);
	}

	protected Object cloneObject() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
	
	protected boolean isDisposed() {
		return disposed;
	}
	
	protected void markDisposed() {
		disposed = true;
	}		
}
