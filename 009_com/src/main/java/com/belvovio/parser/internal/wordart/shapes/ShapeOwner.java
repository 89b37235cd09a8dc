/*
 * Registers a new owner with exactly one container: the secondary when it is given, otherwise the
 * primary, which must then be non-null.
 */
package com.belvovio.parser.internal.wordart.shapes;

public abstract class ShapeOwner {
    private final ShapeContainer primary;
    private final ActionType secondary;
    private EmailAddress formatting = new EmailAddress();

    protected ShapeOwner(ShapeContainer primary, ActionType secondary) {
        this.primary = primary;
        this.secondary = secondary;
        if (null != this.secondary)
            this.secondary.attach(this);
        else
            this.primary.attach(this);
    }
}
