/*
 * Turns SVG paint values and basic shapes into drawing objects. applyPaintUrl resolves a paint
 * value either to a solid brush or, for a "url(#id)" reference, to a linear gradient connector, a
 * radial gradient brush or a pattern canvas, finding the definition through elementsById.
 * applyStyleProperty sends one style property either into the shared StyleState or on to
 * applyPaintUrl, then folds any scale transform on the element into style.scale. circleToPath and
 * ellipseToPath build path figures of Bezier curves from element attributes.
 * scaleGeometryAttributes rewrites fractional geometry attributes as absolute values against given
 * bounds.
 */
package com.aspose.p883e881b.svgtext;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.drawing.interop.ColorUtil;
import com.aspose.slides.format.util.MatrixFormatter;
import com.aspose.slides.drawing.paint.Color;
import com.aspose.slides.drawing.paint.ColorStop;
import com.aspose.slides.drawing.paint.PaintConnector;
import com.aspose.slides.drawing.paint.SolidBrush;
import com.aspose.slides.diagram.geometry.BezierCurve;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.drawing.shapes.ShapeGroup;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.system.NumberConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.runtime.system.drawing.drawing2d.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGradientBrush;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.svg.dom.SvgElement;
import com.aspose.svg.graphics.curves.BezierMath;

import java.util.Iterator;

/**
 * Holds the id table that paint references resolve against, so the same instance must have it
 * filled before paint values are applied; a reference whose id is absent leaves the shape's brush
 * unchanged.
 */
public class PathRenderer {
	/**
	 * Public, static and mutable, so a change here is seen by every instance.
	 */
	public static float defaultFontSize = 10.0f;
	/**
	 * Starts and ends with a comma, so each name in the list sits between two commas.
	 */
	private static String attributeNames = ",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,";

	/**
	 * Maps element ids to their SvgElement; applyPaintUrl reads it for the gradient or pattern
	 * itself and for the parent named by xlink:href.
	 */
	private Hashtable elementsById = new Hashtable();

	private int clipDepth = 0;

	private static final String X_MAX_Y_MAX = "xMaxYMax";

