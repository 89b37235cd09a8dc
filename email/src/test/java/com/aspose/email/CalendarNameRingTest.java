package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CalendarNameRingTest {

    @Test
    void propertyValueGivenByAnyAccessorNameIsWrittenInTheContentLine() {
        ImapArgumentCommand byArgument = new ImapArgumentCommand("UID") {
            private String value;

            @Override
            protected void setArgument(String value) { this.value = value; }

            @Override
            protected String getArgument() { return value; }
        };
        byArgument.setValue("42");
        assertEquals("UID:42\r\n", byArgument.toString());

        ImapArgumentCommand byAddress = new ImapArgumentCommand("X-ADDRESS") {
            private String value;

            @Override
            protected void setAddress(String value) { this.value = value; }

            @Override
            protected String getAddress() { return value; }
        };
        byAddress.setArgument("a@b.c");
        assertEquals("a@b.c", byAddress.getValue());
    }

    @Test
    void parameterValueGivenAsToStringValueIsWrittenAsNameEqualsValue() {
        PropertyBase parameter = new PropertyBase("SENT-BY") {
            @Override
            protected String toStringValue() { return "mailto:a@b.c"; }
        };
        assertEquals("SENT-BY=\"mailto:a@b.c\"", parameter.toString());
    }
}
