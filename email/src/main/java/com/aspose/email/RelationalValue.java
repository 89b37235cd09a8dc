/*
 * Value struct that holds an operator code and two ints. It formats itself for output, copies
 * itself field by field, and compares by value. Operator 0 stands for a single value; codes 1 to 3
 * each pair an operator text with both numbers.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class RelationalValue extends Struct {
    private int operator;
    private int firstValue;
    private int secondValue;

    public RelationalValue() {
    }

    public RelationalValue(int operator, int firstValue, int secondValue) {
        this.operator = operator;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final int getOperator() {
        return operator;
    }

    public final int getSecondValue() {
        return secondValue;
    }

    public final int getFirstValue() {
        return firstValue;
    }

    @Override
    public String toString() {
        // Operator 0 prints only secondValue, so (0, 5, 7) becomes "7" and firstValue is ignored.
        if (operator == 0) {
            return IntConverter.toString(secondValue);
        } else {
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{formatOperator(operator), ResponseCodeFormatter.box(firstValue), ResponseCodeFormatter.box(secondValue)});
        }
    }

    /**
     * Maps codes 0 to 3 to operator text, for example 2 gives ">=" and 3 gives "<="; any other
     * code throws, so toString fails on an out-of-range operator.
     */
    private String formatOperator(int operator) {
        switch (operator) {
            case 0:
                return " ";
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return ">=";
            case 3:
                return "<=";
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Overwrites all three fields of the target, so the target ends up equal to this value.
     */
    public void copyTo(RelationalValue target) {
        target.operator = operator;
        target.firstValue = firstValue;
        target.secondValue = secondValue;
    }

    /**
     * Returns a new instance with the same three ints; later changes to either one do not affect
     * the other.
     */
    public RelationalValue copy() {
        RelationalValue copy = new RelationalValue();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valuesEqual(RelationalValue other) {
        if (other.operator == operator && other.firstValue == firstValue && other.secondValue == secondValue) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Combines the fields in the order operator, secondValue, firstValue. For operator 1, first 2,
     * second 3: 31+1=32, 32*31+3=995, 995*31+2=30847. Values that are equal under equals always
     * hash the same.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + operator;
        result = 31 * result + secondValue;
        result = 31 * result + firstValue;
        return result;
    }

    /**
     * Equal only to another RelationalValue with the same operator, firstValue and secondValue;
     * any other type gives false.
     */
    @Override
    public boolean equals(Object other) {
        assert (other != null);
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        if (!(other instanceof RelationalValue)) {
            return false;
        }
        return valuesEqual((RelationalValue) other);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Casts the target, so a target that is not a RelationalValue throws ClassCastException before
     * any field is copied.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((RelationalValue) target);
    }
}
