package com.aspose.email.system.collections.generic;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.IEnumerator;

/**
 * A typed enumerator; dispose releases what it holds.
 */
public interface IGenericEnumerator<T> extends IEnumerator<T>, IDisposable
{
}
