/*
 * Content operator for inline image data: it is visited through an OperatorVisitor, uses an
 * InlineImageOperator as its operands and renders the operand bytes as text.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.operators.inline.InlineImageOperator;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

public class InlineImageDataOperator extends ContentOperator
{
	public InlineImageDataOperator() {
		super(-1, null);
	}

	public InlineImageDataOperator(int command, ElementCollection operands) {
		super(command, operands);
	}

	@Override
	public void accept(OperatorVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	protected ElementCollection createOperands() {
		return new InlineImageOperator();
	}

	@Override
	public String toString() {
		TextBuilder text = new TextBuilder();

		// Without operands nothing is appended.
		if (getOperands() != null) {
			ElementCollection collection = getOperands();
			int lenght = collection.getCount();
			for (int index = 0; index < lenght; index++) {
				// The value must be a byte array, or the cast throws.
				byte[] line = (byte[]) collection.getItem(index).getValue();
				// Example: an item holding bytes 1 and 2 yields ID, CRLF, byte 1, space, byte 2,
				// space, CRLF.
				text.append("ID\r\n");
				for (byte b : line) {
					text.appendByte(b);
					text.append(' ');
				}
				text.append("\r\n");
			}
			// Appended once, after all items.
			text.append(collection.getName());
		}

		return text.toString();
	}
}
