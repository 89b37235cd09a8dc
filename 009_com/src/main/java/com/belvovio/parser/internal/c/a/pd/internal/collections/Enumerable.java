/*
 * Declares a sequence that extends Properties and can hand out its own enumerator.
 */
package com.belvovio.parser.internal.c.a.pd.internal.collections;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nongeneric.Properties;

public interface Enumerable<T> extends Properties<T> {

    Enumerator<T> getEnumerator();
}
