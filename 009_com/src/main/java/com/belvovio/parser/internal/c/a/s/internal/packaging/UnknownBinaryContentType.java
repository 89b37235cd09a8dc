/*
 * Fallback type for binary parts. PresentationPartIndex assigns it to parts that arrive with no
 * type.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class UnknownBinaryContentType extends PartType {
    @Override
    public String getContentType() {
        return "application/unknown";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        // Creates a new filter on every call instead of sharing one instance.
        return new RelationshipFilter("unknown");
    }
}
