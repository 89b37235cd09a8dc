/*
 * Class with a single shared Instance; the private constructor prevents any other instance, and
 * the class carries the ArrayMarker annotation.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

@ArrayMarker
public class SingletonMarker {
    public static final SingletonMarker Instance = new SingletonMarker();

    private SingletonMarker() {
    }
}
