/*
 * Base for image part types. All subclasses share one image relationship filter unless they
 * override it, as WdpImagePart does. PresentationPartIndex collects parts of this type.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public abstract class ImagePart extends ExtendedPartType {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image");

    /**
     * Each subclass supplies a bare extension, such as gif or jpeg.
     */
    public abstract String getFileExtension();

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }
}
