/*
 * Subclass of WmfRectangle that adds no fields or methods.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfBoundsRecord2 extends WmfRectangle {
}
