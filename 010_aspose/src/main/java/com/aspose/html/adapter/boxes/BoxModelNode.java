package com.aspose.html.adapter.boxes;

import com.aspose.html.StateObject;
import com.aspose.layout.box.Box;
import com.aspose.layout.box.PositionTracker;
import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.defaultstyles.core.ComputedStyle;
import com.aspose.html.utils.Preconditions;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.system.Disposable;
import com.aspose.slides.runtime.system.GarbageCollector;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/** Represents a simple box model node. */
public class BoxModelNode extends StateObject implements Disposable
{
	/** 
	 Layout box size. 
	*/
	private final SizeF size = new SizeF();

	/**
	 * Set once, so repeated dispose calls release the painter only once.
	 */
	private boolean disposed;

	/** 
	 Initializes a new instance of the {@link BoxModelNode} class size.
	 @param width Layout box width.
	 @param height Layout box height.
	*/
	public BoxModelNode(float width, float height)
	{
		this(new SizeF(width, height));
	}

	/** 
	 Initializes a new instance of the {@link BoxModelNode} class size.
	 @param layoutBoxSize Layout box size. 
	*/
	public BoxModelNode(SizeF layoutBoxSize)
	{
		// The painter's page size is truncated to whole units, so 99.9 by 50.5 gives 99 by 50;
		// size keeps the exact floats.
		super(new BoxPainter(new ImageSize((int)layoutBoxSize.getWidth(), (int)layoutBoxSize.getHeight())), new PositionTracker());
		layoutBoxSize.copyTo(size);
	}



	/** 
	 Lays the specified box model.
	 @param boxModel The box model to be laid.
	*/
	@Override
	public void layout(Box boxModel)
	{
		Preconditions.checkNotNull(boxModel, "boxModel");

		// Opening a page first gives the painter a bitmap to draw on, and the tracker is reset so
		// every layout starts from a cleared tracker.
		painter.nextPage();
		positionTracker.reset();

		Hashtable htHit = new Hashtable();
		Hashtable[] rhtHit = new Hashtable[]{htHit};
		// Runs with hit mode off and collects into a new table.
		boxModel.layoutChildren(this, false, rhtHit);

		Hashtable outputCommentAll = rhtHit[0];

	}

	/** 
	 Lays the specified box model.
	 @param boxModel The box model to be laid.
	 @param rhtHit hit information
	*/
	@Override
	public void layout(Box boxModel, Hashtable[] rhtHit)
	{
		Preconditions.checkNotNull(boxModel, "boxModel");

		painter.nextPage();
		positionTracker.reset();

		// Runs with hit mode on; the caller's one-element array carries the hit table.
		boxModel.layoutChildren(this, true, rhtHit);
	}

	/** 
	 Creates a new style.
	 @return created style
	*/
	@Override
	public BoxStyle createStyle()
	{
		return new ComputedStyle();
	}

	/** Gets the node width.
	 @return The node width. */
	@Override
	public float getWidth()
	{
		return size.getWidth();
	}

	/** Gets the node height.
	 @return The node height. */
	@Override
	public float getHeight()
	{
		return size.getHeight();
	}

	/** 
	 Gets the pages painted for this node.
	 @return The painted pages.
	*/
	@Override
	public Object getOutput()
	{
		// Each call completes the current page, so calling it twice adds an extra page.
		return painter.completePages();
	}

	@Override
	public void dispose()
	{
		disposeInternal(true);
		GarbageCollector.suppressFinalize(this);
	}

	/**
	 * Clears the resources used by this node
	 * @param disposing a value indicating whether the dispose was called.
	 */
	protected void disposeInternal(boolean disposing)
	{
		if (!this.disposed)
		{
			if (disposing)
			{
				// The painter was created as a BoxPainter in the constructor, so this cast holds.
				ValueConverter.castTo(this.painter, BoxPainter.class).dispose();
			}

			this.disposed = true;
		}
	}
}
