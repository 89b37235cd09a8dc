package com.aspose.layout;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

///A picture document element.
public class PictureElement extends LayoutItem
{
	///X unit conversion factor.
	public final static int UNIT_X = (int)(1.0F);
	///Y unit conversion factor.
	public final static int UNIT_Y = (int)(1.0F);
	///Scale unit constant.
	public final static int UNIT_SCALE = (int)(1.0F);

	private boolean selected = false;
	private final ShapeNode picture;
	/**
	 * Always replaced by the constructors.
	 */
	private RectangleF bounds = new RectangleF();

	///Picture index, -1 by default.
	private int index = -1;

	///Creates a new picture instance from a frame with image data.
	public PictureElement(ShapeNode frame)
	{
		this.picture = frame;

		SizeF fwh = frame.getFrame().getSize();
		// All three unit factors are 1, so the size stays unchanged; a width of 120 stays 120. The
		// division is in float, so a larger factor would keep fractions.
		fwh.setWidth(fwh.getWidth() / this.UNIT_X / this.UNIT_SCALE);
		fwh.setHeight(fwh.getHeight() / this.UNIT_Y / this.UNIT_SCALE);

		// Bounds start at the frame's position. Later offsetBy calls move only these bounds, not
		// the frame.
		this.bounds = new RectangleF(frame.getPosition().copy(), fwh.copy());
	}

	///Creates a new picture instance from a frame with image data and a picture index.
	public PictureElement(ShapeNode frame, int pictureIndex)
	{
		this.picture = frame;

		SizeF fwh = frame.getFrame().getSize();
		fwh.setWidth(fwh.getWidth() / this.UNIT_X / this.UNIT_SCALE);
		fwh.setHeight(fwh.getHeight() / this.UNIT_Y / this.UNIT_SCALE);

		// An index of -1 means no picture index was given.
		this.index = pictureIndex;
		this.bounds = new RectangleF(frame.getPosition().copy(), fwh.copy());
	}

	///The bounds' location.
	@Override
	public PointF getRectangle()
	{
		return this.bounds.getLocation();
	}

	///Sets the origin point.
	///@param c The new position.
	@Override
	public void offsetBy(PointF c)
	{
		// Only the location changes; the size is kept.
		this.bounds.setLocation(c.copy());
	}

	///The outer bounds.
	@Override
	public RectangleF getBounds()
	{
		return this.bounds;
	}

	@Override
	public String getText()
	{
		return "";
	}

	@Override
	public void writeTo()
	{
		com.aspose.slides.p6a2feef8.convert.Console.getOut().writeText("<Picture>");
		com.aspose.slides.p6a2feef8.convert.Console.getOut().writeText("</Picture>");
	}

	@Override
	public float getWeight()
	{
		return 0.0F;
	}

	///The center of the bounds.
	@Override
	public PointF getExtent()
	{
		// Center of the bounds. For example, x 10 with width 100 gives 60.
		return new PointF(this.getBounds().getWidth() / 2 + this.getBounds().getX(), this.getBounds().getHeight() / 2 + this.getBounds().getY());
	}

	///Line spacing for a single Picture does not make any 
	///sense.
	@Override
	public float getLineSpacing()
	{
		return 0.0F;
	}

	///Not applicable for a single picture.
	@Override
	public int getFlags()
	{
		return 0;
	}

	///Pictures have an empty label.
	@Override
	public String getLabel()
	{
		return "";
	}

	///A fixed value for pictures.
	@Override
	public float getHeight()
	{
		// Always 1, whatever the picture's size.
		return 1;
	}

	///Not implemented.
	@Override
	public IEnumerator iterator()
	{
		// Pictures have no children, so every enumeration member throws.
		throw new ApplicationException("Enumeration is not supported.");
	}

	///Not implemented.
	@Override
	public boolean hasNext()
	{
		throw new ApplicationException("Enumeration is not supported.");
	}

	///Not implemented.
	@Override
	public void reset()
	{
		throw new ApplicationException("Enumeration is not supported.");
	}

	///Adds the frame and its image data.
	///@param wb The node to draw into.
	@Override
	public void draw(AnnotationNode wb)
	{
		SizeF fwh = this.picture.getFrame().getSize();
		fwh.setWidth(fwh.getWidth() / this.UNIT_X / this.UNIT_SCALE);
		fwh.setHeight(fwh.getHeight() / this.UNIT_Y / this.UNIT_SCALE);
		// Drawn at the frame's own position, so an earlier offsetBy has no effect here.
		wb.addNode(new ShapeNode(this.picture.getPosition().copy(), fwh.copy(), this.picture.getImageData()));
	}

	@Override
	public boolean isGroup()
	{
		return false;
	}

	///Not implemented.
	@Override
	public Object next()
	{
		throw new ApplicationException("Enumeration is not supported.");
	}

	///The image data.
	public byte[] getImageBytes()
	{
		return this.picture.getImageData();
	}

	///The item's average is set to 0.
	@Override
	public float getAverage()
	{
		return 0.0F;
	}

	@Override
	public boolean isTerminal()
	{
		return false;
	}

	///Whether the picture is selected.
	public boolean isSelected()
	{
		return this.selected;
	}

	public void setSelected(boolean value)
	{
		this.selected = value;
	}

	///Gets the picture index.
	public int getIndex()
	{
		return this.index;
	}
}
