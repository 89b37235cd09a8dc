package com.belvovio.parser.internal.imaging.emf;

public class CloneableBase implements Cloneable {
    /**
     * Creates a new object that is a copy of the current instance.
     *
     */
    public CloneableBase copy() {
        return (CloneableBase) memberwiseClone();
    }

    /**
     * Creates a shallow copy of the current
     * @return A shallow copy of the current Object.
     */
    protected Object memberwiseClone() {
        try {
            // This is a shallow copy: fields are copied by reference, so the copy shares all
            // mutable members with the original.
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            // This cannot happen because the class implements Cloneable. It is wrapped unchecked
            // so callers need no throws clause.
            throw new IllegalStateException(ex);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
