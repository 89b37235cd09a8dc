/*
 * Each constructor passes A (plus a parent, when one is given) to zmm, then calls a with a new
 * zhi, the given string or the given zhh.
 */
package com.aspose.email;

class ContentTypeHolder extends zmm {
    public ContentTypeHolder() {
        super(A);
        this.a(new zhi());
    }

    public ContentTypeHolder(zaug parent, final String value) {
        super(A, parent);
        this.a(value);
    }

    public ContentTypeHolder(final zhh holder) {
        super(A);
        this.a(holder);
    }
}
