package com.aspose.email.ms.System;

import java.util.Comparator;

/**
 * A comparison of two values (as IComparer&lt;T&gt;): negative, zero or positive as x sorts before, with or after y.
 */
public interface Comparer<T> extends Comparator<T>
{
}
