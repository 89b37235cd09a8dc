package com.aspose.email.system.collections;

import java.util.Iterator;

/**
 * An iterator that can be moved back before the first element.
 */
public interface IEnumerator<T> extends Iterator<T>
{
	void reset();
}
