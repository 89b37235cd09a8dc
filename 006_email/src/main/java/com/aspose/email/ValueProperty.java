package com.aspose.email;

class ValueProperty extends ContentLine
    {
        private com.aspose.email.internal.core.EncodingInfo value;

        public ValueProperty()
        {
            super(VALUE_PROPERTY_KIND);
        }

        public ValueProperty(ContentLineSource line, String text)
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
