/*
 * Reads and writes a 32-bit shape flag word kept as the value of an EscherProperty with number
 * 319. Each plain getter and setter tests or changes one ShapeFlagConstants bit. The Enabled pairs
 * join a value bit with its "usef" partner and treat the flag as on only when both are set.
 * equalsProperty compares two such properties through those seven joined results rather than the
 * raw word.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

public class ShapeFlags extends EscherProperty
{
	public ShapeFlags(long value)
	{
		// Stores the word as given; a setter below keeps only its low 32 bits when it rewrites the
		// value.
		super(319, false, value);
	}

	public ShapeFlags()
	{
		// Starts with all bits clear, so every Enabled getter returns false.
		super(319, false, 0L);
	}

	public boolean isUsefRecolorFillAsPicture()
	{
		// Masks the value to 32 bits and tests 0x00400000; each single-bit getter below follows
		// this pattern with its own mask.
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.usefRecolorFillAsPicture) == (long)ShapeFlagConstants.usefRecolorFillAsPicture;
	}

	public void setUsefRecolorFillAsPicture(boolean value)
	{
		// Keeps the low 32 bits, then ORs in the mask for true or clears it for false. For
		// example, 0x100000010 with true becomes 0x00400010.
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.usefRecolorFillAsPicture : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.usefRecolorFillAsPicture);
	}

	public boolean isUsefUseShapeAnchor()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.usefUseShapeAnchor) == (long)ShapeFlagConstants.usefUseShapeAnchor;
	}

	public void setUsefUseShapeAnchor(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.usefUseShapeAnchor : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.usefUseShapeAnchor);
	}

	public boolean isUsefFilled()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.usefFilled) == (long)ShapeFlagConstants.usefFilled;
	}

	public void setUsefFilled(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.usefFilled : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.usefFilled);
	}

	public boolean isUsefHitTestFill()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.usefHitTestFill) == (long)ShapeFlagConstants.usefHitTestFill;
	}

	public void setUsefHitTestFill(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.usefHitTestFill : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.usefHitTestFill);
	}

	public boolean isUsefFillShape()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.usefFillShape) == (long)ShapeFlagConstants.usefFillShape;
	}

	public void setUsefFillShape(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.usefFillShape : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.usefFillShape);
	}

	public boolean isUsefFillUseRect()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.usefFillUseRect) == (long)ShapeFlagConstants.usefFillUseRect;
	}

	public void setUsefFillUseRect(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.usefFillUseRect : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.usefFillUseRect);
	}

	public boolean isUsefNoFillHitTest()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.usefNoFillHitTest) == (long)ShapeFlagConstants.usefNoFillHitTest;
	}

	public void setUsefNoFillHitTest(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.usefNoFillHitTest : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.usefNoFillHitTest);
	}

	public boolean isRecolorFillAsPicture()
	{
		// From here the pairs work on the low value bits, each the partner of a "usef" bit 16
		// places higher, 0x40 to 0x00400000 in this case.
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.recolorFillAsPicture) == (long)ShapeFlagConstants.recolorFillAsPicture;
	}

	public void setRecolorFillAsPicture(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.recolorFillAsPicture : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.recolorFillAsPicture);
	}

	public boolean isUseShapeAnchor()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.useShapeAnchor) == (long)ShapeFlagConstants.useShapeAnchor;
	}

	public void setUseShapeAnchor(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.useShapeAnchor : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.useShapeAnchor);
	}

	public boolean isFilled()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.filled) == (long)ShapeFlagConstants.filled;
	}

	public void setFilled(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.filled : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.filled);
	}

	public boolean isHitTestFill()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.hitTestFill) == (long)ShapeFlagConstants.hitTestFill;
	}

	public void setHitTestFill(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.hitTestFill : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.hitTestFill);
	}

	public boolean isFillShape()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.fillShape) == (long)ShapeFlagConstants.fillShape;
	}

	public void setFillShape(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.fillShape : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.fillShape);
	}

	public boolean isFillUseRect()
	{
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.fillUseRect) == (long)ShapeFlagConstants.fillUseRect;
	}

	public void setFillUseRect(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.fillUseRect : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.fillUseRect);
	}

	public boolean isNoFillHitTest()
	{
		// Lowest bit, 0x1; its "usef" partner is 0x00010000.
		return (getValue() & 0xFFFFFFFFL & (long)ShapeFlagConstants.noFillHitTest) == (long)ShapeFlagConstants.noFillHitTest;
	}

	public void setNoFillHitTest(boolean value)
	{
		setValue(value ? getValue() & 0xFFFFFFFFL | (long)ShapeFlagConstants.noFillHitTest : getValue() & 0xFFFFFFFFL & ~(long)ShapeFlagConstants.noFillHitTest);
	}

	public boolean isRecolorFillAsPictureEnabled()
	{
		// On only when both bits are set; 0x40 alone or 0x00400000 alone reads as false.
		return isUsefRecolorFillAsPicture() && isRecolorFillAsPicture();
	}

	public void setRecolorFillAsPictureEnabled(boolean value)
	{
		// Sets the usef bit first. setRecolorFillAsPictureEnabled(false) leaves 0x00400000 set and
		// 0x40 clear, so reading it back gives false; each Enabled setter below works in this
		// order.
		setUsefRecolorFillAsPicture(true);
		setRecolorFillAsPicture(value);
	}

	public boolean isUseShapeAnchorEnabled()
	{
		return isUsefUseShapeAnchor() && isUseShapeAnchor();
	}

	public void setUseShapeAnchorEnabled(boolean value)
	{
		setUsefUseShapeAnchor(true);
		setUseShapeAnchor(value);
	}

	public boolean isFilledEnabled()
	{
		return isUsefFilled() && isFilled();
	}

	public void setFilledEnabled(boolean value)
	{
		// setFilledEnabled(false) on 0 gives 0x00100000, and isFilledEnabled then returns false.
		setUsefFilled(true);
		setFilled(value);
	}

	public boolean isHitTestFillEnabled()
	{
		return isUsefHitTestFill() && isHitTestFill();
	}

	public void setHitTestFillEnabled(boolean value)
	{
		setUsefHitTestFill(true);
		setHitTestFill(value);
	}

	public boolean isFillShapeEnabled()
	{
		return isUsefFillShape() && isFillShape();
	}

	public void setFillShapeEnabled(boolean value)
	{
		setUsefFillShape(true);
		setFillShape(value);
	}

	public boolean isFillUseRectEnabled()
	{
		return isUsefFillUseRect() && isFillUseRect();
	}

	public void setFillUseRectEnabled(boolean value)
	{
		setUsefFillUseRect(true);
		setFillUseRect(value);
	}

	public boolean isNoFillHitTestEnabled()
	{
		return isUsefNoFillHitTest() && isNoFillHitTest();
	}

	public void setNoFillHitTestEnabled(boolean value)
	{
		setUsefNoFillHitTest(true);
		setNoFillHitTest(value);
	}

	@Override
	protected boolean equalsProperty(EscherProperty prop)
	{
		// Properties of different types compare unequal, and the cast below depends on this check.
		if (NumberComparer.getType(this) != NumberComparer.getType(prop))
		{
			return false;
		}

		ShapeFlags others = (ShapeFlags)prop;

		// Only the seven Enabled results are compared, so raw words can differ and still count as
		// equal. 0x10 (value bit without its usef bit) equals 0, since isFilledEnabled is false
		// for both.
		return isRecolorFillAsPictureEnabled() == others.isRecolorFillAsPictureEnabled() && isUseShapeAnchorEnabled() == others.isUseShapeAnchorEnabled() && isFilledEnabled() == others.isFilledEnabled() && isHitTestFillEnabled() == others.isHitTestFillEnabled() && isFillShapeEnabled() == others.isFillShapeEnabled() && isFillUseRectEnabled() == others.isFillUseRectEnabled() && isNoFillHitTestEnabled() == others.isNoFillHitTestEnabled();
	}
}
