/*
 * Abstract base for style values that also carry a default code and offer numeric and text access
 * keyed by a short code, plus label, decoration, box and position views that subclasses supply.
 * Codes 0 through 28 are published as consecutive short constants.
 */
package com.aspose.css;

public abstract class StyleProperty extends StyleValue
{
	public static final short Code0 = 0;
	public static final short Code1 = 1;
	public static final short Code2 = 2;
	public static final short Code3 = 3;
	public static final short Code4 = 4;
	public static final short Code5 = 5;
	public static final short Code6 = 6;
	public static final short Code7 = 7;
	public static final short Code8 = 8;
	public static final short Code9 = 9;
	public static final short Code10 = 10;
	public static final short Code11 = 11;
	public static final short Code12 = 12;
	public static final short Code13 = 13;
	public static final short Code14 = 14;
	public static final short Code15 = 15;
	public static final short Code16 = 16;
	public static final short Code17 = 17;
	public static final short Code18 = 18;
	public static final short Code19 = 19;
	public static final short Code20 = 20;
	public static final short Code21 = 21;
	public static final short Code22 = 22;
	public static final short Code23 = 23;
	public static final short Code24 = 24;
	public static final short Code25 = 25;
	public static final short Code26 = 26;
	public static final short Code27 = 27;
	public static final short Code28 = 28;

	/**
	 * Set only by the constructor, and there is no setter, so it stays fixed for the life of the
	 * instance.
	 */
	private short defaultCode;

	protected StyleProperty(short defaultCode)
	{
		// Every StyleProperty passes kind 1 to StyleValue, so equalsKind treats any two of them as
		// equal by kind alone.
		super((short) 1);

		this.defaultCode = defaultCode;
	}

	public short getDefaultCode()
	{
		return defaultCode;
	}

	public abstract void setNumber(short code, float value);

	public abstract float getNumber(short code);

	public abstract void setText(short code, String text);

	public abstract String getLabel();

	public abstract ElementCursor getDecoration();

	public abstract BoxValue getBox();

	public abstract PositionValue getPosition();
}
