package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfPolygonRecord.
 */
public class WmfPolygonRecord extends WmfSourceRecord {
}
