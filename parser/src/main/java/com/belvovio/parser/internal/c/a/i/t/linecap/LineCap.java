/*
 * Cap contract: layout computes what adjust and draw later read.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

public interface LineCap {
    void layout();

    void adjust();

    void draw();
}
