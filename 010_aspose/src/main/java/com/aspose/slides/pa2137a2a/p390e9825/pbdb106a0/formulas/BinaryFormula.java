/*
 * Evaluates a two-operand formula. The constructor keeps the second and third entries of a split
 * formula as operand expressions, and evaluate resolves each one in a scope before combining them
 * with the supplied operator.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.formulas;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class BinaryFormula implements Formula {
	private BinaryOperator operator;
	private String first;
	private String second;

	public BinaryFormula(String[] formulaParts, BinaryOperator operator) {
		// Index 0 is never stored, so at least three parts are required, and any parts past index
		// 2 are ignored.
		if (ArrayUtil2.wrap(formulaParts).getLength() < 3) {
			throw new ArgumentOutOfRangeException("formulaParts", "Wrong number of formula parts.");
		}

		this.first = formulaParts[1];
		this.second = formulaParts[2];

		this.operator = operator;
	}

	@Override
	public double evaluate(FormulaScope context) {
		// The first operand is evaluated before the second.
		double a = Expressions.evaluate(getFirst(), context);
		double b = Expressions.evaluate(getSecond(), context);
		return operator.apply(a, b);
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}
}
