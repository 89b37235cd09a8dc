package com.belvovio.parser.internal.barcode.detection;

/// <summary>
/// Type definition for intermediate barcode segment.
/// </summary>
public class BarcodeEntry
{
    /// <summary>
    /// Decoded integer value.
    /// </summary>
    public int code;

    /// <summary>
    /// Score or matching percentage.
    /// </summary>
    public float score;

    /// <summary>
    /// Length summary (volume).
    /// </summary>
    public int length;

    /// <summary>
    /// Set when the entry is built from a candidate.
    /// </summary>
    public boolean fromSegment;

    /**
     * fromSegment stays false here, and length is taken from the sample.
     */
    public BarcodeEntry(Candidate.SegmentSample sample)
    {
        code = sample.code;
        score = sample.score;
        length = sample.length;
    }

    /**
     * length counts the candidate's segments, not a measured width, and fromSegment is set to
     * true.
     */
    public BarcodeEntry(Candidate candidate)
    {
        code = candidate.code;
        score = candidate.score;
        length = candidate.segments.size();

        fromSegment = true;
    }
}
