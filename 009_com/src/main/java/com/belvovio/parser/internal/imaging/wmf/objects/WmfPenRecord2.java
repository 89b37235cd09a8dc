/*
 * Subclass of WmfPolyRecord that adds no fields or methods of its own.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfPenRecord2 extends WmfPolyRecord {
}
