package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfSelectRecord.
 */
public class WmfSelectRecord extends WmfSourceRecord {
}
