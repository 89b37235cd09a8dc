/*
 * Groups a Transform, an AffineMatrix and a CharStringState. A new set starts with
 * Transform.IDENTITY, a new AffineMatrix and a new CharStringState, and the setters replace those
 * references.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class TransformSet {
    private Transform first;
    private AffineMatrix second;
    private CharStringState third;

    public TransformSet() {
        this.setSecond(new AffineMatrix());
        this.first = Transform.IDENTITY;
        this.setThird(new CharStringState());
    }

    public final Transform getFirst() {
        return this.first;
    }

    public final void setFirst(Transform value) {
        this.first = value;
    }

    public final AffineMatrix getSecond() {
        return this.second;
    }

    public final void setSecond(AffineMatrix value) {
        this.second = value;
    }

    final CharStringState getThird() {
        return this.third;
    }

    final void setThird(CharStringState value) {
        this.third = value;
    }
}
