/*
 * A content line that keeps its value as a UtcOffset parsed from text. getValue turns it back into
 * text and yields an empty string when no offset is set.
 */
package com.aspose.email;

class UtcOffsetProperty extends ContentLine
    {
        private static final String UTC_OFFSET_KIND = StringDecoder.decode(new byte[]{});
        private UtcOffset uri;

        public UtcOffset getUri()
        {
            return uri;
        }

        public UtcOffsetProperty()
        {
            super(UTC_OFFSET_KIND);
        }

        public UtcOffsetProperty(String value)
        {
            super(UTC_OFFSET_KIND);
            setValue(value);
        }

        public UtcOffsetProperty(HeaderCollection2 line, String text)
        {
            super(UTC_OFFSET_KIND, line);
            setValue(text);
        }

        /**
         * Keeps the supplied offset as is. With null, getValue returns an empty string.
         */
        public UtcOffsetProperty(UtcOffset uri)
        {
            super(UTC_OFFSET_KIND);
            this.uri = uri;
        }

        @Override
        protected void setValue(String text)
        {
            // Each call parses the text into a new UtcOffset and discards the old one.
            uri = new UtcOffset(text);
        }

        @Override
        protected String getValue()
        {
            return (uri != null ? uri.toString() : "");
        }
    }
