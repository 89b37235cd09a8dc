package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfExtTextRecord.
 */
public class WmfExtTextRecord extends WmfTextRecord {
}
