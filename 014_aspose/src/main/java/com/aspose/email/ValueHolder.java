package com.aspose.email;

import com.aspose.email.internal.text.Encoding;

/**
 * A holder for a value of type "Encoding".
 */
final class ValueHolder {
    private Encoding value;

    /**
     * Encoding contained in this holder
     */
    public final Encoding getValue() {
        return this.value;
    }
    public final void setValue(Encoding value) {
        this.value = value;
    }

    public ValueHolder() {}
}
