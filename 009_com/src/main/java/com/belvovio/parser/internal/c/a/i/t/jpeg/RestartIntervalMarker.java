/*
 * Reads the DRI segment: it skips the two-byte segment length and keeps the next unsigned short as
 * the restart interval.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

public class RestartIntervalMarker
{
	private int interval;

	public int getInterval()
	{
		return interval;
	}

	public static RestartIntervalMarker read(JpegStreamReader reader)
	{
		RestartIntervalMarker marker = new RestartIntervalMarker();
		reader.skipBytes(2);
		int[] len = new int[] { 0 };
		reader.readUShort(len);
		marker.interval = len[0];
		return marker;
	}
}
