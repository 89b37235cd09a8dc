/*
 * Subtype of the project's IOException with no members of its own.
 */
package com.aspose.ms.System;

public class UTFDataFormatException
    extends com.aspose.email.system.exceptions.IOException
{
}
