package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfPenRecord.
 */
public class WmfPenRecord extends WmfSourceRecord {
}
