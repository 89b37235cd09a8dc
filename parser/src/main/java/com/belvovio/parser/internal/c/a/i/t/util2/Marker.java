/*
 * Plain class that exposes one shared instance through its static INSTANCE field.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

public class Marker
{
    public static final Marker INSTANCE = new Marker();
}
