/*
 * Read-only view of a style position: head and tail entries, neighbouring and parent items, and
 * four integer measures.
 */
package com.aspose.markup.dom;

import com.aspose.markup.dom.style.StyleEntry;
import com.aspose.markup.style.StyleItem;

public interface NodeAccessor {

    StyleEntry getHead();

    StyleEntry getTail();

    StyleItem getLeft();

    StyleItem getRight();

    StyleItem getParent();

    StyleItem getNext();

    int getCount();

    int getIndex();

    int getDepth();

    int getOffset();

}
