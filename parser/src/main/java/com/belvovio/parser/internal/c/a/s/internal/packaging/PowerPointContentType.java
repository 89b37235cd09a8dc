/*
 * Keeps all OleObjectPart behavior and changes only the reported content type string.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class PowerPointContentType extends OleObjectPart
{

    @Override
    public String getContentType()
    {
        return "application/vnd.ms-powerpoint";
    }

}
