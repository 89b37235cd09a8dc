/*
 * An empty interface with no members, usable only as a type tag.
 */
package com.belvovio.parser.internal.imaging.pixels;

public interface IMarker {
}
