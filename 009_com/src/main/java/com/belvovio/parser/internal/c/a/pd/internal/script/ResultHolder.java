/*
 * Gives get and set access to a LoadResult kept by the implementer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.script;

public interface ResultHolder {

    LoadResult getResult();

    void setContext(LoadResult result);
}
