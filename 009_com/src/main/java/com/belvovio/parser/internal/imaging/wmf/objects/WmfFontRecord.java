package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfFontRecord.
 */
public class WmfFontRecord extends WmfSourceRecord {
}
