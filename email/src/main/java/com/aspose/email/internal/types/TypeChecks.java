package com.aspose.email.internal.types;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class TypeChecks extends com.aspose.email.internal.types.TypeUtil
{
}
