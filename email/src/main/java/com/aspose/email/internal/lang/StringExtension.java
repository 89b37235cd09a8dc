package com.aspose.email.internal.lang;

/**
 * Text helpers (composite formatting, empty tests) of {@link com.aspose.ms.System.StringHelper} under the name its callers import.
 */
public class StringExtension extends com.aspose.ms.System.StringHelper
{
}
