package com.aspose.ms.System;

/**
 * Same helper as {@link com.aspose.email.ms.System.ArrayHelper}, under the package some callers import.
 */
public class ArrayHelper extends com.aspose.email.ms.System.ArrayHelper
{
}
