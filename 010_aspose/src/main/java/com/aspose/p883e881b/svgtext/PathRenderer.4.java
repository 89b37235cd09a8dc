/*
 * Turns an SVG element's path data into a ShapeGroup of PathFigures holding polygons and cubic
 * Bezier curves, and draws it on a Canvas. drawPath folds any x and y attributes into the
 * element's transform attribute, calls parsePath, sets a clip parent when clip attributes are
 * present, applies style, and adds the group to the canvas. parsePath first splits the "d" text
 * into PathSegment objects using commandIndex and normalizeSegment. It then walks those segments
 * while tracking a current point, collecting flat x,y lists in the pathValues field that are
 * flushed into polygons. The pathValues and segmentValues fields are instance state reset or
 * replaced during each parse, so every call on one instance shares them.
 */
package com.aspose.p883e881b.svgtext;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.diagram.geometry.BezierCurve;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.format.util.MatrixFormatter;
import com.aspose.slides.diagram.math.AffineMatrix;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.runtime.convert.drawing.drawing2d.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.svg.dom.SvgElement;

public class PathRenderer
{

	/**
	 * Command indexes whose second value of each pair is stored as parsed even when baseFontSize
	 * is set; for any other command that value is passed through difference with the height.
	 */
	private ArrayList lengthUnitCodes = new ArrayList(ArrayUtil2.wrap(
			new int[] { 10, 18, 6, 4, 1, 14, 12, 16, 8 }));

	/**
	 * Characters that start a segment; parsePath pads each one with spaces so it becomes its own
	 * token.
	 */
	private ArrayList pathCommandLetters = new ArrayList(ArrayUtil2.wrap(
			new char[] { 'M', 'm', 'Z', 'z', 'L', 'l', 'H', 'h', 'V', 'v', 'C', 'c',
					'S', 's', 'Q', 'q', 'T', 't', 'A', 'a' }));

	/**
	 * Command indexes 9 to 16, which parsePath hands to buildShapePath to produce a single curve
	 * shape.
	 */
	private ArrayList arcArgIndexes = new ArrayList(ArrayUtil2.wrap(
			new int[] { 9, 10, 11, 12, 13, 14, 15, 16 }));

	/**
	 * Command indexes 0 and 1; when the segment after a curve segment has one of these, the
	 * current figure is closed and a new one begins.
	 */
	private ArrayList booleanIndexes = new ArrayList(ArrayUtil2.wrap(
			new int[] { 0, 1 }));

	/**
	 * Flat list of alternating x and y values for the polygon being built; flushed through
	 * buildPolygon once it holds at least two points (four values).
	 */
	private Hashtable pathValues = new Hashtable();

	/**
	 * Cleared at the start of every segment iteration in parsePath.
	 */
	private Hashtable segmentValues = new Hashtable();

	/**
	 * Loads consecutive point pairs as lines into a PathGeometry, transforms them and reads the
	 * points back; the result always has coords.length slots, so getPoints must not yield more
	 * points than coords holds pairs.
	 */
	public float[] transformPoints(Matrix matrix, float[] coords)
	{
		PathGeometry geometry = new PathGeometry();
		try
		{
			// For 6 values the loop runs for i = 0 and i = 2, adding lines (0,1)-(2,3) and
			// (2,3)-(4,5); fewer than 4 values add no line.
			for (int i = 0; i < ArrayUtil2.wrap(coords).length() - 3; i += 2)
			{
				geometry.addLine(coords[i], coords[i + 1], coords[i + 2],
						coords[i + 3]);
			}
			geometry.transform(matrix);
			float[] result = new float[ArrayUtil2.wrap(coords).length()];
			int index = 0;
			for (PointF point : geometry.getPoints())
			{
				result[index] = point.getX();
				result[index + 1] = point.getY();
				index += 2;
			}
			return result;
		}
		finally
		{
			// Disposal sits in finally so the geometry is released even when transform or the
			// read-back throws.
			if (geometry != null)
			{
				geometry.dispose();
			}
		}
	}

