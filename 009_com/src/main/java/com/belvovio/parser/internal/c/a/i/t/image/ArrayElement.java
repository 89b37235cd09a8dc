/*
 * Renders one array access as text: a non-empty name and an index become name[index], so "buf" and
 * 2 give buf[2]. A null or empty name is rejected with an argument error.
 */
package com.belvovio.parser.internal.c.a.i.t.image;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ArrayElement extends Expression {
    private final String name;
    private final int index;

    public ArrayElement(String name, int index) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException2("variable");
        } else {
            this.name = name;
            this.index = index;
        }
    }

    public String toString() {
        return StringHelper.formatWithArgs("{0}[{1}]", this.name, this.index);
    }
}
