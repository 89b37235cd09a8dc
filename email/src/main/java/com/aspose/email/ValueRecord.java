/*
 * Holds eleven independent string values, each read and written through its own getter and setter
 * with no checks. Every value is null until set, and null may be stored again.
 */
package com.aspose.email;

/**
 * Object's equals and hashCode are not overridden, so two records holding the same values are
 * unequal unless they are the same instance.
 */
class ValueRecord {
    public final String getValue1() {
        return value1;
    }

    public final void setValue1(String value) {
        value1 = value;
    }

    private String value1;

    public final String getValue2() {
        return value2;
    }

    public final void setValue2(String value) {
        value2 = value;
    }

    private String value2;
    public final String getValue3() {
        return value3;
    }

    public final void setValue3(String value) {
        value3 = value;
    }

    private String value3;

    public final String getValue4() {
        return value4;
    }

    public final void setValue4(String value) {
        value4 = value;
    }

    private String value4;

    public final String getValue5() {
        return value5;
    }

    public final void setValue5(String value) {
        value5 = value;
    }

    private String value5;
    public final String getValue6() {
        return value6;
    }

    public final void setValue6(String value) {
        value6 = value;
    }

    private String value6;

    public final String getValue7() {
        return value7;
    }

    public final void setValue7(String value) {
        value7 = value;
    }

    private String value7;

    public final String getValue8() {
        return value8;
    }

    public final void setValue8(String value) {
        value8 = value;
    }

    private String value8;

    public final String getValue9() {
        return value9;
    }

    public final void setValue9(String value) {
        value9 = value;
    }

    private String value9;

    public final String getValue10() {
        return value10;
    }

    public final void setValue10(String value) {
        value10 = value;
    }

    private String value10;

    public final String getValue11() {
        return value11;
    }

    public final void setValue11(String value) {
        value11 = value;
    }

    private String value11;
}
