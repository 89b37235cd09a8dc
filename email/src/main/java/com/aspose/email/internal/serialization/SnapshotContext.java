package com.aspose.email.internal.serialization;

/**
 * Where a serialized stream comes from or goes to; carries nothing here.
 */
public final class SnapshotContext
{
}