	// Maps a path token to its command index; 19 means the token is not a command.
	private int commandIndex(String name)
	{
		int index;
		// The token is first turned into a code by drawingElementNames, and that code, not the raw
		// text, picks the index.
		switch (drawingElementNames.getCode(name))
		{
			case 34:
				index = 0;
				break;
			case 35:
				index = 1;
				break;
			// Codes 36 and 37 both yield index 2, so both tokens run through the same branch in
			// parsePath.
			case 36:
				index = 2;
				break;
			case 37:
				index = 2;
				break;
			case 42:
				index = 7;
				break;
			case 41:
				index = 6;
				break;
			case 38:
				index = 3;
				break;
			case 39:
				index = 4;
				break;
			case 40:
				index = 5;
				break;
			case 44:
				index = 9;
				break;
			case 45:
				index = 10;
				break;
			case 46:
				index = 11;
				break;
			case 47:
				index = 12;
				break;
			case 48:
				index = 13;
				break;
			case 49:
				index = 14;
				break;
			case 50:
				index = 15;
				break;
			case 51:
				index = 16;
				break;
			case 43:
				index = 8;
				break;
			case 52:
				index = 17;
				break;
			case 6:
				index = 18;
				break;
			default:
				index = 19;
				break;
		}
		return index;
	}

	// Moves a surplus value of a move or curve segment into a new implicit segment.
	private void normalizeSegment(Hashtable[] holder, int[] commandRef)
	{
		try
		{
			// holder and commandRef serve as by-reference parameters; parsePath copies both back
			// after each call, and the last segment in the table is the one being filled.
			PathSegment last = (PathSegment) holder[0].get_Item(holder[0].size() - 1);
			// For command 1 or 0, a third value splits off: with values [10, 20] and next token
			// 30, the 30 moves into a new segment (command 4 after 1, command 3 after 0),
			// commandRef switches to it, and later values go there.
			if ((commandRef[0] == 1 || commandRef[0] == 0)
					&& last.values.size() > 2)
			{
				PathSegment created = new PathSegment(commandRef[0], new Hashtable());
				if ((commandRef[0] == 1))
				{
					created.command = 4;
				}
				if ((commandRef[0] == 0))
				{
					created.command = 3;
				}
				commandRef[0] = created.command;
				created.values.addItem(created.values.size(),
						last.values.get_Item(last.values.size() - 1));
				last.values.removeItem(last.values.size() - 1);
				holder[0].addItem(holder[0].size(), created);
			}
			// For commands 9 and 10 a seventh value moves into a new segment of the same command,
			// so each segment keeps at most six values.
			if ((commandRef[0] == 10 || commandRef[0] == 9)
					&& last.values.size() > 6)
			{
				PathSegment created = new PathSegment(commandRef[0], new Hashtable());
				if ((commandRef[0] == 10))
				{
					created.command = 10;
				}
				if ((commandRef[0] == 9))
				{
					created.command = 9;
				}
				commandRef[0] = created.command;
				created.values.addItem(created.values.size(),
						last.values.get_Item(last.values.size() - 1));
				last.values.removeItem(last.values.size() - 1);
				holder[0].addItem(holder[0].size(), created);
			}
		}
		catch (ParseException ex)
		{
		}
	}

