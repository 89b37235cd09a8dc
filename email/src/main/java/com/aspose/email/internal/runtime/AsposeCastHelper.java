package com.aspose.email.internal.runtime;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class AsposeCastHelper extends com.aspose.email.internal.types.TypeUtil
{
}
