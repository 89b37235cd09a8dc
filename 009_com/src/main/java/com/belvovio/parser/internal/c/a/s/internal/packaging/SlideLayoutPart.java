/*
 * Describes the slide-layout part by content type and relationship filter. This content type is
 * the second entry in PresentationPartIndex's contentTypeIndex, which routes matching
 * OfficeContentTypeBase parts to the layout list.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class SlideLayoutPart extends PmlSchemaPart {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }
}