	/**
	 * Works in two passes, tokens to segments and then segments to shapes; the returned group
	 * always holds at least one figure, added before any segment is read.
	 */
	public ShapeGroup parsePath(SvgElement element, SizeF size, boolean baseFontSize)
	{
		ShapeGroup shape = new ShapeGroup();
		// Index 19 means no command has been seen yet, matching commandIndex's non-command result.
		int command = 19;
		int lastCommand = 19;
		// True when the next value is the second of a pair, which decides whether it may go
		// through difference.
		boolean pendingFlag = false;
		String d = element.attributes.get_Item("d").toString();
		String spaced = "";
		int charIndex = 0;
		// Surround command letters with spaces and separate minus signs so the data can be split
		while (charIndex < d.length())
		{
			char ch = d.charAt(charIndex);
			String part = CharHelper.toString(ch);
			// A minus becomes " -" so "10-5" splits into "10" and "-5".
			if ("-".equals(part))
			{
				part = " -";
			}
			// Command letters are padded on both sides, so "M10,20" becomes " M 10,20".
			if (pathCommandLetters.indexOf((Character.valueOf(ch))) > -1)
			{
				spaced = StringUtils.concat(spaced,
						StringUtils.concatAll(" ", part, " "));
			}
			else
			{
				spaced = StringUtils.concat(spaced, part);
			}
			charIndex++;
		}
		String[] tokens = StringUtils.split(spaced,
				new String[] { " ", ",", "\r", "\n", "\t" }, 1);
		new Hashtable();
		Hashtable segments = new Hashtable();
		int tokenIndex = 0;
		while (tokenIndex < tokens.length)
		{
			String token = tokens[tokenIndex];
			// A command token opens a new empty segment and resets pendingFlag, so its first value
			// counts as the first of a pair.
			if (commandIndex(token) != 19)
			{
				segments.addItem(segments.size(), new PathSegment(commandIndex(token),
						new Hashtable()));
				pendingFlag = false;
				command = commandIndex(token);
			}
			else
			{
				// count is the append position in the segment most recently opened.
				int count = ((PathSegment) segments.get_Item(segments.size() - 1)).values.size();
				if (pendingFlag)
				{
					// Second value of a pair: with baseFontSize set and a command outside
					// lengthUnitCodes it becomes difference(value, height).
					if (baseFontSize && !lengthUnitCodes.contains(command))
					{
						((PathSegment) segments.get_Item(segments.size() - 1)).values.addItem(
								count,
								difference(parseLength(token, "", element),
										size.getHeight()));
					}
					else
					{
						((PathSegment) segments.get_Item(segments.size() - 1)).values.addItem(count,
								parseLength(token, "", element));
					}
					pendingFlag = false;
				}
				else
				{
					((PathSegment) segments.get_Item(segments.size() - 1)).values.addItem(count,
							parseLength(token, "", element));
					// Commands 17 and 18 never set pendingFlag, so all their values are stored as
					// parsed.
					if (command != 17 && command != 18)
					{
						pendingFlag = true;
					}
				}
			}
			// Runs after every token so a segment is split as soon as it takes one value too many,
			// and the switched command governs the next token.
			Hashtable[] holder = new Hashtable[] { segments };
			int[] commandRef = new int[] { command };
			normalizeSegment(holder, commandRef);
			segments = holder[0];
			command = commandRef[0];
			tokenIndex++;
		}
		// The field may still hold values from an earlier call on this instance.
		pathValues.clear();
		float curX = 0.0F;
		float curY = 0.0F;
		// Index of the segment that opens the current subpath; command 2 closes back to its first
		// output point.
		int subpathStart = 0;
		int pendingIndex = 0;
		PathFigure figure = new PathFigure();
		shape.addFigure(figure);
		int segmentIndex = 0;
		while (segmentIndex < segments.size())
		{
			segmentValues.clear();
			PathSegment prev = null;
			try
			{
				PathSegment seg = (PathSegment) segments.get_Item(segmentIndex);
				PathSegment next = null;
				if (segmentIndex < segments.size() - 1)
				{
					next = (PathSegment) segments.get_Item(segmentIndex + 1);
				}
				if (segmentIndex > 0)
				{
					prev = (PathSegment) segments.get_Item(segmentIndex - 1);
				}
				// Command 0 flushes any pending polygon into a closed figure, starts a new figure
				// and appends its values unchanged; outputs records the points so a later command
				// 2 can close back to them.
				if (seg.command == 0)
				{
					if (pathValues.size() >= 4)
					{
						figure.addShape(buildPolygon(element, pathValues, false));
						figure.setClosed(true);
						pathValues = new Hashtable();
						figure = new PathFigure();
						shape.addFigure(figure);
					}
					int valueIndex = 0;
					while (valueIndex < seg.values.size())
					{
						pathValues.addItem(pathValues.size(), seg.values.get_Item(valueIndex));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						valueIndex++;
					}
					// The current point becomes the last pair appended.
					curX = (Float) pathValues.get_Item(pathValues.size() - 2);
					curY = (Float) pathValues.get_Item(pathValues.size() - 1);
				}
				else if (seg.command == 1)
				{
					if (pathValues.size() >= 4)
					{
						figure.addShape(buildPolygon(element, pathValues, false));
						figure.setClosed(true);
						pathValues = new Hashtable();
						figure = new PathFigure();
						shape.addFigure(figure);
					}
					int valueIndex = 0;
					while (valueIndex < seg.values.size())
					{
						pathValues.addItem(pathValues.size(), curX
								+ (Float) seg.values.get_Item(valueIndex));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						pathValues.addItem(pathValues.size(), curY
								- (Float) seg.values.get_Item(valueIndex + 1));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						valueIndex += 2;
					}
					curX = (Float) pathValues.get_Item(pathValues.size() - 2);
					curY = (Float) pathValues.get_Item(pathValues.size() - 1);
				}
				else if (seg.command == 3)
				{
					// When a segment precedes this one, the current point is repeated first so the
					// polygon continues from it.
					if (prev != null)
					{
						pathValues.addItem(pathValues.size(), curX);
						pathValues.addItem(pathValues.size(), curY);
					}
					int valueIndex = 0;
					while (valueIndex < seg.values.size())
					{
						pathValues.addItem(pathValues.size(), seg.values.get_Item(valueIndex));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						valueIndex++;
					}
					curX = (Float) pathValues.get_Item(pathValues.size() - 2);
					curY = (Float) pathValues.get_Item(pathValues.size() - 1);
				}
				else if (seg.command == 4)
				{
					float ctrlX = curX;
					float ctrlY = curY;
					// Offsets here are chained: from (5,10), pairs (2,3) and (1,1) give (7,7) then
					// (8,6).
					if (prev != null)
					{
						pathValues.addItem(pathValues.size(), curX);
						pathValues.addItem(pathValues.size(), curY);
					}
					int valueIndex = 0;
					while (valueIndex < seg.values.size())
					{
						pathValues.addItem(pathValues.size(), ctrlX
								+ (Float) seg.values.get_Item(valueIndex));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						pathValues.addItem(pathValues.size(), ctrlY
								- (Float) seg.values.get_Item(valueIndex + 1));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						ctrlX = (Float) pathValues.get_Item(pathValues.size() - 2);
						ctrlY = (Float) pathValues.get_Item(pathValues.size() - 1);
						valueIndex += 2;
					}
					curX = (Float) pathValues.get_Item(pathValues.size() - 2);
					curY = (Float) pathValues.get_Item(pathValues.size() - 1);
				}
				else if (seg.command == 5)
				{
					// Each single value is an x paired with the current y, so values 3 and 8 at y
					// 10 give (3,10) and (8,10).
					if (prev != null)
					{
						pathValues.addItem(pathValues.size(), curX);
						pathValues.addItem(pathValues.size(), curY);
					}
					int valueIndex = 0;
					while (valueIndex < seg.values.size())
					{
						pathValues.addItem(pathValues.size(), seg.values.get_Item(valueIndex));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						pathValues.addItem(pathValues.size(), curY);
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						valueIndex++;
					}
					curX = (Float) pathValues.get_Item(pathValues.size() - 2);
					curY = (Float) pathValues.get_Item(pathValues.size() - 1);
				}
				else if (seg.command == 6)
				{
					// Only runs after another segment; x offsets chain while y stays fixed, so
					// from (5,10) values 2 and 3 give (7,10) then (10,10).
					if (prev != null)
					{
						float ctrlY = curY;
						float ctrlX = curX;
						pathValues.addItem(pathValues.size(), ctrlX);
						pathValues.addItem(pathValues.size(), ctrlY);
						int valueIndex = 0;
						while (valueIndex < seg.values.size())
						{
							float x = ctrlX + (Float) seg.values.get_Item(valueIndex);
							pathValues.addItem(pathValues.size(), x);
							seg.outputs.addItem(seg.outputs.size(),
									pathValues.get_Item(pathValues.size() - 1));
							pathValues.addItem(pathValues.size(), ctrlY);
							seg.outputs.addItem(seg.outputs.size(),
									pathValues.get_Item(pathValues.size() - 1));
							ctrlX = (Float) pathValues.get_Item(pathValues.size() - 2);
							ctrlY = (Float) pathValues.get_Item(pathValues.size() - 1);
							valueIndex++;
						}
						curX = (Float) pathValues.get_Item(pathValues.size() - 2);
						curY = (Float) pathValues.get_Item(pathValues.size() - 1);
					}
				}
				else if (seg.command == 7)
				{
					// Only runs after another segment; each value gives a point at the current x
					// whose y is difference(value, height).
					if (prev != null)
					{
						pathValues.addItem(pathValues.size(), curX);
						pathValues.addItem(pathValues.size(), curY);
						int valueIndex = 0;
						while (valueIndex < seg.values.size())
						{
							pathValues.addItem(pathValues.size(), curX);
							seg.outputs.addItem(seg.outputs.size(),
									pathValues.get_Item(pathValues.size() - 1));
							pathValues.addItem(
									pathValues.size(),
									difference((Float) seg.values.get_Item(valueIndex),
											size.getHeight()));
							seg.outputs.addItem(seg.outputs.size(),
									pathValues.get_Item(pathValues.size() - 1));
							valueIndex++;
						}
						curX = (Float) pathValues.get_Item(pathValues.size() - 2);
						curY = (Float) pathValues.get_Item(pathValues.size() - 1);
					}
				}
				else if (seg.command == 8)
				{
					// Only runs after another segment; y offsets chain by subtraction, so from
					// (5,10) values 2 and 3 give (5,8) then (5,5).
					if (prev != null)
					{
						float ctrlY = curY;
						float ctrlX = curX;
						pathValues.addItem(pathValues.size(), ctrlX);
						pathValues.addItem(pathValues.size(), ctrlY);
						int valueIndex = 0;
						for (; valueIndex < seg.values.size(); valueIndex++)
						{
							float y = ctrlY - (Float) seg.values.get_Item(valueIndex);
							pathValues.addItem(pathValues.size(), ctrlX);
							seg.outputs.addItem(seg.outputs.size(),
									pathValues.get_Item(pathValues.size() - 1));
							pathValues.addItem(pathValues.size(), y);
							seg.outputs.addItem(seg.outputs.size(),
									pathValues.get_Item(pathValues.size() - 1));
							ctrlX = (Float) pathValues.get_Item(pathValues.size() - 2);
							ctrlY = (Float) pathValues.get_Item(pathValues.size() - 1);
						}
						curX = (Float) pathValues.get_Item(pathValues.size() - 2);
						curY = (Float) pathValues.get_Item(pathValues.size() - 1);
					}
				}
				else if (seg.command == 17 || seg.command == 18)
				{
					// Pending points are flushed into a polygon without closing the figure before
					// the arc is added.
					if (pathValues.size() >= 4)
					{
						figure.addShape(buildPolygon(element, pathValues, false));
					}
					ArrayList arcs = new ArrayList();
					// convertArc runs only when the first two values satisfy matchesPair;
					// otherwise arcs stays empty and no curve is added.
					if (StringUtils.matchesPair(
							seg.values.get_Item(0).toString(),
							seg.values.get_Item(1).toString()))
					{
						PathSegment[] holder = new PathSegment[] { seg };
						arcs = convertArc(element, holder, prev, size.copy(), true, curX, curY);
						seg = holder[0];
					}
					int arcIndex = 0;
					while (arcIndex < arcs.size())
					{
						if (arcs.get_Item(arcIndex) != null)
						{
							// Each entry holds eight floats: start, first control, second control
							// and end points of one cubic Bezier.
							float[] coords = (float[]) (float[]) arcs.get_Item(arcIndex);
							BezierCurve curve = new BezierCurve();
							curve.copyStartTo(new PointF(coords[0], coords[1]));
							curve.copyControl1To(new PointF(coords[2], coords[3]));
							curve.copyControl2To(new PointF(coords[4], coords[5]));
							curve.copyEndTo(new PointF(coords[6], coords[7]));
							figure.addShape(new CurveShape(curve.duplicate()));
						}
						arcIndex++;
					}
					pathValues = new Hashtable();
					// The next current point comes from values 5 and 6, with the y passed through
					// difference with the height.
					curX = (Float) seg.values.get_Item(5);
					curY = difference((Float) seg.values.get_Item(6), size.getHeight());
				}
				else if (arcArgIndexes.contains(seg.command))
				{
					if (pathValues.size() >= 4)
					{
						figure.addShape(buildPolygon(element, pathValues, false));
					}
					// buildShapePath may replace the segment through holder; the curve's end
					// becomes the current point.
					PathSegment[] holder = new PathSegment[] { seg };
					CurveShape shapeCurve = buildShapePath(element, holder, prev,
							true, curX, curY);
					PathSegment updated = holder[0];
					figure.addShape(shapeCurve);
					// A following command 0 or 1 closes this figure here, so its points start in a
					// fresh figure.
					if (next != null && booleanIndexes.contains(next.command))
					{
						figure.setClosed(true);
						figure = new PathFigure();
						shape.addFigure(figure);
					}
					pathValues = new Hashtable();
					curX = shapeCurve.getCurve().getEnd().getX();
					curY = shapeCurve.getCurve().getEnd().getY();
				}
				else if (seg.command == 2)
				{
					// Appends the current point, then the first output pair of the subpath's
					// opening segment, so the polygon ends where the subpath began.
					pathValues.addItem(pathValues.size(), curX);
					pathValues.addItem(pathValues.size(), curY);
					if (subpathStart > 0)
					{
						pathValues.addItem(pathValues.size(),
								(Float) ((PathSegment) segments.get_Item(subpathStart)).outputs.get_Item(0));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						pathValues.addItem(pathValues.size(),
								(Float) ((PathSegment) segments.get_Item(subpathStart)).outputs.get_Item(1));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
					}
					else
					{
						pathValues.addItem(pathValues.size(),
								(Float) ((PathSegment) segments.get_Item(0)).outputs.get_Item(0));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
						pathValues.addItem(pathValues.size(),
								(Float) ((PathSegment) segments.get_Item(0)).outputs.get_Item(1));
						seg.outputs.addItem(seg.outputs.size(),
								pathValues.get_Item(pathValues.size() - 1));
					}
					if (pathValues.size() >= 4)
					{
						figure.addShape(buildPolygon(element, pathValues, false));
						figure.setClosed(true);
						figure = new PathFigure();
						shape.addFigure(figure);
					}
					curX = (Float) pathValues.get_Item(pathValues.size() - 2);
					curY = (Float) pathValues.get_Item(pathValues.size() - 1);
					pathValues = new Hashtable();
					// The next subpath opens at the following segment; a close in the last segment
					// leaves subpathStart as it is.
					if (segmentIndex < segments.size() - 1)
					{
						subpathStart = segmentIndex + 1;
					}
				}
			}
			catch (ParseException ex)
			{
			}
			segmentIndex++;
		}
		// Points left after the last segment become a final polygon in the current figure, which
		// is not closed.
		if (pathValues.size() >= 4)
		{
			figure.addShape(buildPolygon(element, pathValues, false));
		}
		// The transform is applied once to the whole group after every figure is built.
		if (element.attributes.containsKey("transform"))
		{
			applyTransform(element, shape, size.copy());
		}
		return shape;
	}

