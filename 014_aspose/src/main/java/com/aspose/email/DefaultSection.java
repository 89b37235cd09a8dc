/*
 * Read-only node under one fixed section id that can be built empty, from a header collection plus
 * a raw line, or from a date-time stamp.
 */
package com.aspose.email;

    class DefaultSection extends ReadOnlyNode
    {
        static final String DEFAULT_SECTION_ID = StringDecoder.decode(new byte[]{});
        /// <summary>
        /// Creates a new instance.
        /// </summary>
        public DefaultSection()
        {
            super(DEFAULT_SECTION_ID);
        } 
 
        public DefaultSection( HeaderCollection2 headers,  String line)
        {
            super(DEFAULT_SECTION_ID, headers);
            // The line is parsed only after the base constructor has run with the headers.
            parseValue(line); 
        } 
 
        public DefaultSection(DateTimeStamp dateTimeStamp)
        {
            super(DEFAULT_SECTION_ID);
            // The caller's stamp object is itself switched to UTC before it is stored as the
            // node's date-time value.
            dateTimeStamp.setUtc(true);
            setDateTimeValue((DateTimeProperty) dateTimeStamp);
        }
        
    }
