/*
 * A zer built from a fixed string and a command; b passes both stored arguments through zage.a and
 * hands them, together with another fixed string, to r.a.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class FormattedStringValue extends zer {
    private final String firstArg;
    private final String secondArg;

    public FormattedStringValue(final zeo command, String firstArg, String secondArg) {
        super(zbno.a(new byte[]{}), command);
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public String b() {
        return r.a(zbno.a(new byte[]{}), new Object[]{zage.a(firstArg), zage.a(secondArg)});
    }
}
