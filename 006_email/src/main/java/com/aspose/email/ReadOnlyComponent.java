/*
 * Header component that keeps an EmailDateTime as its address: both constructors store one built
 * with true, applyReadOnly marks a non-null value as UTC before storing it, and setCharset always
 * throws.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ReadOnlyComponent extends SingleAddressHeaderBase {
    @Override
    public void setCharset(TimeZoneInfo2 value) {
        throw new InvalidOperationException();
    }

    protected ReadOnlyComponent(String headerName, HeaderCollection2 headers) {
        super(headerName, headers);
        this.setAddress(new EmailDateTime(true));
    }

    protected ReadOnlyComponent(String headerName) {
        super(headerName);
        this.setAddress(new EmailDateTime(true));
    }

    protected void applyReadOnly(EmailDateTime value) {
        // A null value skips the UTC flag and is stored as is.
        if (value != null) {
            value.setUtc(true);
        }

        this.setAddress(value);
    }
}
