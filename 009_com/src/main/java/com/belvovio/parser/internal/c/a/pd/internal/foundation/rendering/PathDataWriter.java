/*
 * Serializes a block of render paths as a compact record stream: a count, then one record per
 * segment, each a code byte followed by integer coordinates. writeTo writes a zero placeholder
 * count, emits move, line, curve and close records for every path in getContent, and then seeks
 * back to patch the placeholder with the real record count. An end point is carried across
 * segments and across paths, so a move record is emitted only when a path does not start where the
 * previous one ended.
 */
package com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.BinaryWriter;

public class PathDataWriter 
{
    private int count;
    private float minX;
    private Block content;
 
    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }

    public float getMinX()
    {
        return minX;
    }

    public Block getContent()
    {
        return content;
    }

   

    /**
     * Empty content writes only a zero count. Example: a path of two line groups going from
     * (10,10) to (20,10) and then to (20,20) writes move (10,10), line (20,10), line (20,20) and
     * close, and patches a count of 4; the same path starting at the origin skips the move and
     * gets a count of 3.
     */
    public void writeTo(BinaryWriter writer)
    {
        
        if (0 == getContent().size())
        {
            writer.writeCount(0);
            return;
        }

        // Remembers where the count is written so it can be overwritten after the loop.
        long lengthPos = writer.getStream().getPosition();
       
        // Counts records, not coordinates: each move, line, curve and close adds one. Because it
        // is a short, it wraps past 32767 records.
        short pointCount = 0;
        byte segCode;
        Group group;
        Point2 start;
        ArcGeometry area;
        // Starts at the origin, so a first path that begins at the origin gets no move record.
        Point2 endPoint = Point2.ORIGIN.toPoint();
        Point2 point;
        Point2 controlPoint1;
        Point2 controlPoint2;
       
        // placeholder for the segment count, patched once all segments are written
        writer.writeCount(0);
        for (int index = 0; index < getContent().size(); index++)
        {
            // Each entry must be a RenderPath; an empty path is skipped entirely, including its
            // close record.
            RenderPath path = (RenderPath)getContent().get(index);
            if (0 == path.size())
            {
                continue;
            }
            // Entries that are neither a Group nor an ArcGeometry write nothing and leave the end
            // point unchanged. Only the first entry of a path is checked for a move, so a gap
            // between later segments is not marked.
            for (int nestedIndex = 0; nestedIndex < path.size(); nestedIndex++)
            {
                // segment codes: 0 move, 1 line, 2 curve, 3 close
                if (path.get(nestedIndex) instanceof Group)
                {
                 group = (Group)path.get(nestedIndex);
                    // A move record is written only for a path's first segment, and only when its
                    // start differs from the previous end point. For the first path that previous end is
                    // the origin.
                    if (0 == nestedIndex)
                    {
                        if (!Point2.samePoint(endPoint, (Point2)group.getPoints().get(0)))
                        {
                            start = ((Point2)group.getPoints().get(0)).toPoint();
                            segCode = 0;
                            writer.writeByte(segCode);
                            // The int cast truncates toward zero, so 3.7 becomes 3 and -3.7
                            // becomes -3.
                            writer.writeCoordinate((int)start.getX());
                            writer.writeCoordinate((int)start.getY());
                            pointCount++;
                            
                        }
                    }
                    // Only the group's second point is written; its first point serves only as the
                    // move target above.
                    endPoint = ((Point2)group.getPoints().get(1)).toPoint();
                    segCode = 1;
                    writer.writeByte(segCode);
                    writer.writeCoordinate((int) endPoint.getX());
                    writer.writeCoordinate((int) endPoint.getY());
                    pointCount++;
                }
                else if (path.get(nestedIndex) instanceof ArcGeometry)
                {
                    area = (ArcGeometry)path.get(nestedIndex);
                    if (0 == nestedIndex)
                    {
                        if (!Point2.samePoint(endPoint, area.getCurve().getStart()))
                        {
                            start = area.getCurve().getStart().toPoint();
                            segCode = 0;
                            writer.writeByte(segCode);
                            writer.writeCoordinate((int)start.getX());
                            writer.writeCoordinate((int)start.getY());
                            pointCount++;
                        }
                    }
                    // A curve record carries six coordinates, the two control points and then the
                    // end, and its end becomes the reference for the next path's move check.
                    controlPoint1 = area.getCurve().getControl1();
                    controlPoint2 = area.getCurve().getControl2();
                    endPoint = area.getCurve().getEnd().toPoint();
                    segCode = 2;
                    writer.writeByte(segCode);
                    writer.writeCoordinate((int)controlPoint1.getX());
                    writer.writeCoordinate((int)controlPoint1.getY());
                    writer.writeCoordinate((int)controlPoint2.getX());
                    writer.writeCoordinate((int)controlPoint2.getY());
                    writer.writeCoordinate((int)endPoint.getX());
                    writer.writeCoordinate((int)endPoint.getY());
                    pointCount++;
           
                }
            }
            // Every path that reaches here ends with a close record, even one whose entries all
            // wrote nothing.
            if (path.size() > 0)
            {
                segCode = 3;
                writer.writeByte(segCode);
                pointCount++;
            }
        }
        // Overwrites the placeholder at the saved position with the final count before seeking
        // again.
        writer.getStream().seek(lengthPos, 0);
        writer.writeCount(pointCount);
        writer.getStream().seek(0, 2);
    }
}
