/*
 * Callback that receives a node, typed as Object, together with an ItemContext.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

interface ItemVisitor {
    void visit(Object node, ItemContext context);
}
