/*
 * Holds one Container2 reference that starts null, is replaced by setOwner and is returned as is
 * by getOwner.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.css.values.Container2;

class OwnerHolder {
    private Container2 owner = null;

    public Container2 getOwner() {
        return this.owner;
    }

    public void setOwner(Container2 value) {
        this.owner = value;
    }
}
