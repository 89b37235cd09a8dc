/*
 * Represents the font-and-size text operator with a font name and a size. The parsing constructor
 * reads the two operands, the other constructor takes plain values, and readOperands copies from a
 * SetFontAndSize collection. toString prefers the base rendering, and createOperands builds a
 * SetFontAndSize element from the fields.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetFontAndSize;

/** 
 Set text font and size.
 
*/
public class SetFontOperator extends TextStateOperator
{
	/** 
	Font name.
	*/
	private String name;

	public String getName()
	{
		return name;
	}
	/** 
	Font size.
	*/
	private double size;

	public double getSize()
	{
		return size;
	}

	/** 
	 Constructor.
	 
	 @param id Operator id in stream.
	 @param operands PDF operands.
	*/
    
	public SetFontOperator(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands)
	{
		super(id, operands);
        // Any count other than two raises a SystemException before either field is set.
        if (operands.getCount() != 2)
			throw new com.belvovio.parser.internal.pdf.internal.ms.System.SystemException("Invalid number of parameters of Tf operator");
		// The name is taken from the operand's toString, while readOperands takes it from
		// getFontName.
		this.name = operands.getItem(0).toString();
		this.size = operands.getItem(1).toDouble();
	}

	/**
	 * Constructor
	 * @param name - The font name.
	 * @param size - The font size.
	 */
	public SetFontOperator(String name, double size)
	{
		// With null operands, toString formats name and size instead of using the base rendering.
		super(-1, null);
		this.name = name;
		this.size = size;
	}

	@Override
	public void accept(OperatorVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public String toString()
	{
		if (getOperands() != null)
			return super.toString();
		// Formatted with the invariant number format and three decimals. For example, name "F1"
		// and size 12 give "/F1 12.000 Tf".
		return com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.formatWithProvider(com.belvovio.parser.internal.pdf.internal.globalization.CultureInfo.getInvariantCulture().getNumberFormat(), "/{0} {1:0.000} Tf", name, size);
	}

	@Override
	protected void readOperands(com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands)
	{
		// The collection itself is converted to SetFontAndSize. If the conversion gives null, name
		// and size keep their values.
		SetFontAndSize e1 = ValueConverter.as(operands, SetFontAndSize.class);
        if (e1 != null)
		{
			name = e1.getFontName();
			size = e1.getFontSize();
		}
	}

	@Override
	protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands()
	{
		return new com.belvovio.parser.internal.c.a.pd.internal.textstate.SetFontAndSize(this.name, this.size);
	}
}