	/**
	 * A value starting with "url(#" takes the reference path; anything else, including a plain
	 * color name, becomes a SolidBrush through parseColor.
	 */
	public void applyPaintUrl(ShapeGroup shp, SvgElement element, String paintUrl, SizeF viewport, Canvas canvas) {
		if (StringHelper.startsWith(paintUrl, "url(#")) {
			String id = extractUrlReference(paintUrl);
			if (this.elementsById.containsKey(id)) {
				SvgElement defnode = (SvgElement) this.elementsById.get_Item(id);
				// This test is a separate if, so the radialGradient test below still runs after a
				// linear gradient has been handled.
				if ("linearGradient".equals(defnode.tagName)) {
					ArrayList stopNodes = new ArrayList();
					if (defnode.attributes.containsKey("xlink:href")) {
						String parentId = extractUrlReference(defnode.attributes.get_Item("xlink:href").toString());
						if (this.elementsById.containsKey(parentId)) {
							SvgElement parent = (SvgElement) this.elementsById.get_Item(parentId);
							for (int j = 0; j < parent.children.size(); j++) {
								// Adding in index order keeps the parent's order and places the
								// inherited children ahead of this gradient's own stops.
								stopNodes.addItem((SvgElement) parent.children.get_Item(j));
							}
						}
					}
					// The gradient's own children come after any inherited ones, so its own stops
					// take the later positions.
					for (int j = 0; j < defnode.children.size(); j++) {
						stopNodes.addItem(defnode.children.get_Item(j));
					}
					List<ColorStop> stops = new List<ColorStop>();

					for (int i = 0; i < stopNodes.size(); i++) {
						if ("stop".equals(((SvgElement) (SvgElement) stopNodes
								.get_Item(i)).tagName)) {
							SvgElement stop = (SvgElement) (SvgElement) stopNodes.get_Item(i);
							// A stop without stop-color is treated as black.
							Color color = Color.fromDevice(this.parseColor(stop.attributes.containsKey("stop-color")
									? stop.attributes.get_Item("stop-color").toString() : "black")
									.toDeviceValue());
							if (stop.attributes.contains("stop-opacity")) {
								// stop-opacity multiplies the existing alpha rather than replacing
								// it; for example alpha 255 with stop-opacity 0.5 gives 127.5,
								// which is then converted to short and int.
								color = new Color(ValueConverter.toInt(ValueConverter.toShort(
										ValueConverter.toFloat(color.getAlpha(), 9) * ValueConverter.toFloat(CultureUtil
												.parseWithCulture(stop.attributes.get_Item("stop-opacity").toString(),
														CultureInfo.getInvariantCulture()),
												15), 13),
										7), color.getRed(), color.getGreen(), color.getBlue());
							}
							// The offset is parsed with the invariant culture and defaults to "0";
							// no percent sign is stripped on this path.
							stops.addItem(new ColorStop(color, ValueConverter.toFloat(
									CultureUtil.parseWithCulture(stop.attributes.containsKey("offset")
											? stop.attributes.get_Item("offset").toString() : "0",
											CultureInfo.getInvariantCulture()),
									15)));
						}
					}
					// With no stop children nothing is assigned, so the shape keeps whatever brush
					// it had.
					if (stops.size() > 0) {
						PointF px1y1 = new PointF();
						PointF px2y2 = new PointF();
						RectangleF shpBounds = this.computeBounds(shp).copy();
						// All four coordinates must be present to be used; if any one is missing,
						// the gradient instead runs horizontally from the left edge to the right
						// edge of the shape bounds at y = 0.
						if (defnode.attributes.contains("x1") && defnode.attributes.contains("x2")
								&& defnode.attributes.contains("y1") && defnode.attributes.contains("y2")) {
							float x1 = ValueConverter.toFloat(CultureUtil.convertValue(defnode.attributes.get_Item("x1"),
									CultureInfo.getInvariantCulture()), 15);
							float y1 = ValueConverter.toFloat(CultureUtil.convertValue(defnode.attributes.get_Item("y1"),
									CultureInfo.getInvariantCulture()), 15);
							float x2 = ValueConverter.toFloat(CultureUtil.convertValue(defnode.attributes.get_Item("x2"),
									CultureInfo.getInvariantCulture()), 15);
							float y2 = ValueConverter.toFloat(CultureUtil.convertValue(defnode.attributes.get_Item("y2"),
									CultureInfo.getInvariantCulture()), 15);
							px1y1 = new PointF(x1, y1);
							px2y2 = new PointF(x2, y2);
						} else {
							px1y1 = new PointF(shpBounds.getLeft(), ValueConverter.toFloat(0, 9));
							px2y2 = new PointF(shpBounds.getRight(), ValueConverter.toFloat(0, 9));
						}
						RectangleF startPoint = shpBounds.copy();
						// A zero-sized rectangle would make the gradient degenerate
						if (FloatUtil.valuesEqual(startPoint.getHeight(), 0)) {
							startPoint.setHeight(startPoint.getHeight() + 0.01f);
						}
						if (FloatUtil.valuesEqual(startPoint.getWidth(), 0)) {
							startPoint.setWidth(startPoint.getWidth() + 0.01f);
						}
						// The connector receives the offsets of the first and last stops in list
						// order, so stops are expected in ascending offset order.
						PaintConnector connector = new PaintConnector(px1y1.copy(), px2y2.copy(),
								((ColorStop) stops.get_Item(0)).getOffset(),
								((ColorStop) stops.get_Item(stops.size() - 1)).getOffset());
						connector.setStartPoint(startPoint.copy());
						connector.setStops((ColorStop[]) stops.toArray(new ColorStop[0]));
						connector.setMode(1);
						// The transform is parsed against the viewport and converted to the
						// connector's matrix form.
						if (defnode.attributes.contains("gradientTransform")) {
							Matrix gt = this.buildTransformMatrix(
									defnode.attributes.get_Item("gradientTransform").toString(), viewport.copy());
							connector.setTransform(MatrixFormatter.fromNativeMatrix(gt));
						}
						shp.setBrush(connector);
					}
				}
				if ("radialGradient".equals(defnode.tagName)) {
					ArrayList stopNodes = new ArrayList();
					if (defnode.attributes.containsKey("xlink:href")) {
						String parentId = extractUrlReference(defnode.attributes.get_Item("xlink:href").toString());
						if (this.elementsById.containsKey(parentId)) {
							SvgElement parent = (SvgElement) this.elementsById.get_Item(parentId);
							for (int j = 0; j < parent.children.size(); j++) {
								stopNodes.addItem((SvgElement) parent.children.get_Item(j));
							}
						}
					}
					for (int j = 0; j < defnode.children.size(); j++) {
						stopNodes.addItem(defnode.children.get_Item(j));
					}
					// The bounds size is the reference for every percentage-style length parsed
					// below.
					RectangleF bounds = this.computeBounds(shp).copy();
					// cx, cy and r default to 50% of the bounds, with r measured on the width. fx
					// and fy default to cx and cy.
					float cx = percentOfDimension(bounds.copy(), 50, false);
					float cy = percentOfDimension(bounds.copy(), 50, true);
					float r = percentOfDimension(bounds.copy(), 50, false);
					float fx = 0;
					float fy = 0;
					if (defnode.attributes.containsKey("cx")) {
						cx = this.parseLengthWithViewport(defnode.attributes.get_Item("cx").toString(), "x", element,
								bounds.getSize().copy());
					}
					if (defnode.attributes.containsKey("cy")) {
						cy = this.parseLengthWithViewport(defnode.attributes.get_Item("cy").toString(), "y", element,
								bounds.getSize().copy());
					}
					// These assignments come after cx and cy are parsed, so a missing fx or fy
					// falls back to the parsed center rather than to the 50% default.
					fx = cx;
					fy = cy;
					if (defnode.attributes.containsKey("fx")) {
						fx = this.parseLengthWithViewport(defnode.attributes.get_Item("fx").toString(), "x", element,
								bounds.getSize().copy());
					}
					if (defnode.attributes.containsKey("fy")) {
						fy = this.parseLengthWithViewport(defnode.attributes.get_Item("fy").toString(), "y", element,
								bounds.getSize().copy());
					}
					if (defnode.attributes.containsKey("r")) {
						r = this.parseLengthWithViewport(defnode.attributes.get_Item("r").toString(), "xy", element,
								bounds.getSize().copy());
					}
					ArrayList hstops = new ArrayList();
					ArrayList poses = new ArrayList();
					for (int i = 0; i < stopNodes.size(); i++) {
						if ("stop".equals(((SvgElement) (SvgElement) stopNodes.get_Item(i)).tagName)) {
							// A stop without stop-color or stop-opacity keeps the Holder's initial
							// values.
							Holder hstop = new Holder();
							SvgElement stop = (SvgElement) (SvgElement) stopNodes.get_Item(i);
							// Offsets are recorded as percentages, so poses is shorter than hstops
							// only when a stop has no offset. For example, "40%" or 0.4 becomes
							// percentOfDimension(bounds, 40, false).
							if (stop.attributes.containsKey("offset")) {
								String offset = stop.attributes.get_Item("offset").toString();
								// "40%" yields 40 after removing the sign, while a plain fraction
								// is scaled by 100, so "0.4" also yields 40.
								float percent = StringHelper.contains(offset, "%")
										? NumberConverter.toFloat(CultureUtil.parseValue(StringHelper.replace(offset, "%", "")))
										: NumberConverter.toFloat(CultureUtil.parseValue(offset)) * 100;
								poses.addItem(percentOfDimension(bounds.copy(), percent, false));
							}
							if (stop.attributes.containsKey("stop-color")) {
								this.parseColor(stop.attributes.get_Item("stop-color").toString())
										.copyTo(hstop.color);
							}
							if (stop.attributes.containsKey("stop-opacity")) {
								hstop.opacity = NumberConverter.toFloat(
										CultureUtil.parseValue(stop.attributes.get_Item("stop-opacity").toString()));
							}
							hstops.addItem(hstop);
						}
					}

					// The stop list is reversed, and poses is reversed and mirrored to match.
					hstops.reverse();
					// Reversing and then subtracting from the width mirrors the positions; for
					// example, with width 200, poses [0, 80] become [80, 0] and then [120, 200].
					poses.reverse();
					for (int i = 0; i < poses.size(); i++) {
						poses.set_Item(i, bounds.getWidth() - (Float) poses.get_Item(i));
					}
					// Passes 1.0f as a fixed factor and the bounds width as the extent the
					// positions are measured against.
					PathGradientBrush paint = this.createGradientPaint(cx, cy, r, fx, fy, 1.0f,
							(Holder[]) (Holder[]) ArrayUtil2
									.toTypedArray(hstops.toArray(ValueConverter.getTypeInfo(Holder.class))),
							(float[]) (float[]) ArrayUtil2
									.toTypedArray(poses.toArray(ValueConverter.getTypeInfo(float.class))),
							bounds.getWidth());
					// The brush is built from the gradient paint drawn over the shape bounds at
					// factor 1.0f.
					shp.setBrush(renderPaintToBytes(paint, bounds.copy(), 1.0f));
				} else if ("pattern".equals(defnode.tagName) && this.elementsById.containsKey(id)) {
					Canvas pattern = new Canvas();
					Iterator childIterator = defnode.children.iterator();
					while (childIterator.hasNext()) {
						// Children are enumerated as the child elements themselves.
						SvgElement child = (SvgElement) childIterator.next();
						// Each child is drawn into a fresh canvas, which is then added as a child
						// of the caller's canvas.
						this.renderElement(child, pattern, viewport.copy(), false, true);
					}

					canvas.addChild(pattern);
				}
			}
		} else {
			shp.setBrush(new SolidBrush(ColorUtil.fromDevice(this.parseColor(paintUrl).toDeviceValue())));
		}
	}

