/*
 * Abstract binary part type with one shared relationship filter. Subclasses provide the content
 * type.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public abstract class OleObjectPart extends AbstractBinaryPart {
    /**
     * Shared by every subclass because getRelationshipType below always returns it.
     */
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/oleObject");

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }
}
