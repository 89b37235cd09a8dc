/*
 * Name/value parameters of a URL query, enumerated as string arrays, with operations to append,
 * delete, look up, replace and sort entries by name.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.Collections.Generic.GenericList;

/**
 * Name/value search parameters of a URL.
 * */
public interface UrlSearchParams extends Enumerable<String[]> {

    void append(String name, String value);

    void delete(String name);

    String get(String name);

    /**
     * Returns every value stored under the name, whereas get returns a single value.
     */
    GenericList<String> getAll(String name);

    boolean has(String name);

    void set(String name, String value);

    void sort();
}
