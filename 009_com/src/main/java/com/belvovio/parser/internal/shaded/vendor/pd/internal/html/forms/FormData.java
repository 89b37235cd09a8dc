/*
 * Holds a form element and its FormState and releases them on dispose. Also defines EncodingType,
 * a small value type whose create factory wraps any string, null included, in a private subclass.
 * Disposal clears the element reference and calls the state's own dispose before dropping it.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.forms;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.html.FormElement;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.runtime.ContentOperatorSet;

public class FormData implements Disposable {
    private static final ContentOperatorSet MIME_TYPES = new ContentOperatorSet("application/x-www-form-urlencoded", "multipart/form-data", "text/plain");

    private FormElement content;
    private FormState state;

    @Override
    public void dispose() {
        content = null;

        // The state is nulled after disposal, so a second dispose call skips it.
        if (state != null) {
            state.dispose();
            state = null;
        }
    }

    /**
     * An enum-like {@link EncodingType} implementation.
     */
    public static abstract class EncodingType {
        /**
         * Creates an encoding type instance from the given string.
         *
         * @param value
         *            The encoding text.
         * @return Returns an encoding type. This is never null.
         */
        public static EncodingType create(String value) {
            // Always builds a new instance, so the result is never null even when value is null.
            return new NamedEncodingType(value);
        }

        public abstract int getKind();

        public abstract String getValue();

        private static class NamedEncodingType extends EncodingType {
            private String value;

            public NamedEncodingType(String value) {
                this.value = value;
            }

            @Override
            public String getValue() {
                return this.value;
            }

            @Override
            public int getKind() {
                return 1;
            }
        }
    }
}
