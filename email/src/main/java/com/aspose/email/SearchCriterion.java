package com.aspose.email;

import com.aspose.email.internal.core.IntHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * A search criterion made of an operator, a search property type and a value.
 */
class SearchCriterion extends Struct {
    /**
     * Indicates an operator applied to the condition.
     */
    private int operator;
    /**
     * The search property type.
     */
    private int type;
    /**
     * The value used in search.
     */
    private int value;

    /**
     * Creates a new instance of SearchCriterion.
     */
    public SearchCriterion() {
    }

    /**
     * Creates a new instance of SearchCriterion structure.
     * 
     * @param _operator An operator applied to the condition.
     * @param _type A search property type.
     * @param _value The value used in search.
     */
    public SearchCriterion(int _operator, int _type, int _value) {
        operator = _operator;
        type = _type;
        value = _value;
    }

    /**
     * Gets an operator applied to the condition.
     */
    public final int getOperator() {
        return operator;
    }

    /**
     * Gets the value used in search.
     */
    public final int getValue() {
        return value;
    }

    /**
     * Gets a search property type.
     */
    public final int getType() {
        return type;
    }

    /**
     * Returns string representation of the SearchCriterion.
     * 
     * @return The string representation of the criterion.
     */
    public String toString() {
        if (operator == 0) {
            return IntHelper.toString(value);
        }

        return StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{operatorToString(operator), EnumExtensions.<DayOfWeek>toString(DayOfWeek.class, type), Integer.valueOf(value)});
    }

    private static String operatorToString(int operator) {
        switch (operator) {
            case 2:
                return ">=";
            case 3:
                return "<=";
            case 0:
                return " ";
            case 1:
                return StringDecoder.decode(new byte[]{});
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    public void copyTo(SearchCriterion dest) {
        dest.operator = operator;
        dest.type = type;
        dest.value = value;
    }

    public SearchCriterion copy() {
        SearchCriterion dest = new SearchCriterion();
        copyTo(dest);
        return dest;
    }

    public Object clone() {
        return copy();
    }

    private boolean fieldsEqual(SearchCriterion obj) {
        if (obj.operator != operator)
            return false;
        if (obj.type != type)
            return false;
        if (obj.value != value)
            return false;
        return true;
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + operator;
        result = prime * result + value;
        result = prime * result + type;
        return result;
    }

    public boolean equals(Object obj) {
        assert obj != null;
        // Check for null and compare run-time types.
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof SearchCriterion)) {
            return false;
        }
        return fieldsEqual((SearchCriterion) obj);
    }

    public Object Clone() {
        return this.clone();
    }

    public void CloneTo(Object t) {
        this.copyTo((SearchCriterion) t);
    }
}
