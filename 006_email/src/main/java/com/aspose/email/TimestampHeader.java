package com.aspose.email;

class TimestampHeader extends SingleAddressHeaderBase {
    public TimestampHeader() {
        super(TIMESTAMP_HEADER);
        setAddress(new EmailDateTime());
    }

    public TimestampHeader(ParameterCollection itemList, String bindingKey) {
        super(TIMESTAMP_HEADER, itemList);
        setValue(bindingKey);
    }

    public TimestampHeader(TimestampedEntry emailDateTime) {
        super(TIMESTAMP_HEADER);
        setAddress(emailDateTime);
    }
}
