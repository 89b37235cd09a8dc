package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfBrushRecord.
 */
public class WmfBrushRecord extends WmfSourceRecord {
}