	/**
	 * Dispatches on the code elementNames.codeOf gives for the property name; unmatched codes
	 * change nothing before the transform step.
	 */
	private void applyStyleProperty(String name, String value, ShapeGroup shp, SvgElement element, SizeF viewport,
			StyleState style, Canvas canvas) {
		// Any exception thrown while parsing is swallowed, so a bad value leaves the style only
		// partly updated and the caller is not told.
		try {
			switch (elementNames.codeOf(name)) {
			case 62:
				// "none" skips painting entirely instead of clearing an existing brush.
				if (!"none".equals(value)) {
					this.applyPaintUrl(shp, element, value, viewport.copy(), canvas);
				}
				break;
			case 63:
				style.strokeWidth = this.parseLength(value, "", element);
				break;
			case 64:
				// Values other than "winding" and "evenodd" leave the fill mode unchanged.
				if ("winding".equals(value)) {
					shp.setFillMode(1);
				} else if ("evenodd".equals(value)) {
					shp.setFillMode(0);
				}

				break;
			case 66:
				// "none" turns stroking off but keeps the previous strokeColor.
				if (!"none".equals(value)) {
					style.hasStroke = true;
					style.strokeColor = ColorUtil.fromDevice(this.parseColor(value).toDeviceValue());
				} else {
					style.hasStroke = false;
				}

				break;
			case 67:
				style.dashArray = this.parseFloatArray(value, shp, viewport.copy());
				break;
			case 68:
				style.dashOffset = (float) MathHelper.toDouble(this.parseLength(value, "", element));
				break;
			case 69:
				style.baseline = this.toBaselineCode(value);
				break;
			case 70:
				style.textAlign = this.toTextAlignCode(value);
				break;
			case 71:
				style.fontSize = this.parseLength(value, "", element);
				break;
			case 72:
				style.letterSpacing = this.parseLength(value, "xy", element);
				break;
			}

			// This runs on every call, whatever the property, and only when the transform text
			// contains "scale".
			if (element.attributes.containsKey("transform")
					&& (StringHelper.contains(element.attributes.get_Item("transform").toString(), "scale"))) {
				Hashtable tr1 = this.parseTransform(element.attributes.get_Item("transform").toString(),
						viewport.copy());
				float scale = 1.0f;

				// Entries are fetched by integer index from the last down to the first.
				for (int i = tr1.size() - 1; i >= 0; i--) {
					TransformEntry entry = (TransformEntry) tr1.get_Item(i);
					String trans = entry.name;
					float[] values = entry.values;
					switch (elementNames.codeOf(trans)) {
					case 31:
						// Keeps the smaller of the two factors, so a scale of (2, 3) contributes
						// 2.
						float num = values[0];
						if (values[1] < num) {
							num = values[1];
						}
						// Replacing a scale of exactly 1.0 gives the same result as multiplying;
						// for example, factors 0.5 and then 2 give 1.0.
						if (scale == 1.0f) {
							scale = num;
						} else {
							scale *= num;
						}

						break;
					}
				}
				// Set even when no entry matched, which then resets style.scale to 1.0.
				style.scale = scale;
			}
		} catch (java.lang.Exception ignored) {
		}
	}

