/*
 * Holds a mutable name; the constructor's owner argument is not stored, so only the name is kept.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l29v;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NodeOwner;

public class NamedValue {

    private String name;

    public NamedValue(NodeOwner parent, String name) {
        this.setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
