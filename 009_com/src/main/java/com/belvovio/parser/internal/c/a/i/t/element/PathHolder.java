/*
 * Implementers hand back a BaseNode from getTransform; nothing else is required.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

public interface PathHolder {
    BaseNode getTransform();
}
