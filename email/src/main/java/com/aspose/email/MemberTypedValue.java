/*
 * Calendar parameter named MEMBER whose value is a VCardValueList; the string constructor unquotes
 * the text before building the list, and getValue renders it with the list's toString.
 */
package com.aspose.email;

class MemberTypedValue extends CalendarParameter {
    private VCardValueList member;

    public VCardValueList getMember() {
        return member;
    }

    public MemberTypedValue(String encoded) {
        this(new VCardValueList(PackedTypeValue.unquote(encoded)));
    }

    public MemberTypedValue(VCardValueList value) {
        super("MEMBER");
        member = value;
    }

    @Override
    protected String getValue() {
        return getMember().toString();
    }
}
