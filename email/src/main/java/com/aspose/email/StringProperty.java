/*
 * A content line of a fixed kind that stores its text exactly as given and returns it from
 * getValue. It also carries a completion flag that isDone reports and setDone changes.
 */
package com.aspose.email;

class StringProperty extends ContentLine implements Completable
    {
        static final String STRING_PROPERTY_KIND = StringDecoder.decode(new byte[]{});
        /**
         * Starts true, so a new property reports itself done until setDone(false) is called.
         */
        private boolean enabled = true;
        private String text;

        public StringProperty()
        {
            super(STRING_PROPERTY_KIND);
        }

        public StringProperty(String value)
        {
            super(STRING_PROPERTY_KIND);
            // Text given to a constructor goes through setValue, the same path later updates take.
            setValue(value);
        }

        public StringProperty(HeaderCollection2 line, String text)
        {
            super(STRING_PROPERTY_KIND, line);
            setValue(text);
        }

        @Override
        protected void setValue(String text)
        {
            this.text = text;
        }

        @Override
        protected String getValue()
        {
            return text;
        }

        @Override
        public boolean isDone()
        {
            return enabled;
        }

        @Override
        public void setDone(boolean value)
        {
            enabled = value;
        }
    }
