/*
 * The type that bounds EventHandler's argument; Empty is one shared instance created when the
 * class loads.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

public class EmptyValue {
    public static final EmptyValue Empty = new EmptyValue();

}
