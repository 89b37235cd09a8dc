package com.aspose.email.internal.e;

/**
 * The keyed collection under the name callers import from this package.
 */
public abstract class KeyedCollection<TKey, TItem> extends com.aspose.email.internal.collections.KeyedCollection<TKey, TItem>
{
}
