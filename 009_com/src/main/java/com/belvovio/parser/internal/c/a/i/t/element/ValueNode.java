/*
 * Container node carrying an arbitrary value. It is traversed only when visible and when
 * visitor.shouldVisit agrees, after which visitor.leaveK runs.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class ValueNode extends Container2 {
    private Object value;

    @Override
    public void accept(Visitor visitor) {
        if (isVisible() && visitor.shouldVisit(this)) {
            super.accept(visitor);
            visitor.leaveK(this);
        }
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
