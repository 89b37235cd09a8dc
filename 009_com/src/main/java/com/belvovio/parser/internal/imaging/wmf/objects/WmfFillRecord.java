package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfFillRecord.
 */
public class WmfFillRecord extends WmfSourceRecord {
}
