/*
 * Holds a detected contour: its upper and lower segment lists, path pixels, left and right side
 * edges, scale factors and center. The copy constructor rebuilds each segment with the EdgeSegment
 * copy constructor and gives the copy a new PathData made from the source, so segment edits on the
 * copy do not reach the source's segment objects.
 */
package com.belvovio.parser.internal.c.a.b.internal.tables;

import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.PathData;
import com.belvovio.parser.internal.components.imaging.barcode.internal.drawing.PointF;

import java.util.ArrayList;
import java.util.List;

public class ContourModel
{
	public List<EdgeSegment> upperSegments = new ArrayList<>();
	public PathData pathData = null;
	public List<EdgeSegment> lowerSegments = new ArrayList<>();
	public EdgeSegment leftEdge = null;
	public EdgeSegment rightEdge = null;
	public float scaleX = 0;
	public float scaleY = 0;
	public PointF center = new PointF();
	public double scale = 1;

	public ContourModel()
	{
	}

	/**
	 * leftEdge and rightEdge must be non-null in copySource, because the EdgeSegment copy
	 * constructor reads its argument's fields.
	 */
	public ContourModel(ContourModel copySource)
	{
		for (int cloop = 0; cloop < copySource.upperSegments.size(); cloop++)
		{
			this.upperSegments.add(new EdgeSegment(copySource.upperSegments.get(cloop)));
		} 


		this.pathData = new PathData(copySource.pathData);



		for (int cloop = 0; cloop < copySource.lowerSegments.size(); cloop++)
		{
			this.lowerSegments.add(new EdgeSegment(copySource.lowerSegments.get(cloop)));
		} 


		this.leftEdge = new EdgeSegment(copySource.leftEdge);

		this.rightEdge = new EdgeSegment(copySource.rightEdge);

		this.scaleX = copySource.scaleX;
		this.scaleY = copySource.scaleY; 
		copySource.center.copyTo(this.center);
		this.scale = copySource.scale;
	}
}
