/*
 * Represents one end of a range in one of four forms: a number, a text, start or end. Each public
 * constructor sets the number or text form and its flag. createStart and createEnd build the
 * keyword forms through the private constructor and then set their flag. toString checks the flags
 * in the order number, text, start, and otherwise prints end.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.slides.ms.convert.text.TextBuilder;

public class BoundValue
{
	private String text;
	private int number;

	private boolean isStart;

	private boolean isEnd;

	private boolean isText;

	private boolean isNumber;



	/**
	 * Sets no flag; createStart and createEnd, the only callers, each set their own flag right
	 * after construction.
	 */
	private BoundValue()
	{
	}

	public BoundValue(String text)
	{
		this.text = text;
		isText = true;
	}

	public BoundValue(int number)
	{
		this.number = number;
		isNumber = true;
	}

	public boolean isNumber()
	{
		return isNumber;
	}

	public boolean isText()
	{
		return isText;
	}

	public boolean isEnd()
	{
		return isEnd;
	}

	public boolean isStart()
	{
		return isStart;
	}

	public int getNumber()
	{
		return number;
	}

	public String getText()
	{
		return text;
	}

	@Override
	public String toString()
	{
		TextBuilder textBuilder = new TextBuilder();

		if (isNumber())
		{
			textBuilder.appendInt(getNumber());
		}
		else if (isText())
		{
			textBuilder.append(getText());
		}
		else if (isStart())
		{
			textBuilder.append("start");
		}
		else
		{
			textBuilder.append("end");
		}

		return textBuilder.toString();
	}

	public static BoundValue createStart()
	{
		BoundValue boundValue = new BoundValue();
		boundValue.isStart = true;

		return boundValue;
	}

	public static BoundValue createEnd()
	{
		BoundValue boundValue = new BoundValue();
		boundValue.isEnd = true;

		return boundValue;
	}
}
