/*
 * Describes font data as a binary part found through the font relationship, with isRequired
 * returning false, so such a part is reported as optional.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class FontDataContentType extends AbstractBinaryPart
{

    public static final RelationshipFilter relationshipType =
            new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/font");

    @Override
    public String getContentType()
    {
        return "application/x-fontdata";
    }

    @Override
    public RelationshipFilter getRelationshipType()
    {
        return relationshipType;
    }

    @Override
    public boolean isRequired()
    {
        return false;
    }

}
