/*
 * WmfRecord subclass with no fields or methods of its own.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfEmptyRecord extends WmfRecord {
}
