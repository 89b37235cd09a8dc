/*
 * Declares a visitor callback that takes a NamespaceDeclarations object.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

public interface Visitor {
    void accept(NamespaceDeclarations obj);
}
