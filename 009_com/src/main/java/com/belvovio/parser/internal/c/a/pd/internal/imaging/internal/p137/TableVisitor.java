/*
 * Visitor over symbol tables and blocks that also exposes a list of labeled objects, plus an index
 * and a count.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p137;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.LabeledObject;

public interface TableVisitor {

    void visit(SymbolTable table);

    void visit(Block block);

    EntryList<LabeledObject> getItems();

    int getIndex();

    int getCount();
}
