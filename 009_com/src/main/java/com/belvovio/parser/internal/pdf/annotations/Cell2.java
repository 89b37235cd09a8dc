/*
 * Holds the layout settings of one table cell: border, background color and image, margin,
 * alignments, spans, width, and a collection of default content items. The constructor fills in
 * defaults, and deepClone produces an independent copy. It clones the background objects and each
 * content item, but shares the border and margin references. A modified flag records alignment
 * changes, and locked and header flags are managed from inside the package.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.logging.Logger;

public final class Cell2 implements com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.DeepCloneable
{
	private final static Logger log = LoggerFactory.getLogger(Cell2.class.getName());

	/**
	 * Assigned directly rather than through setAlignment, so a new cell starts with the modified
	 * flag false.
	 */
	private TextAlignment alignment = TextAlignment.Left;
	/**
	 * Becomes true through setAlignment; setModified and deepClone can also set it.
	 */
	private boolean modified;

	boolean isModified()
	{
		return modified;
	}

	void setModified(boolean value)
	{
		modified = value;
	}

	private boolean noBorder;

	public boolean isNoBorder()
	{
		return noBorder;
	}

	public void setNoBorder(boolean value)
	{
		noBorder = value;
	}

	private TextState backgroundColor;

	public TextState getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(TextState value)
	{
		backgroundColor = value;
	}

	private Shading backgroundImage;

	public Shading getBackgroundImage()
	{
		return backgroundImage;
	}

	public void setBackgroundImage(Shading value)
	{
		backgroundImage = value;
	}

	private Color2 border;

	public Color2 getBorder()
	{
		return border;
	}

	public void setBorder(Color2 value)
	{
		border = value;
	}

	public TextAlignment getAlignment()
	{
		return alignment;
	}

	private ImageItem margin;

	public final ImageItem getMargin()
	{
		return margin;
	}

	public final void setMargin(ImageItem value)
	{
		margin = value;
	}

	/**
	 * Marks the cell modified on every call, even when the value is unchanged.
	 */
	public void setAlignment(TextAlignment value)
	{
		setModified(true);
		alignment = value;
	}

	private PageItemCollection defaultCellTextState;

	public PageItemCollection getDefaultCellTextState()
	{
		return defaultCellTextState;
	}

	public void setDefaultCellTextState(PageItemCollection value)
	{
		defaultCellTextState = value;
	}

	/**
	 * Set to true by the constructor; no getter reads it here.
	 */
	private boolean wordWrapped;

	/**
	 Sets whether text in the cell may be wrapped.
	 */
	public void setWordWrapped(boolean value)
	{
		wordWrapped = value;
	}

	private VerticalAlignment verticalAlignment;

	public VerticalAlignment getVerticalAlignment()
	{
		return verticalAlignment;
	}

	public void setVerticalAlignment(VerticalAlignment value)
	{
		verticalAlignment = value;
	}

	private int colSpan;

	public int getColSpan()
	{
		return colSpan;
	}

	public void setColSpan(int value)
	{
		colSpan = value;
	}

	private int rowSpan;

	public int getRowSpan()
	{
		return rowSpan;
	}

	public void setRowSpan(int value)
	{
		rowSpan = value;
	}

	private double width;

	public double getWidth()
	{
		return width;
	}

	public void setWidth(double value)
	{
		width = value;
	}

	private boolean locked;

	boolean isLocked()
	{
		return locked;
	}

	void setLocked(boolean value)
	{
		locked = value;
	}

	private boolean header;

	boolean isHeader()
	{
		return header;
	}

	void setHeader(boolean value)
	{
		header = value;
	}

	/**
	 * Defaults are applied through the setters: a black border, an empty item collection, centered
	 * vertical alignment, wrapping on, and spans of 1. Width stays 0, and margin and both
	 * backgrounds stay null.
	 */
	public Cell2()
	{
		setBorder(Color2.BLACK);
		setDefaultCellTextState(new PageItemCollection());
		setVerticalAlignment(VerticalAlignment.Center);
		setWordWrapped(true);
		setColSpan(1);
		setRowSpan(1);
	}

	/**
	 * Builds on a fresh Cell2, so anything not copied keeps the constructor defaults.
	 */
	@Override
	public Object deepClone()
	{
		Cell2 clone = new Cell2();

		clone.setNoBorder(isNoBorder());
		clone.setRowSpan(getRowSpan());
		clone.setColSpan(getColSpan());
		clone.setWidth(getWidth());
		clone.setLocked(isLocked());
		clone.setHeader(isHeader());
		clone.setVerticalAlignment(getVerticalAlignment());
		clone.setAlignment(getAlignment());
		// Must come after setAlignment. That call forces modified to true, and this line restores
		// the source's actual flag.
		clone.setModified(isModified());
		// Margin and border are passed by reference, so the clone shares those objects with the
		// source.
		clone.setMargin(getMargin());
		clone.setBorder(getBorder());
		// Each background is deep-cloned only when present; otherwise the clone keeps null.
		if (getBackgroundColor() != null)
		{
			clone.setBackgroundColor(com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.cast(getBackgroundColor().deepClone(), TextState.class));
		}
		if (getBackgroundImage() != null)
		{
			clone.setBackgroundImage(com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.cast(getBackgroundImage().deepClone(), Shading.class));
		}
		// Items are appended to the clone's own empty collection in source index order. Line items
		// are copied with copy(), and every other item with deepClone().
		for (int i = 0; i < getDefaultCellTextState().getCount(); i++)
		{
			if (com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.isInstance(getDefaultCellTextState().get(i), Line.class))
			{
				clone.getDefaultCellTextState()
						.add(com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter
								.cast(com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.cast(getDefaultCellTextState()
										.get(i), Line.class).copy(), Element2.class));
			}
			else
			{
				clone.getDefaultCellTextState()
						.add(com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.cast(getDefaultCellTextState().get(i)
								.deepClone(), Element2.class));
			}
		}

		return clone;
	}

	private static int instanceCount = 0;
	private static final com.belvovio.parser.internal.vendor.lib.pd.internal.util.ContentOperatorSet propertyNames = new com.belvovio.parser.internal.vendor.lib.pd.internal.util.ContentOperatorSet(
			"IsNoBorder", "BackgroundColor", "Alignment", "VerticalAlignment", "IsWordWrapped", "ColSpan",
			"RowSpan", "BackgroundImage", "Border", "DefaultCellTextState", "Margin");
}
