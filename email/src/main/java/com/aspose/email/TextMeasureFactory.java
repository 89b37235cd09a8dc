/*
 * Factory registered by TextMeasure's static initializer; each call yields a fresh default
 * TextMeasure.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Factory;

final class TextMeasureFactory implements Factory {
    public final TextMeasure create() {
        return new TextMeasure();
    }

    @Override
    public final Object newInstance() {
        return create();
    }
}
