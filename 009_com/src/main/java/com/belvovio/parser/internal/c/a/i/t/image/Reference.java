/*
 * Base for expressions rooted at a named variable: the constructor rejects a null or empty name,
 * and subclasses read it back through getName when rendering.
 */
package com.belvovio.parser.internal.c.a.i.t.image;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public abstract class Reference extends Expression {
    private String name;

    protected Reference(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException2("variable");
        } else {
            this.name = name;
        }
    }

    protected final String getName() {
        return this.name;
    }
}
