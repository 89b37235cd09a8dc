package com.aspose.charts.layout;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.charts.text.layout.LayoutContext;

/**
 * Presents a list of child segments as one segment whose positions run end to end. Each call finds
 * the owning child and forwards the position relative to that child's start.
 */
public class CompositeSegment implements Segment
{
  public CompositeSegment(IList childList)
  {
        // The arrays are sized from the list once, so the iterator is expected to yield exactly
        // size() elements.
        int arraySize = childList.size();
        children = new Segment[arraySize];
        childLengths = new int[arraySize];
        childStarts = new int[arraySize];

        int index = 0;
        IEnumerator entries = childList.iterator();
        while (entries.hasNext()) {
            // childStarts holds the running sum before this child is added. Example: lengths 3, 0
            // and 4 give starts 0, 3 and 3 and a totalLength of 7.
            childStarts[index] = totalLength;
            Segment currentChild = (Segment) entries.next();
            children[index] = currentChild;
            childLengths[index] = currentChild.length2();
            totalLength += childLengths[index];
            index++;
        }

        // Only the last child's recorded length grows by one, so a read may reach position
        // totalLength, while totalLength stays the plain sum. With lengths 3 and 4, childLengths
        // becomes 3 and 5 and totalLength stays 7.
        if (index > 0) childLengths[index - 1]++;
  }

  @Override
  public int length2()
  {
    return totalLength;
  }

  @Override
  public int offsetOf(int position)
  {
    int childIndex = childIndexAt(position);
        if (childIndex >= 0) return children[childIndex].offsetOf(position - childStarts[childIndex]);
        return -1;
  }

  @Override
  public PathGeometry outlineAt(int position)
  {
    int childIndex = childIndexAt(position);
        if (childIndex >= 0) return children[childIndex].outlineAt(position - childStarts[childIndex]);
        // An unmatched position gives an empty path rather than null.
        return new PathGeometry();
  }

  @Override
  public PathGeometry flatOutlineAt(int position)
  {
    int childIndex = childIndexAt(position);
        if (childIndex >= 0) return children[childIndex].flatOutlineAt(position - childStarts[childIndex]);
        return new PathGeometry();
  }

  @Override
  public RectangleF boundsAt(int position)
  {
    // Bounds come from the forwarded outline, so an unmatched position gives the bounds of an
    // empty path.
    return outlineAt(position).getBounds();
  }

  @Override
  public PointF metricsAt(int position)
  {
    int childIndex = childIndexAt(position);
        if (childIndex >= 0) return children[childIndex].metricsAt(position - childStarts[childIndex]);
        return new PointF();
  }

  @Override
  public Matrix transformAt(int position)
  {
    int childIndex = childIndexAt(position);
        if (childIndex >= 0) return children[childIndex].transformAt(position - childStarts[childIndex]);
        return new Matrix();
  }

  @Override
  public PathGeometry clipOutlineAt(int position)
  {
    int childIndex = childIndexAt(position);
        if (childIndex >= 0) return children[childIndex].clipOutlineAt(position - childStarts[childIndex]);
        return new PathGeometry();
  }

  @Override
  public void applyMetrics(int position, PointF origin)
  {
    int childIndex = childIndexAt(position);
        // The child receives a copy of origin, so the caller's point is not changed through it.
        if (childIndex >= 0) children[childIndex].applyMetrics(position - childStarts[childIndex], origin.copy());
  }

  @Override
  public void applyTransform(int position, Matrix matrix)
  {
    int childIndex = childIndexAt(position);
        // Unlike applyMetrics, the matrix is forwarded without copying.
        if (childIndex >= 0) children[childIndex].applyTransform(position - childStarts[childIndex], matrix);
  }

  @Override
  public void setFlag(int position, boolean value)
  {
    int childIndex = childIndexAt(position);
        if (childIndex >= 0) children[childIndex].setFlag(position - childStarts[childIndex], value);
  }

  @Override
  public boolean isFlagAt(int position)
  {
    int childIndex = childIndexAt(position);
        if (childIndex >= 0) return children[childIndex].isFlagAt(position - childStarts[childIndex]);
        return false;
  }