	/**
	 * Only e[0] is read and replaced, which makes the new table visible to the caller through the
	 * array.
	 */
	private void scaleGeometryAttributes(SvgElement[] e, RectangleF bounds) {
		com.aspose.slides.Collections.ArrayList trasformations = new ArrayList(
				ArrayUtil2.asList(new String[] { "x", "cx", "r", "width" }));
		com.aspose.slides.Collections.ArrayList trasformations1 = new ArrayList(
				ArrayUtil2.asList(new String[] { "y", "cy", "height" }));
		Hashtable newAttributes = new Hashtable();
		Iterator attributeIterator = e[0].attributes.iterator();
		while (attributeIterator.hasNext()) {
			DictionaryEntry kvp = (DictionaryEntry) attributeIterator.next();
			// Horizontal names are multiplied by the width and vertical names by the height; for
			// example, width "0.5" with bounds width 200 becomes 100.
			if (trasformations.contains(kvp.getKey().toString()) || trasformations1.contains(kvp.getKey().toString())) {
				float value = NumberConverter.toFloat(
						CultureUtil.parseWithCulture(kvp.getValue().toString(), CultureInfo.getInvariantCulture()));
				if (trasformations.contains(kvp.getKey().toString())) {
					value *= bounds.getWidth();
				}
				if (trasformations1.contains(kvp.getKey().toString())) {
					value *= bounds.getHeight();
				}
				newAttributes.addItem(kvp.getKey().toString(), value);
			}
		}

		// Replaces the whole table, so attributes not listed above are dropped.
		e[0].attributes = newAttributes;
	}

