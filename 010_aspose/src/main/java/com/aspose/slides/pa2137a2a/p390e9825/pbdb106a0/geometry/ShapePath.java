/*
 * Holds an ordered list of path commands together with a type, two size values and a start flag,
 * and turns them into a ShapeGroup. renderCommands sets the context size, then renders each
 * command into a PathFigure and closes the figure after a line segment or a non-empty curve
 * segment. buildPath then optionally attaches a pen and a brush produced by style rendering, with
 * type choosing the style. A ParseException during building is traced and results in null.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.geometry.Ratios;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.engine.drawing.shapes.effects.styles.BoxStyle;
import com.aspose.slides.engine.drawing.shapes.effects.styles.Canvas;
import com.aspose.slides.engine.drawing.shapes.effects.styles.CircleStyle;

public class ShapePath {
	/**
	 * A value of -1 in either size field makes the context use its default size.
	 */
	private double strokeWidth = -1;
	private int type;

	private List<PathCommand> commands = new List<PathCommand>();

	private boolean includeStart = true;
	private double scaleFactor = -1;

	public void render(ShapeGroup pathBuilder, RenderContext2 context) {
		if (getType() == 4) {
			// Type 4 adds nothing to a caller-supplied group.
			return;
		}
		this.renderCommands(context, pathBuilder);
	}

	public void addCommand(PathCommand command) {
		// Null commands are dropped, so rendering can call every entry without checking it.
		if (command == null) {
			return;
		}

		commands.addItem(command);
	}

	public ShapeGroup buildPath(RenderContext2 context) {
		// With type 4 and the start flag off, no output is produced, so null is returned before
		// any command is evaluated.
		if (!isIncludeStart() && getType() == 4) {
			return null;
		}
		try {
			ShapeGroup pathBuilder = new ShapeGroup();
			renderCommands(context, pathBuilder);
			if (isIncludeStart()) {
				// A pen is created and attached only when includeStart is true.
				pathBuilder.setContent(context.createEngine());
			}
			pathBuilder.setBrush(applyStyle(context, pathBuilder));
			return pathBuilder;
		} catch (ParseException ex) {
			Trace.traceText(ex.getMessage());
			return null;
		}
	}

	protected void renderCommands(RenderContext2 context, ShapeGroup pathBuilder) {
		// The scale factor is passed as the width and the stroke width as the height. Setting the
		// size also resets the origin to zero.
		context.setSize(getScaleFactor(), getStrokeWidth());
		PathFigure subPath = null;
		for (PathCommand shapeCommand : getCommands()) {
			if (subPath == null) {
				subPath = new PathFigure();
			}
			shapeCommand.render(context, subPath);
			boolean shouldFlush = false;
			if (shapeCommand instanceof LineSegment) {
				shouldFlush = true;
			} else if (shapeCommand instanceof CurveSegment && subPath.getSegmentCount() > 0) {
				shouldFlush = true;
			}
			if (shouldFlush) {
				addIfNotEmpty(pathBuilder, subPath);
				subPath = null;
			}
		}

		// Commands after the last flush are added here. addIfNotEmpty skips figures that have no
		// segments.
		if (subPath != null) {
			addIfNotEmpty(pathBuilder, subPath);
		}
	}

	private Canvas createStyle() {
		// Types 0 to 3 select a box or circle style with ratio 0.6 or 0.8, and types 4 and 5 have
		// no style. Any other type throws ArgumentOutOfRangeException, but only when a path is
		// built.
		switch (getType()) {
		case 0:
			return new BoxStyle(Ratios.of(0.6));
		case 1:
			return new BoxStyle(Ratios.of(0.8));
		case 2:
			return new CircleStyle(Ratios.of(0.6));
		case 3:
			return new CircleStyle(Ratios.of(0.8));
		case 4:
		case 5:
			return null;
		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	private AnchorShape applyStyle(RenderContext2 context, ShapeGroup pathBuilder) {
		// Type 4 skips renderWithStyle entirely, while type 5 still calls it with a null style.
		if (getType() == 4) {
			return null;
		}
		Canvas style = createStyle();
		return context.renderWithStyle(style, pathBuilder);
	}

	private static void addIfNotEmpty(ShapeGroup pathBuilder, PathFigure subPath) {
		if (subPath.getSegmentCount() > 0) {
			pathBuilder.addFigure(subPath);
		}
	}

	public List<PathCommand> getCommands() {
		return commands;
	}

	public double getScaleFactor() {
		return scaleFactor;
	}

	public void setScaleFactor(double value) {
		scaleFactor = value;
	}

	public double getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(double value) {
		strokeWidth = value;
	}

	public boolean isIncludeStart() {
		return includeStart;
	}

	public void setIncludeStart(boolean value) {
		includeStart = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int value) {
		type = value;
	}
}
