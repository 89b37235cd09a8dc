/*
 * Package relationship part that reports the fixed slide content type string.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class SlidePart extends PackageRelationshipPart
{
    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.presentationml.slide";
    }

}
