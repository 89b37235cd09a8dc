package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfPaletteRecord.
 */
public class WmfPaletteRecord extends WmfSourceRecord {
}
