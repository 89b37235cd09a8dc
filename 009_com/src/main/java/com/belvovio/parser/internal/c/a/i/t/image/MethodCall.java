/*
 * Renders a call on a named variable as variable.method(arguments), with the arguments formatted
 * and comma-joined by the inherited formatList.
 */
package com.belvovio.parser.internal.c.a.i.t.image;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class MethodCall extends Reference {
    private final String method;
    private final Object[] arguments;

    public MethodCall(String variable, String method, Object... arguments) {
        super(variable);
        if (StringHelper.isNullOrEmpty(method)) {
            throw new ArgumentException2("method");
        } else if (arguments == null) {
            throw new ArgumentNullException2("arguments");
        } else {
            this.method = method;
            // The array is kept without copying and is only formatted in toString, where a null
            // element throws; an empty array gives x.m(), and "a", true gives x.m('a',true).
            this.arguments = arguments;
        }
    }

    public String toString() {
        return StringHelper.formatWithArgs("{0}.{1}({2})", this.getName(), this.method, this.formatList(NetArray.wrap(this.arguments)));
    }
}
