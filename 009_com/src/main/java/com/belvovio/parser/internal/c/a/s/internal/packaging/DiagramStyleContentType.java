/*
 * Describes the diagram style part by its content type and a shared relationship filter;
 * everything else comes from DiagramContentTypeBase.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class DiagramStyleContentType extends DiagramContentTypeBase
{

    /**
     * The relationship name is diagramQuickStyle, unlike the diagramStyle wording of the content
     * type.
     */
    public static final RelationshipFilter relationshipType =
            new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle");

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType()
    {
        return relationshipType;
    }

}
