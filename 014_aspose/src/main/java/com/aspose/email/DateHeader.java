/*
 * Date header whose value is a new DateTimeValue by default, is parsed from text when a name is
 * given, or is a supplied DateOnlyValue.
 */
package com.aspose.email;

class DateHeader extends SingleValueHeader {
    public DateHeader() {
        super(DATE_KIND);
        this.setValue(new DateTimeValue());
    }

    public DateHeader(NodePath name, String value) {
        super(DATE_KIND, name);
        this.parseValue(value);
    }

    public DateHeader(com.aspose.email.DateOnlyValue value) {
        super(DATE_KIND);
        this.setValue(value);
    }
}
