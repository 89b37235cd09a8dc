/*
 * Holds the six numbers of a 'd1' operator, two width values followed by the lower-left and
 * upper-right corners, and renders them back in that order followed by 'd1'; buildOperands
 * constructs an OperatorSix without passing them.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.type3.OperatorSix;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class SetGlyphWidthBBox extends ContentOperator {
	private double wx;
	private double wy;
	private double llx;
	private double lly;
	private double urx;
	private double ury;

	public SetGlyphWidthBBox(int position, ElementCollection operands) {
		super(position, operands);
	}

	@Override
	public void accept(OperatorVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void parseOperands(ElementCollection operands) {
		// All six values are read only when at least six operands exist; with five, every field
		// stays 0, and operands past the sixth are ignored.
		if (operands.getCount() >= 6) {

			this.wx = operands.getItem(0).asDouble();
			this.wy = operands.getItem(1).asDouble();
			this.llx = operands.getItem(2).asDouble();
			this.lly = operands.getItem(3).asDouble();
			this.urx = operands.getItem(4).asDouble();
			this.ury = operands.getItem(5).asDouble();
		}
	}

	@Override
	public ElementCollection buildOperands() {
		return new OperatorSix();
	}
	
	@Override
	public String toString() {
		return StringUtils.format("{0} {1} {2} {3} {4} {5} d1",
				formatNumber(wx),
				formatNumber(wy),
				formatNumber(llx),
				formatNumber(lly),
				formatNumber(urx),
				formatNumber(ury));
	}
}
