package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfCreateRecord.
 */
public class WmfCreateRecord extends WmfSourceRecord {
}