  /**
   * Fills buffer with count consecutive values starting at position, possibly across several
   * children. A null buffer is replaced by a new array of count entries.
   */
  @Override
  public int[] readInts(int position, int count, int[] buffer)
  {
    // Use the caller's buffer when one is given
        int[] mutableBuffer = buffer;

        // If the target array is not provided, let it be of concrete size needed
        if (mutableBuffer == null) mutableBuffer = new int[count];

        // Temporary buffer for data read from children after the first one
        int[] buffer1024 = null;

        // Calculate the index of the child that contains the start position, and
        // the relative starting position
        int segmentStart = 0;
        int childIndex = childIndexAt(position);
        if (childIndex >= 0) segmentStart = position - childStarts[childIndex];

        // Copy the necessary data from children, cycling through them
        int copied = 0;
        // An unmatched start position returns the buffer untouched.
        if (childIndex >= 0) {
            // Cycle through children until the requested count is read
            while (count != 0) {
                // By default, try to fit everything in one pass
                int needed = count;
                // Calculate the length actually available, if the current region
                // does not fit the needs
                if (segmentStart + needed > childLengths[childIndex]) {
                    // Only the part of this child from segmentStart to its end is read. A
                    // zero-length child gives needed 0 and is stepped over.
                    needed = childLengths[childIndex] - segmentStart;
                }

                // Access referenced child and read from it
                Segment childSeg = children[childIndex];
                // copied stays 0 across leading zero-length children, so the first child that
                // yields data still writes at index 0 of the result.
                if (copied == 0) {
                    // The first child reads directly into the result array
                    childSeg.readInts(segmentStart, needed, mutableBuffer);
                } else {
                    // Later children read into a temporary buffer, which is then
                    // appended to what has already been read into the result array
                    if (buffer1024 == null || ArrayUtil2.asArray(buffer1024).getLength() < needed) {
                        // The temporary array is reused across children and reallocated only when
                        // a child needs more room than it has.
                        buffer1024 = new int[needed];
                    }
                    childSeg.readInts(segmentStart, needed, buffer1024);
                    ArrayUtil2.copy(ArrayUtil2.asArray(buffer1024),
                            0,
                            ArrayUtil2.asArray(mutableBuffer),
                            copied,
                            needed);
                }

                // Offset the fill subject and continue to next chunk
                segmentStart = 0;
                childIndex++;
                count -= needed;
                copied += needed;
            }
        }

        return mutableBuffer;
  }

  /**
   * This is the same walk as readInts, but each position takes two floats, so sizes and copy
   * offsets are doubled. Example: count 3 allocates 6 floats, and a second child's data lands at 2
   * * copied.
   */
  @Override
  public float[] readFloats(int position, int count, float[] buffer)
  {
    // Use the caller's buffer when one is given
        float[] mutableBuffer = buffer;

        // If the target array is not provided, let it be of concrete size needed
        if (mutableBuffer == null) mutableBuffer = new float[2 * count];

        // Temporary buffer for data read from children after the first one
        float[] buffer1024 = null;

        // Calculate the index of the child that contains the start position, and
        // the relative starting position
        int segmentStart = 0;
        int childIndex = childIndexAt(position);
        if (childIndex >= 0) segmentStart = position - childStarts[childIndex];

        // Copy the necessary data from children, cycling through them
        int copied = 0;
        if (childIndex >= 0) {
            // Cycle through children until the requested count is read
            while (count != 0) {
                // By default, try to fit everything in one pass
                int needed = count;
                // Calculate the length actually available, if the current region
                // does not fit the needs
                if (segmentStart + needed > childLengths[childIndex]) {
                    needed = childLengths[childIndex] - segmentStart;
                }

                // Access referenced child and read from it
                Segment childSeg = children[childIndex];
                if (copied == 0) {
                    // The first child reads directly into the result array
                    childSeg.readFloats(segmentStart, needed, mutableBuffer);
                } else {
                    // Later children read into a temporary buffer, which is then
                    // appended to what has already been read into the result array
                    if (buffer1024 == null || ArrayUtil2.asArray(buffer1024).getLength() < 2 * needed) {
                        // Sized in floats, so it holds twice needed.
                        buffer1024 = new float[2 * needed];
                    }
                    childSeg.readFloats(segmentStart, needed, buffer1024);
                    ArrayUtil2.copy(ArrayUtil2.asArray(buffer1024),
                            0,
                            ArrayUtil2.asArray(mutableBuffer),
                            2 * copied,
                            2 * needed);
                }

                // Offset the fill subject and continue to next chunk
                segmentStart = 0;
                childIndex++;
                count -= needed;
                copied += needed;
            }
        }

        return mutableBuffer;
  }

