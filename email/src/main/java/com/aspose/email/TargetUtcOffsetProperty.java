/*
 * A content line whose value is parsed into a UtcOffset by setValue and turned back into text by
 * getValue through toString. A missing offset yields an empty string.
 */
package com.aspose.email;

class TargetUtcOffsetProperty extends ContentLine
    {
        private static final String TARGET_UTC_OFFSET_KIND = StringDecoder.decode(new byte[]{});
        private UtcOffset address;

        public UtcOffset getAddress()
        {
            return address;
        }

        public TargetUtcOffsetProperty()
        {
            super(TARGET_UTC_OFFSET_KIND);
        }

        public TargetUtcOffsetProperty(String value)
        {
            super(TARGET_UTC_OFFSET_KIND);
            setValue(value);
        }

        public TargetUtcOffsetProperty(HeaderCollection2 line, String text)
        {
            super(TARGET_UTC_OFFSET_KIND, line);
            setValue(text);
        }

        /**
         * Stores the given offset without parsing any text. A null offset makes getValue return an
         * empty string.
         */
        public TargetUtcOffsetProperty(UtcOffset address)
        {
            super(TARGET_UTC_OFFSET_KIND);
            this.address = address;
        }

        @Override
        protected void setValue(String text)
        {
            // Every text assignment parses a new UtcOffset and replaces the previous one.
            address = new UtcOffset(text);
        }

        @Override
        protected String getValue()
        {
            return (address != null ? address.toString() : "");
        }
    }
