/*
 * Options whose constructor sets the inherited saveFormat to FileFormat2.Epub.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class EpubOptions extends RuleOperation
{
    private int splite = 0;

    public EpubOptions()
    {
        saveFormat = FileFormat2.Epub;
    }
}