	public void drawPath(SvgElement element, Canvas canvas, SizeF size,
			boolean baseFontSize)
	{
		try
		{
			String transformText = "";
			// x and y are appended as " translate(x, y)" to the element's transform attribute in
			// place, so each call on the same element appends another translate.
			if (element.attributes.containsKey("x")
					|| element.attributes.containsKey("y"))
			{
				float x = 0.0F;
				float y = 0.0F;
				if (element.attributes.containsKey("x"))
				{
					x = parseLength(element.attributes.get_Item("x").toString(),
							"x", element);
				}
				if (element.attributes.containsKey("y"))
				{
					y = parseLength(element.attributes.get_Item("y").toString(),
							"y", element);
				}
				String translateText = StringUtils.concatAll(" translate(",
						FloatUtil.toGeneralString(x), ", ",
						FloatUtil.toGeneralString(y), ")");
				if (element.attributes.containsKey("transform"))
				{
					element.attributes.set_Item(
							"transform",
							element.attributes.get_Item("transform")
									+ translateText);
				}
				else
				{
					element.attributes.addItem("transform", translateText);
				}
			}
			// parsePath then picks up the translate through its transform handling.
			ShapeGroup shape = parsePath(element, size.copy(), baseFontSize);
			if (element.attributes.containsKey("clip-path")
					|| element.attributes.containsKey("view-clip-id"))
			{
				// The clip group built from the element becomes the shape's parent when either
				// clip attribute is present.
				shape.setParent(buildClipPath(size.copy(), element));
			}
			// Style is applied before the group is added to the canvas.
			applyStyleAttributes(shape, element, size.copy(), canvas);
			canvas.addGroup(shape);
		}
		catch (ParseException ex)
		{
		}
	}

	private void applyTransform(SvgElement element, Drawable drawable,
			SizeF size)
	{
		// The transform text is turned into a native matrix with the size and then converted to an
		// AffineMatrix.
		AffineMatrix matrix = MatrixFormatter.fromNativeMatrix(buildTransformMatrix(
				element.attributes.get_Item("transform").toString(),
				size.copy()));
		ShapeGroup shape = ValueConverter.cast(drawable, ShapeGroup.class);
		if (shape != null)
		{
			// A group that already has a transform gets the matrix through that transform's
			// transformChildren rather than having it replaced.
			if (shape.getTransform() != null)
			{
				shape.getTransform().transformChildren(matrix);
			}
			else
			{
				shape.setTransform(matrix);
			}
		}
		else
		{
			// A drawable that is neither a ShapeGroup nor a PathFigure is left untouched.
			PathFigure figure = ValueConverter.cast(drawable, PathFigure.class);
			if (figure != null)
			{
				figure.applyTransform(matrix);
			}
		}
	}

}
