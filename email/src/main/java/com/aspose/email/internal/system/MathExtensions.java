package com.aspose.email.internal.system;

/**
 * Arithmetic helpers (see {@link com.aspose.email.internal.runtime.ArrayOps}).
 */
public class MathExtensions extends com.aspose.email.internal.runtime.ArrayOps
{
}
