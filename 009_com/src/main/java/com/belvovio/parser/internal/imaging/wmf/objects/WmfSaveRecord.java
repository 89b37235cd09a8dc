package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfSaveRecord.
 */
public class WmfSaveRecord extends WmfSourceRecord {
}
