/*
 * Value struct holding a kind byte, a count and a zack array, with copy, clone, equality and hash
 * support and a factory registered when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.zg;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class zadv extends Struct {
    private byte b;
    private int c;
    private zack[] d;

    public zadv() {
    }

    zadv(byte kind, int count, zack[] items) {
        this.b = kind;
        this.c = count;
        this.d = items;
    }

    final byte a() {
        return this.b;
    }

    final int b() {
        return this.c;
    }

    final zack[] c() {
        return this.d;
    }

    /**
     * Copies field by field; the array reference is shared, not duplicated, so a copy and its
     * source see the same items.
     */
    public void a(zadv target) {
        target.b = this.b;
        target.c = this.c;
        target.d = this.d;
    }

    public zadv d() {
        zadv copy = new zadv();
        this.a(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.d();
    }

    private boolean b(zadv other) {
        // Arrays are compared through zak.a here, while hashCode uses Arrays.hashCode over the
        // elements.
        return other.b == this.b && other.c == this.c && com.aspose.email.internal.b.zak.a(other.d, this.d);
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = result * prime + Arrays.hashCode(this.d);
        result = result * prime + this.b;
        result = result * prime + this.c;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (com.aspose.email.internal.b.zak.b((Object) null, obj)) {
            return false;
        } else if (com.aspose.email.internal.b.zak.b(this, obj)) {
            return true;
        } else {
            return !(obj instanceof zadv) ? false : this.b((zadv) obj);
        }
    }

    @Override
    public Object Clone() {
        return this.d();
    }

    @Override
    public void CloneTo(Object target) {
        this.a((zadv) target);
    }

    static {
        // Registers with zb a zg factory whose b() yields a new empty zadv.
        com.aspose.email.internal.ky.zb.a(zadv.class, (zg) (new zg() {
            public zadv a() {
                return new zadv();
            }

            @Override
            public Object b() {
                return this.a();
            }
        }));
    }
}
