/*
 * Do operator that names an XObject. The name comes from the first operand or a constructor
 * argument. It is printed as /name Do when there are no operands, and it is passed to an
 * ImageDecoder as the operand collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.xobject.ImageDecoder;

public class XObjectOperator extends ContentOperator
{

	private String name;

	public String getName() {
		return name;
	}

	public XObjectOperator(int command, ElementCollection operands) {
		super(command, operands);
		// Needs at least one operand; here the name is the item's toString, while readOperands
		// takes the glyph-info name instead.
		name = operands.getItem(0).toString();
	}

	public XObjectOperator(String name) {
		super(-1, null);
		this.name = name;
	}

	public XObjectOperator() {
		super(-1, null);
	}

	@Override
	public void accept(OperatorVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		// With operands present, the base class formats them instead.
		if (getOperands() != null) {
			return super.toString();
		}

		return StringUtils.format("/{0} Do", new Object[]{name});
	}


	@Override
	public String getCommandName() {
		return "Do";
	}

	@Override
	public ElementCollection createOperands() {
		return new ImageDecoder(name);
	}

	@Override
	public void readOperands(ElementCollection operands) {
		if (operands.getCount() > 0) {
			name = ((PdfObject) operands.getItem(0).getValue()).getGlyphInfo().getName();
		}
		// The name is set before the base class reads the operands.
		super.readOperands(operands);
	}
}
