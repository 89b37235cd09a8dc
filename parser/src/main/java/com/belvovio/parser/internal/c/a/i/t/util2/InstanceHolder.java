/*
 * Holds one shared instance; the private constructor stops any other being made.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class InstanceHolder {

    private InstanceHolder() {
    }

    public static final InstanceHolder Instance = new InstanceHolder();

}
