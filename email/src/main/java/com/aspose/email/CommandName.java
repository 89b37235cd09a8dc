/*
 * Named values whose text is unquoted once and then returned as stored. The four shared instances
 * are built from decoded strings, and each one passes NAME_SIXTEEN to the base class.
 */
package com.aspose.email;

class CommandName extends NamedValue2
{
        public static final CommandName FIRST = new CommandName(StringDecoder.decode(new byte[]{}) );
        public static final CommandName SECOND = new CommandName(StringDecoder.decode(new byte[]{}) );
        public static final CommandName THIRD = new CommandName(StringDecoder.decode(new byte[]{}) );
        public static final CommandName FOURTH = new CommandName(StringDecoder.decode(new byte[]{}) );

        private final String value;
        public CommandName(String value)
        {
            super(NAME_SIXTEEN);
            // Unquoting happens once, at construction, so getValue does no work.
            this.value = TextEncoder.unquote(value);
        }

        @Override
        protected String getValue()
        {
            return this.value;
        }
}
