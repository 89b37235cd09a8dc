package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfNopRecord.
 */
public class WmfNopRecord extends WmfRecord {
}
