/*
 * Named values whose text is unquoted once, at construction, and then returned as stored by
 * getValue. The seven shared tags are built from decoded strings, and each one, like any instance
 * made with the public constructor, passes NAME_TWELVE to the base class.
 */
package com.aspose.email;

class ResponseTag extends NamedValue2
{
        public static final ResponseTag FIRST = new ResponseTag(StringDecoder.decode(new byte[]{}) );
        public static final ResponseTag SECOND = new ResponseTag(StringDecoder.decode(new byte[]{}) );
        public static final ResponseTag THIRD = new ResponseTag(StringDecoder.decode(new byte[]{}) );
        public static final ResponseTag FOURTH = new ResponseTag(StringDecoder.decode(new byte[]{}) );
        public static final ResponseTag FIFTH = new ResponseTag(StringDecoder.decode(new byte[]{}) );
        public static final ResponseTag SIXTH = new ResponseTag(StringDecoder.decode(new byte[]{}) );
        public static final ResponseTag SEVENTH = new ResponseTag(StringDecoder.decode(new byte[]{}) );

        private final String value;
        public ResponseTag(String value)
        {
            super(NAME_TWELVE);
            // Unquoting is done here, so each later getValue call returns the stored string
            // directly.
            this.value = TextEncoder.unquote(value);
        }

        @Override
        protected String getValue()
        {
            return this.value;
        }
}