	private PathFigure circleToPath(SvgElement circle, boolean relativeAttrib, SizeF viewport) {
		float cx = 0;
		float cy = 0;
		float radius = 0;
		// Values are read again by key rather than from the entry, and attributes that are missing
		// leave their value at 0.
		Iterator attributeIterator = circle.attributes.iterator();
		while (attributeIterator.hasNext()) {
			DictionaryEntry kvp = (DictionaryEntry) attributeIterator.next();
			switch (elementNames.codeOf(kvp.getKey().toString())) {
			case 73:
				cx = this.parseLength(circle.attributes.get_Item("cx").toString(), "cx", circle);
				break;
			case 74:
				// The parsed cy is passed through difference together with the viewport height
				// before it is used.
				cy = this.difference(this.parseLength(circle.attributes.get_Item("cy").toString(), "cy", circle),
						viewport.getHeight());
				break;
			case 75:
				radius = this.parseLength(circle.attributes.get_Item("r").toString(), "r", circle);
				break;
			}
		}

		// Each returned segment is an eight-float array: start, first control, second control and
		// end point, as x and y pairs.
		com.aspose.slides.Collections.ArrayList bcs = BezierMath.circleSegments(radius, cx, cy);
		PathFigure path = new PathFigure();
		for (int j = 0; j < bcs.size(); j++) {
			float[] bc = (float[]) (float[]) bcs.get_Item(j);
			BezierCurve path1 = new BezierCurve();
			path1.copyStartTo(new PointF(bc[0], bc[1]));
			path1.copyControl1To(new PointF(bc[2], bc[3]));
			path1.copyControl2To(new PointF(bc[4], bc[5]));
			path1.copyEndTo(new PointF(bc[6], bc[7]));
			// A duplicate of the curve is stored, so the local BezierCurve is not shared with the
			// path.
			path.addShape(new CurveShape(path1.duplicate()));
		}

		return path;
	}

	private PathFigure ellipseToPath(SvgElement ellipse, SizeF viewport) {
		// Attributes are resolved before they are read here; circleToPath does not make this call.
		ellipse.resolveAttributes();
		float cx = 0;
		float cy = 0;
		float rx = 0;
		float ry = 0;
		Iterator attributeIterator = ellipse.attributes.iterator();
		while (attributeIterator.hasNext()) {
			DictionaryEntry kvp = (DictionaryEntry) attributeIterator.next();
			switch (elementNames.codeOf(kvp.getKey().toString())) {
			case 73:
				cx = this.parseLength(ellipse.attributes.get_Item("cx").toString(), "cx", ellipse);
				break;
			case 74:
				cy = this.difference(this.parseLength(ellipse.attributes.get_Item("cy").toString(), "cy", ellipse),
						viewport.getHeight());
				break;
			case 76:
				rx = this.parseLength(ellipse.attributes.get_Item("rx").toString(), "rx", ellipse);
				break;
			case 77:
				ry = this.parseLength(ellipse.attributes.get_Item("ry").toString(), "ry", ellipse);
				break;
			}
		}

		// The center and radii are turned into a bounding box; for example, cx 50 and rx 20 give
		// left 30 and width 40.
		com.aspose.slides.Collections.ArrayList bcs = BezierMath.ellipseSegments(cx - rx, cy - ry, 2 * rx, 2 * ry);
		PathFigure path = new PathFigure();
		for (int j = 0; j < bcs.size(); j++) {
			float[] bc = (float[]) (float[]) bcs.get_Item(j);
			BezierCurve path1 = new BezierCurve();
			path1.copyStartTo(new PointF(bc[0], bc[1]));
			path1.copyControl1To(new PointF(bc[2], bc[3]));
			path1.copyControl2To(new PointF(bc[4], bc[5]));
			path1.copyEndTo(new PointF(bc[6], bc[7]));
			path.addShape(new CurveShape(path1.duplicate()));
		}

		return path;
	}

}
