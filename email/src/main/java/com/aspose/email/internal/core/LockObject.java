package com.aspose.email.internal.core;

/**
 * An object used only as a monitor for synchronized blocks.
 */
public final class LockObject
{
}
