/*
 * Renders an assignment to a property of a named variable as variable.property=value, formatting
 * the value with the inherited format.
 */
package com.belvovio.parser.internal.c.a.i.t.image;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class PropertyAssignment extends Reference {
    private final String property;
    private final Object value;

    public PropertyAssignment(String variable, String property, Object value) {
        super(variable);
        if (StringHelper.isNullOrEmpty(property)) {
            throw new ArgumentException2("property");
        } else if (value == null) {
            throw new ArgumentNullException2("value");
        } else {
            this.property = property;
            this.value = value;
        }
    }

    public String toString() {
        return StringHelper.formatWithArgs("{0}.{1}={2}", this.getName(), this.property, this.format(this.value));
    }
}
