package com.aspose.email.internal.util;

/**
 * A completion callback that the MIME writers take and hand on; nothing is called on it.
 */
public abstract class AsyncCallback
{
}
