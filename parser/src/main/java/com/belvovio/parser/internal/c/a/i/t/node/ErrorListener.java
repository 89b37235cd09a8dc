/*
 * Receives an exception's message before NodeParser rethrows that exception.
 */
package com.belvovio.parser.internal.c.a.i.t.node;

interface ErrorListener{
    void onError(String message);
}
