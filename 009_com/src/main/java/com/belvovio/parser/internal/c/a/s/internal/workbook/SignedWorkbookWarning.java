/*
 * Warning with a fixed message that a signed workbook loses its signature during processing.
 */
package com.belvovio.parser.internal.c.a.s.internal.workbook;

public final class SignedWorkbookWarning extends WarningBase
{
    public SignedWorkbookWarning()
    {
        super("Reading signed workbook. Signature will be lost during processing.");
    }
}
