/*
 * Wraps formula text that evaluate resolves in a scope. evaluateAsUnits additionally converts the
 * result from normalized angle units to degrees. Numeric values are stored as formatted text.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.geometry;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.formulas.Expressions;
import com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.formulas.FormulaScope;

public class FormulaValue {
	private final String text;

	public FormulaValue(double value) {
		this.text = ValueFormatter.formatDoubleMaxPrecision(value);
	}

	public FormulaValue(String value) {
		// Text that fails BinaryUtils.isNotEmpty is replaced with "0", so it evaluates to zero
		// instead of being parsed.
		if (!BinaryUtils.isNotEmpty(value)) {
			this.text = "0";
		} else {
			this.text = value;
		}
	}

	public double evaluate(FormulaScope context) {
		return Expressions.evaluate(this.text, context);
	}

	public double evaluateAsUnits(FormulaScope context) {
		return UnitConverter.normalizedAngleUnitsToDegrees(evaluate(context));
	}

	public String getText() {
		return text;
	}
}
