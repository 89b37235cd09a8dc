/*
 * A value type that holds an operator code, a day-of-week kind and an integer value, with text
 * output, copying and value equality. copy, clone and Clone all build a new instance through
 * copyTo.
 */
package com.aspose.email;

import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class ComparisonCriterion extends Struct {
	private int operator;

	private int kind;

	private int value;

	public ComparisonCriterion() {
	}

	public ComparisonCriterion(int operator, int kind, int value) {
		this.operator = operator;
		this.kind = kind;
		this.value = value;
	}

	public final int getOperator() {
		return operator;
	}

	public final int getValue() {
		return value;
	}

	public final int getKind() {
		return kind;
	}

	public String toString() {
		// Operator 0 prints only the formatted number and leaves the kind out; any other operator
		// uses the format with operator text, DayOfWeek name and value.
		if (operator == 0) {
			return NumberFormatter.format(value);
		}

		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				new Object[]{operatorToString(operator), EnumExtensions.toString(DayOfWeek.class, kind), value});
	}

	private static String operatorToString(int op) {
		// Only codes 0 to 3 have a text; for example, 2 gives ">=". Any other code throws
		// ArgumentOutOfRangeException, so toString fails on it too.
		switch (op) {
		case 0:
			return " ";
		case 1:
			return ResourceStringDecoder.decode(new byte[]{});
		case 2:
			return ">=";
		case 3:
			return "<=";
		default:
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	public void copyTo(ComparisonCriterion other) {
		other.operator = this.operator;
		other.kind = this.kind;
		other.value = this.value;
	}

	public ComparisonCriterion copy() {
		ComparisonCriterion other = new ComparisonCriterion();
		this.copyTo(other);
		return other;
	}

	/**
	 * 
	 * @return A copy of current <see cref="T:System.Object" />.
	 * 
	 */
	public Object clone() {
		return this.copy();
	}

	private boolean sameValues(ComparisonCriterion other) {
		return other.operator == this.operator && other.kind == this.kind && other.value == this.value;
	}

	/**
	 * Built from the same three fields that equals compares, so equal criteria hash alike;
	 * operator 2, value 5 and kind 1 give ((31+2)*31+5)*31+1 = 31869.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + operator;
		result = prime * result + value;
		result = prime * result + kind;
		return result;
	}

	public boolean equals(Object obj) {
		assert obj != null;

		if (NullSafeEquality.referenceEquals(null, obj))
			return false;

		if (NullSafeEquality.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof ComparisonCriterion))
			return false;

		// Equal only when operator, kind and value all match.
		return sameValues((ComparisonCriterion) obj);
	}

	
	public Object Clone() {
		return copy();
	}

	
	/**
	 * The target must be a ComparisonCriterion, or the cast throws ClassCastException.
	 */
	public void CloneTo(Object obj) {
		this.copyTo((ComparisonCriterion) obj);
	}

}
