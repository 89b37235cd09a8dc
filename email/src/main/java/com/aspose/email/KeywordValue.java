/*
 * Header value holding a keyword whose quoting is removed by TextEscaper.unquote at construction;
 * the value cannot change afterwards.
 */
package com.aspose.email;

class KeywordValue extends HeaderValue
    {
        /**
         * Shared instances built once at class load from resource strings.
         */
        public static final KeywordValue valueW = new KeywordValue(ResourceStringDecoder.decode(new byte[]{}));
        public static final KeywordValue valueX = new KeywordValue(ResourceStringDecoder.decode(new byte[]{}));
        public static final KeywordValue valueY = new KeywordValue(ResourceStringDecoder.decode(new byte[]{}));
        private final String value;
        public KeywordValue(String str)
        {
            super(stringConstO);
            this.value = TextEscaper.unquote(str);
        }
        
        @Override
        protected String getValue()
        {
            return this.value;
        }
    }
