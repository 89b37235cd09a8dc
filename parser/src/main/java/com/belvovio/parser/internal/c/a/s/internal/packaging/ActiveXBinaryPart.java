/*
 * Describes the binary data behind embedded controls. It uses its own relationship filter and
 * reports the part as not required.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class ActiveXBinaryPart extends AbstractBinaryPart {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.microsoft.com/office/2006/relationships/activeXControlBinary");

    @Override
    public String getContentType() {
        return "application/vnd.ms-office.activeX";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
