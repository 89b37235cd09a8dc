/*
 * Abstract base holding an enabled flag (initially true), format and level.
 */
package com.belvovio.parser.internal.pdf.annotations;

public abstract class DocumentInfo3   
{
    private boolean enabled = true;

    FileFormat2 format;

    int level = 0;

}
