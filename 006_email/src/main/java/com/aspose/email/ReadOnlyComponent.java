package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ReadOnlyComponent extends SingleAddressHeaderBase {
    @Override
    public void setCharset(TimeZoneInfo2 value) {
        throw new InvalidOperationException();
    }

    protected ReadOnlyComponent(String headerName, HeaderStore headers) {
        super(headerName, headers);
        this.setAddress(new ZonedTime(true));
    }

    protected ReadOnlyComponent(String headerName) {
        super(headerName);
        this.setAddress(new ZonedTime(true));
    }

    protected void applyReadOnly(ZonedTime value) {
        if (value != null) {
            value.setUtc(true);
        }

        this.setAddress(value);
    }
}
