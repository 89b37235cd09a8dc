package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

/**
 * Encapsulates a property with an id and a flags value.
 */
public class EscherProperty extends PropertyValue {

    /**
     * Initializes a instance of EscherProperty.
     *
     * @param id Property id
     * @param flags Property value
     */
    public EscherProperty(int id, long flags) {
        // This delegates with no isComplex argument.
        super(id, flags);
    }

    public EscherProperty(int id, boolean isComplex, long flags) {
        super(id, isComplex, flags);
    }

    /**
     * Overload. Compares two EscherProperty objects for equality.
     *
     * @param op1 An object to compare with op2.
     * @param op2 An object to compare with op1.
     * @returns <b>true</b> if current objects are equal; <b>false</b> otherwise.
     */
    public static boolean areEqual(EscherProperty op1, EscherProperty op2) {
        // Returns true when both refer to the same object, including when both are null.
        if (NumberComparer.isSame(op1, op2)) {
            return true;
        }

        // The two null checks guarantee op1 is non-null before equalsProperty is called on it.
        if (NumberComparer.isSame(op1, null)) {
            return false;
        }

        if (NumberComparer.isSame(op2, null)) {
            return false;
        }

        // Dispatches on op1, so the subclass rules of op1 decide the result.
        return op1.equalsProperty(op2);
    }

    public static boolean areNotEqual(EscherProperty op1, EscherProperty op2) {
        return !areEqual(op1, op2);
    }

    /**
     * Compares two objects for equality.
     *
     * @param other An object to compare with the current object.
     */
    protected boolean equalsProperty(EscherProperty other) {
        if (NumberComparer.getCategory(this) != NumberComparer.getCategory(other))
            return false;

        // Only the flags value is compared; the property id is not.
        return (getFlags() == other.getFlags());
    }
}
