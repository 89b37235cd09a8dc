/*
 * Holds a file path string that getPath returns.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class ExternalFileAction extends StructureElementHolder
{
    private String path;

    public String getPath()
    {
        return path;
    }
}
