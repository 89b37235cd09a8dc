/*
 * Links a TableEntry with optional lowercased names and an index that defaults to 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class Reference {
    private long index;
    private String name;
    private String altName;
    private TableEntry target;

    public Reference(TableEntry target) {
        // Every public constructor passes null for name, so getName returns null for references
        // built through them; only the alternate name is stored.
        this(null, null, target, 0);
    }

    public Reference(String alt, TableEntry target) {
        this(null, alt, target, 0);
    }

    public Reference(String alt, TableEntry target, long index) {
        this(null, alt, target, index);
    }

    private Reference(String name, String alt, TableEntry target, long index) {
        this.index = index;
        // Names are lowercased through StringHelper.toLowerCurrent, and null stays null.
        this.name = ((name != null) ? StringHelper.toLowerCurrent(name) : name);
        this.altName = ((alt != null) ? StringHelper.toLowerCurrent(alt) : null);
        this.target = target;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAltName() {
        return this.altName;
    }

    public final TableEntry getTarget() {
        return this.target;
    }
}
