/*
 * Gives subclasses a field-by-field copy. shallowCopy calls Object.clone through memberwiseClone,
 * and because the class implements Cloneable, the checked exception is only rethrown as
 * IllegalStateException.
 */
package com.belvovio.parser.internal.emf.image;

public class CloneableObject implements Cloneable {
    public CloneableObject shallowCopy() {
        return (CloneableObject) memberwiseClone();
    }

    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
