package com.belvovio.parser;

final class BorderCharSet
{
	public static final BorderCharSet ASCII =
			new BorderCharSet('+', '+', '+', '+');

	public static final BorderCharSet BOX_DRAWING =
			new BorderCharSet(
					/* U+250C */ '\u250C',
					/* U+2510 */ '\u2510',
					/* U+2514 */ '\u2514',
					/* U+2518 */ '\u2518');

	private char topLeft;
	private char topRight;
	private char bottomLeft;
	private char bottomRight;

	public BorderCharSet(
			char topLeft,
			char topRight,
			char bottomLeft,
			char bottomRight)
	{
		this.setTopLeft(topLeft);
		this.setTopRight(topRight);
		this.setBottomLeft(bottomLeft);
		this.setBottomRight(bottomRight);
	}

	public final char getTopLeft()
	{
		return this.topLeft;
	}

	private void setTopLeft(char value)
	{
		this.topLeft = value;
	}

	public final char getTopRight()
	{
		return this.topRight;
	}

	private void setTopRight(char value)
	{
		this.topRight = value;
	}

	public final char getBottomLeft()
	{
		return this.bottomLeft;
	}

	private void setBottomLeft(char value)
	{
		this.bottomLeft = value;
	}

	public final char getBottomRight()
	{
		return this.bottomRight;
	}

	private void setBottomRight(char value)
	{
		this.bottomRight = value;
	}

	public final char selectJunction(boolean top, boolean left, boolean bottom, boolean right)
	{
		char[] ch = new char[] { '\u0000' };
		return (
				(matchTopLeft(top, left, bottom, right, ch))
						|| (matchTopRight(top, left, bottom, right, ch))
						|| (matchBottomLeft(top, left, bottom, right, ch))
						|| (matchBottomRight(top, left, bottom, right, ch)))
				? ch[0]
				: '\u0000';
	}

	private boolean matchTopLeft(boolean top, boolean left, boolean bottom, boolean right, char ch[])
	{
		ch[0] = ((bottom && right) && (!top && !left))
				? this.getTopLeft()
				: '\u0000';
		return ch[0] != '\u0000';
	}

	private boolean matchTopRight(boolean top, boolean left, boolean bottom, boolean right, char ch[])
	{
		ch[0] = ((top && right) && (!left && !bottom))
				? this.getTopRight()
				: '\u0000';
		return ch[0] != '\u0000';
	}

	private boolean matchBottomLeft(boolean top, boolean left, boolean bottom, boolean right, char ch[])
	{
		ch[0] = ((left && bottom) && (!top && !right))
				? this.getBottomLeft()
				: '\u0000';
		return ch[0] != '\u0000';
	}

	private boolean matchBottomRight(boolean top, boolean left, boolean bottom, boolean right, char ch[])
	{
		ch[0] = ((!bottom && !right) && (top && left))
				? this.getBottomRight()
				: '\u0000';
		return ch[0] != '\u0000';
	}
}
