/*
 * Header that holds a timestamp entry as its single address. The no-argument form starts with a
 * new EmailDateTime, another takes a given entry, and the collection form sets its value from a
 * string through setValue.
 */
package com.aspose.email;

class TimestampHeader extends SingleAddressHeaderBase {
    static final String TIMESTAMP_HEADER = XorStringDecoder.decode(new byte[]{});
    public TimestampHeader() {
        super(TIMESTAMP_HEADER);
        setAddress(new EmailDateTime());
    }

    public TimestampHeader(HeaderCollection2 itemList, String bindingKey) {
        super(TIMESTAMP_HEADER, itemList);
        setValue(bindingKey);
    }

    public TimestampHeader(TimestampedEntry emailDateTime) {
        super(TIMESTAMP_HEADER);
        setAddress(emailDateTime);
    }
}
