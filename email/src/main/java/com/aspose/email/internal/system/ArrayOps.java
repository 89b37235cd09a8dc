package com.aspose.email.internal.system;

/**
 * Arithmetic helpers (see {@link com.aspose.email.internal.runtime.ArrayOps}).
 */
public class ArrayOps extends com.aspose.email.internal.runtime.ArrayOps
{
}