  @Override
  public RectangleF bounds()
  {
     // Children are folded in order. While the result is still empty, a child's bounds replace it;
     // after that, inflate grows it by each child's width and height.
     RectangleF resultBounds = new RectangleF();

     for (int childIndex = 0; childIndex < ArrayUtil2.asArray(children).getLength(); childIndex++) {
            RectangleF currentBounds = children[childIndex].bounds().copy();

            // Add the bounds of current child to the running bounds
            if (resultBounds.isEmpty())
                currentBounds.copyTo(resultBounds);
            else
                resultBounds.inflate(currentBounds.getWidth(), currentBounds.getHeight());
        }

        return resultBounds;
  }

  /**
   * Concatenates the children's outlines in order into a new path. With no children the path is
   * empty.
   */
  @Override
  public PathGeometry copyOutline()
  {
    // Path to hold the assembled outline
        PathGeometry outline = new PathGeometry();

        // Add the outline of each child to the assembled path
        for (int childIndex = 0; childIndex < ArrayUtil2.asArray(children).getLength(); childIndex++)
            outline.addPath(children[childIndex].copyOutline(), false);

        return outline;
  }

  /**
   * The translation is applied to the path copyOutline has just built, not to any child's stored
   * outline.
   */
  @Override
  public PathGeometry offsetOutline(float dx, float dy)
  {
    // Calculate the base path
        PathGeometry baseline = copyOutline();

        // Create a transform
        Matrix translate = new Matrix();
        translate.translate3(dx, dy);

        // Apply the transform to the baseline path, and return the resulting
        // outline.
        baseline.transform(translate);

        return baseline;
  }

  @Override
  public RectangleF boundsWithin(LayoutContext layoutContext)
  {
    // Empty bounds to hold everything together
        RectangleF stable = new RectangleF();

        // The caller's context is reset here, while each child is measured against a fresh
        // LayoutContext of its own.
        layoutContext.reset();
        // Measure each segment individually
        for (int childIndex = 0; childIndex < ArrayUtil2.asArray(children).getLength(); childIndex++) {
            int nextFrom = 1 + children[childIndex].length2();

            // Unlike bounds() and extent(), the result counts as empty here only while both its
            // width and height are at most zero.
            RectangleF refreshed = children[childIndex].boundsWithin(new LayoutContext()).copy();

            // Add calculated bounds to the bounds we already have
            if (stable.getHeight() <= 0 && stable.getWidth() <= 0) refreshed.copyTo(stable);
            else stable.inflate(refreshed.getWidth(), refreshed.getHeight());
        }

        return stable;
  }

  @Override
  public RectangleF extent()
  {
    RectangleF allContents = new RectangleF();

        for (int childIndex = 0; childIndex < ArrayUtil2.asArray(children).getLength(); childIndex++) {
            // Find the child extent
            RectangleF refreshed = children[childIndex].extent().copy();
            // Add that child's extent to the total extent
            if (allContents.isEmpty()) refreshed.copyTo(allContents);
            else allContents.inflate(refreshed.getWidth(), refreshed.getHeight());
        }

        return allContents;
  }

  @Override
  public LayoutMetrics getParent()
  {
    // A composite reports no parent metrics, so callers get null.
    return null;
  }

  // Metadata
  public int totalLength;
  /**
   * Parallel arrays filled once by the constructor: children[i] starts at childStarts[i] and spans
   * childLengths[i] positions.
   */
  public Segment[] children;
  public int[] childLengths;
  public int[] childStarts;

  // Deliver an index of the vector child that spans the position supplied
    public int childIndexAt(int position)
    {
        // Position totalLength maps to the last child, and anything beyond it maps to -1. With no
        // children both totalLength and the array length are 0, so every position yields -1.
        if (position > totalLength) return -1;
        if (position == totalLength) return ArrayUtil2.asArray(children).getLength() - 1;

        for (int count = 0; count < ArrayUtil2.asArray(childLengths).getLength(); count++) {
            // The scan returns the first child whose span contains position. A zero-length child
            // never matches at its own start, so that position falls through to the next child.
            if (position - childStarts[count] < childLengths[count]) {
                return count;
            }
        }

        return -1;
    }
}
