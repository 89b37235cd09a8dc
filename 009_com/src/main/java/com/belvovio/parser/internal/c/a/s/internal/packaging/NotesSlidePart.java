/*
 * Describes the notes-slide part by content type and relationship filter. Its schema and
 * namespaces come from PmlSchemaPart.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class NotesSlidePart extends PmlSchemaPart {
    /**
     * One filter instance is shared, so getRelationshipType returns the same object on every call.
     */
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }
}
