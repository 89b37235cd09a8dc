package com.aspose.email.internal.util;

/**
 * A plain object to synchronize on.
 */
public final class LockObject
{
}
