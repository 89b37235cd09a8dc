/*
 * Holds a byte counter and flags; a(boolean) records the raw setting, clears c and d, and sets b
 * to the opposite of raw.
 */
package com.aspose.email;

class zadu {
    private byte a;
    private boolean b;
    private boolean c;
    private boolean d;
    private boolean e;

    final void a() {
        // The byte counter wraps from 127 to -128.
        ++this.a;
    }

    void a(boolean raw) {
        this.e = raw;
        this.d = false;
        this.c = false;
        this.b = !this.e;
        ++this.a;
    }

    final void b() {
    }

    final boolean c() {
        return this.b;
    }

    final boolean d() {
        return this.c;
    }

    final boolean e() {
        return this.d;
    }
}
