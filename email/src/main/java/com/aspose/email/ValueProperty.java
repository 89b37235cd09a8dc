/*
 * A content line that wraps its text in an EncodingInfo. Unlike the offset properties, getValue
 * returns null rather than an empty string when nothing has been set.
 */
package com.aspose.email;

class ValueProperty extends ContentLine
    {
        private static final String VALUE_PROPERTY_KIND = StringDecoder.decode(new byte[]{});
        private com.aspose.email.internal.core.EncodingInfo value;

        /**
         * Leaves the wrapped value null until setValue runs.
         */
        public ValueProperty()
        {
            super(VALUE_PROPERTY_KIND);
        }

        public ValueProperty(HeaderCollection2 line, String text)
        {
            super(VALUE_PROPERTY_KIND, line);
            setValue(text);
        }

        @Override
        protected void setValue(String text)
        {
            value = new com.aspose.email.internal.core.EncodingInfo(text);
        }

        @Override
        protected String getValue()
        {
            return (value == null ? null : value.toString());
        }
    }
