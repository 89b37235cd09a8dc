/*
 * Holds a 3D shape format (width, height, depth, preset type, two bevels, two border colors, fill,
 * rotation and text format) and tracks changes with a revision counter. The setters, reset and
 * copyFrom each bump the counter. getVersion adds the counter to the parts' versions, so a change
 * in any part shows in the total. A shared DEFAULT instance supplies the baseline that reset
 * copies back, and the context holder is looked up from the document's ancestors on first use and
 * then cached.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.api.slides.internal.utils.TypeHelper;

class ShapeFormat implements RenderContext2, Format3D{
	private double width;
	private double height;
	private double depth;
	private int presetType;
	private final ShapeBevel topBevel;
	private final ShapeBevel bottomBevel;
	private final Color2 leftBorder;
	private final Color2 rightBorder;
	private final CipherData fillFormat;
	private final ShapeRotationFormat rotation;
	private final TextFormatImpl textFormat;
	private ChartDocument document;
	private DocumentContextHolder contextHolder;
	private long revision;
	private com.belvovio.parser.internal.core.api.slides.ms.System.Nullable<java.lang.Boolean> changes = new com.belvovio.parser.internal.core.api.slides.ms.System.Nullable<java.lang.Boolean>();
	/**
	 * Built with the private constructor, so it has no document and owns fresh parts; any change
	 * made to it would change what every later reset produces.
	 */
	static final ShapeFormat DEFAULT = new ShapeFormat();
	
	/**
	 * Keeps the given part objects as passed, and starts the sizes at 0 and the preset type at -1,
	 * the value hasCustomSize treats as unset.
	 */
	ShapeFormat(final ChartDocument document, final ShapeBevel topBevel, final ShapeBevel bottomBevel, final Color2 leftBorder, final Color2 rightBorder, final CipherData fillFormatImp, final ShapeRotationFormat rotation, final TextFormatImpl textFormatImp)
	{
		this.document = document;
		this.topBevel = topBevel;
		this.bottomBevel = bottomBevel;
		this.leftBorder = leftBorder;
		this.rightBorder = rightBorder;
		this.fillFormat = fillFormatImp;
		this.rotation = rotation;
		this.textFormat = textFormatImp;
		this.width = 0;
		this.height = 0;
		this.depth = 0;
		this.presetType = -1;
	}
	
	/**
	 * Creates its own parts, passing this instance as owner to the borders, bevels, fill and text
	 * format; the document stays null.
	 */
	private ShapeFormat()
	{
		this.width = 0;
		this.height = 0;
		this.depth = 0;
		this.presetType = -1;
		this.leftBorder = new Color2(this);
		this.rightBorder = new Color2(this);
		this.topBevel = new ShapeBevel(this, true);
		this.bottomBevel = new ShapeBevel(this, false);
		this.fillFormat = new CipherData(this);
		this.rotation = new ShapeRotationFormat();
		this.textFormat = new TextFormatImpl(this);
	}
	
	@java.lang.Override
	public final double getWidth()
	{
		return width;
	}
	
	@java.lang.Override
	public final void setWidth(final double value)
	{
		this.width = value;
		this.increaseRevision();
	}
	
	@java.lang.Override
	public final double getHeight()
	{
		return height;
	}
	
	@java.lang.Override
	public final void setHeight(final double value)
	{
		this.height = value;
		this.increaseRevision();
	}
	
	@java.lang.Override
	public final double getDepth()
	{
		return depth;
	}
	
	@java.lang.Override
	public final void setDepth(final double value)
	{
		this.depth = value;
		this.increaseRevision();
	}
	
	@java.lang.Override
	public final Bevel getTopBevel()
	{
		return topBevel;
	}
	
	@java.lang.Override
	public final Bevel getBottomBevel()
	{
		return bottomBevel;
	}
	
	@java.lang.Override
	public final ColorSource getLeftBorder()
	{
		return leftBorder;
	}
	
	@java.lang.Override
	public final ColorSource getRightBorder()
	{
		return rightBorder;
	}
	
	@java.lang.Override
	public final FillFormat getFillFormat()
	{
		return fillFormat;
	}
	
	@java.lang.Override
	public final RotationFormat getRotationFormat()
	{
		return rotation;
	}
	
	@java.lang.Override
	public final int getPresetType()
	{
		return presetType;
	}
	
	@java.lang.Override
	public final void setPresetType(final int value)
	{
		this.presetType = value;
		this.increaseRevision();
	}
	
	@java.lang.Override
	public final EffectiveFormat3D getEffective()
	{
		throw new com.belvovio.parser.internal.exceptions2.SerializationException2("Impl classes don't need GetEffective() method.");
	}
	
	final TextFormatImpl getTextFormat()
	{
		return this.textFormat;
	}
	
	final boolean hasCustomSize(final boolean hasColor)
	{
		// True when hasColor is set and the preset is neither -1 nor 14, or when fill type or
		// rotation is not -1. Example: preset 14 with fill type -1 and rotation -1 gives false
		// even when hasColor is true.
		return (hasColor && (this.presetType != -1) && (this.presetType != 14)) || (this.fillFormat.getFillType() != -1) || (this.rotation.getRotation() != -1);
	}
	
	final void reset()
	{
		// Restores every part from DEFAULT and zeroes the sizes directly, so the revision rises
		// once at the end rather than once per field.
		final ShapeFormat source = ShapeFormat.DEFAULT;
		this.getTextFormat().copyFrom(source.getTextFormat());
		this.fillFormat.copyFrom(source.getFillFormat());
		this.leftBorder.clear();
		this.width = 0;
		this.depth = 0;
		this.rightBorder.clear();
		this.height = 0;
		this.rotation.copyFrom(source.getRotationFormat());
		this.presetType = -1;
		this.bottomBevel.assign(source.getBottomBevel());
		this.topBevel.assign(source.getTopBevel());
		this.increaseRevision();
	}
	
	final void copyFrom(final Format3D source)
	{
		// Text format is copied only from a ShapeFormat or NoFill source; any other Format3D
		// leaves this instance's text format unchanged.
		if (TypeHelper.isInstanceOf(source, ShapeFormat.class))
		{
			this.getTextFormat().copyFrom(((ShapeFormat)source).getTextFormat());
		}
		else if (TypeHelper.isInstanceOf(source, NoFill.class))
		{
			this.getTextFormat().copyFrom(((NoFill)source).getTextFormat());
		}
		this.fillFormat.copyFrom(source.getFillFormat());
		this.leftBorder.copyFrom(source.getLeftBorder());
		// Plain fields are assigned without their setters, so the whole copy counts as a single
		// revision.
		this.width = source.getWidth();
		this.depth = source.getDepth();
		this.rightBorder.copyFrom(source.getRightBorder());
		this.height = source.getHeight();
		this.rotation.copyFrom(source.getRotationFormat());
		this.presetType = source.getPresetType();
		this.bottomBevel.assign(source.getBottomBevel());
		this.topBevel.assign(source.getTopBevel());
		this.increaseRevision();
	}
	
	// Sums the revisions of this format and its parts as unsigned 32-bit values.
	@java.lang.Override
	public final long getVersion()
	{
		// Each term is masked to 32 bits and each partial sum is masked again, so the total wraps
		// like unsigned int arithmetic. Example: revision 0xFFFFFFFF plus a part version of 2
		// gives 1.
		return (((((((revision & 0xffffffffL) + (textFormat.getChangeCount() & 0xffffffffL) & 0xffffffffL) + (topBevel.getVersion() & 0xffffffffL)
				& 0xffffffffL) + (bottomBevel.getVersion() & 0xffffffffL) & 0xffffffffL) + (leftBorder.getVersion() & 0xffffffffL) & 0xffffffffL)
				+ (rightBorder.getVersion() & 0xffffffffL) & 0xffffffffL) + (fillFormat.getVersion() & 0xffffffffL) & 0xffffffffL)
				+ (rotation.getVersion() & 0xffffffffL) & 0xffffffffL;
	}
	
	private void increaseRevision()
	{
		++this.revision;
	}
	
	@java.lang.Override
	public final ChartDocument getDocument()
	{
		return this.document;
	}
	
	@java.lang.Override
	public final DocumentContextHolder getContextHolder()
	{
		if (this.contextHolder == null)
		{
			// The one-element array serves as the out parameter for findAncestor; a null result is
			// not cached, so the lookup runs again on the next call.
			final DocumentContextHolder[] holders =
			{
				this.contextHolder
			};
			AncestorLookup.findAncestor(DocumentContextHolder.class, this.document, holders);
			this.contextHolder = holders[0];
		}
		return this.contextHolder;
	}
	
	@java.lang.Override
	public boolean equals(final java.lang.Object obj)
	{
		// Any Format3D can match, comparing sizes, preset type and every part except the text
		// format; hashCode uses preset type alone, which equal formats always share.
		final Format3D format = TypeHelper.asType(obj, Format3D.class);
		if (format == null)
		{
			return false;
		}
		return (this.width == format.getWidth()) && (this.height == format.getHeight()) && (this.depth == format.getDepth()) && (this.presetType == format.getPresetType()) && topBevel.equals(format.getTopBevel()) && bottomBevel.equals(format.getBottomBevel()) && leftBorder.equals(format.getLeftBorder()) && rightBorder.equals(format.getRightBorder()) && fillFormat.equals(format.getFillFormat()) && rotation.equals(format.getRotationFormat());
	}
	
	@java.lang.Override
	public int hashCode()
	{
		return this.presetType;
	}
}
