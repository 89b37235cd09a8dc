/*
 * Registry of notation declarations keyed by name, built on the node map of the owning parse
 * context.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class DtdNotationTable extends DtdNodeMap {
    public DtdNotationTable(DtdParseContext owner) {
        super(owner);
    }

    public DtdEntityDecl getNotation(String name) {
        Object entity = get(name);
        return entity instanceof DtdEntityDecl ? (DtdEntityDecl) entity : null;
    }

    public void addNotation(String name, DtdEntityDecl entity) {
        // Names are unique: a second declaration of the same notation throws instead of replacing
        // the first.
        if (contains(name)) {
            throw new ApplicationException(
                    StringHelper.format("Notation declaration for {0} was already added.", name));
        }
        // The entity is re-bound to this table's owner before it is stored.
        entity.attach(getOwner());
        add(name, entity);
    }
}
