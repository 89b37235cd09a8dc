/*
 * Contract with one method, dispose, which callers invoke on an implementing object.
 */
package com.belvovio.parser.internal.c.a.e.system;

public interface Disposable
{

    void dispose();

}
