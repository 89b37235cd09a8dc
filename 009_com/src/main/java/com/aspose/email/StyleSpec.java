/*
 * Holds a style kind byte, a size and an array of style entries, with copying, equality and
 * hashing built on those three fields. At class load, a factory that makes empty instances is
 * passed together with the class to b.a. The clone methods, copy and CloneTo all go through
 * copyInto.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.ht.g;
import com.belvovio.parser.internal.c.a.e.system.w;

import java.util.Arrays;

class StyleSpec extends w
{
    private byte kind;
    private int size;
    private StyleEntry[] items;

    static {
        // The factory's create and b methods both return a new instance made with the no-argument
        // constructor.
        b.a(StyleSpec.class, new g() {
            public StyleSpec create() {
                return new StyleSpec();
            }
            
            public Object b() {
                return create();
            }
        });
    }
    
    public StyleSpec() {
    }
    
    StyleSpec(byte kind, int size, StyleEntry[] items) {
        this.kind = kind;
        this.size = size;
        this.items = items;
    }
    
    final byte getKind() {
        return kind;
    }
    
    
    final int getSize() {
        return size;
    }
    
    
    final StyleEntry[] getItems() {
        return items;
    }
    
    
    /**
     * The target receives the same items array object, so a copy and its source share entries and
     * changes to one array element show in both.
     */
    public void copyInto(StyleSpec other) {
        other.kind = kind;
        other.size = size;
        other.items = items;
    }
    
    public StyleSpec copy() {
        StyleSpec copy = new StyleSpec();
        copyInto(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }
    
    public Object Clone() {
        return this.copy();
    }
    
    private boolean isEqualTo(StyleSpec other) {
        return (other.kind == kind && other.size == size && com.belvovio.parser.internal.c.a.e.i.b.g.a(other.items, items));
    }
    
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Arrays.hashCode hashes items element by element and gives 0 for a null array, so equal
        // arrays combined with equal kind and size give equal hashes.
        result = prime * result + Arrays.hashCode(items);
        result = prime * result + kind;
        result = prime * result + size;
        return result;
    }
    
    public boolean equals(Object obj) {
        assert obj!= null;
        if (com.belvovio.parser.internal.c.a.e.i.b.g.b(null, obj)) {
            return false;
        }
        if (com.belvovio.parser.internal.c.a.e.i.b.g.b(this, obj)) {
            return true;
        }
        // Non-StyleSpec objects are unequal; for a StyleSpec, kind, size and items are compared.
        if (!(obj instanceof StyleSpec))
            return false;
        return this.isEqualTo((StyleSpec) obj);
    }
    
    public void CloneTo(Object memberwiseClone) {
        this.copyInto(((StyleSpec)memberwiseClone));
    }
}
