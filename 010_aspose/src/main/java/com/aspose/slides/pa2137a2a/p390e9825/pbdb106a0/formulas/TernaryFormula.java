/*
 * Evaluates a three-operand formula. The constructor keeps parts 1 to 3 of a split formula as
 * operand expressions, and evaluate resolves each one in the given scope and passes the three
 * results to the operator.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.formulas;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class TernaryFormula implements Formula {
	private TernaryOperator operator;

	private String first;
	private String second;
	private String third;

	public TernaryFormula(String[] formulaParts, TernaryOperator operator) {
		// Part 0 is not stored, so at least four parts are needed, and any parts beyond index 3
		// are ignored.
		if (ArrayUtil2.wrap(formulaParts).getLength() < 4) {
			throw new ArgumentOutOfRangeException("formulaParts", "Wrong number of formula parts.");
		}

		this.first = formulaParts[1];
		this.second = formulaParts[2];
		this.third = formulaParts[3];

		this.operator = operator;
	}

	@Override
	public double evaluate(FormulaScope context) {
		// The operands are evaluated in order (first, second, third) before the operator runs.
		double a = Expressions.evaluate(getFirst(), context);
		double b = Expressions.evaluate(getSecond(), context);
		double c = Expressions.evaluate(getThird(), context);
		return operator.apply(a, b, c);
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}

	public String getThird() {
		return third;
	}
}
