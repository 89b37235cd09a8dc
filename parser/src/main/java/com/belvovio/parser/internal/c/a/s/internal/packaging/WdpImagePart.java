/*
 * Image part type with its own relationship string in place of the inherited image filter. It is
 * reported as optional.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class WdpImagePart extends ImagePart {
    @Override
    public String getFileExtension() {
        return "wdp";
    }

    @Override
    public String getContentType() {
        return "image/vnd.ms-photo";
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        // Builds a new filter on each call, so two calls return different but equivalent objects.
        return new RelationshipFilter("http://schemas.microsoft.com/office/2007/relationships/hdphoto");
    }
}
