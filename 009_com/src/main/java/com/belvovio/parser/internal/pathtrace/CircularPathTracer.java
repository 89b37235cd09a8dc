/*
 * Traces a path point by point and rotates the settings' circular path, which is also the base
 * path the contexts are built from, by the arc angle where a step crosses the context radius.
 * Points on the radius restart the collected points, and points outside it are appended.
 * updateLastPoint then records each point for the next step.
 */
package com.belvovio.parser.internal.pathtrace;

import com.belvovio.parser.internal.chart.render.core.internal.drawing.GraphicsPath;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.Matrix;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.PathSettings;
import com.belvovio.parser.internal.chart.render.core.internal.geometry.GeometryUtils;
import com.belvovio.parser.internal.chart.render.core.internal.layout.Renderer;
import com.belvovio.parser.internal.chart.render.core.internal.pathmodel.PathPoint;
import com.belvovio.parser.internal.chart.render.core.internal.pathmodel.PathSource;

/**
 Обработка кругового пути
 */
public class CircularPathTracer extends PathTracerBase {
	public CircularPathTracer(Renderer renderer, PathSettings settings) {
		super(renderer, settings);
	}

	@Override
    protected PathContext createContext() {
		return new PathContext();
	}

    @Override
    protected void processPoint(PaletteChunk state) {
        processPoint((PathContext) state);
    }

    @Override
	protected void processPoint(PathContext state) {
		float nx = state.currentPoint[0];
		float ny = state.currentPoint[1];
		float ox = state.lastX;
		float oy = state.lastY;

		// Рассчитаем расстояние до центра рендеринга
		double range = GeometryUtils.distance(state.originX, state.originY, nx, ny);

		// Points closer than scale factor times unit factor change nothing except the last point.
		if (!(range < settings.getScaleFactor() * unitConverter.getFactor())) {
			// Если расстояние совпало с заданным, то рисуем
			if (range == state.radius) {
				// Any earlier points are dropped, so the path restarts at the point lying exactly
				// on the circle.
				state.points.clear();
				state.points.append(PathPoint.lineTo(nx, ny));
				state.started = true;

				// Если расстояние больше заданного
			} else if (range > state.radius) {
				state.points.append(PathPoint.lineTo(nx, ny));
				state.started = true;

				// Рассчитаем угол, на который необходимо повернуть путь
				if (state.originX != ox || state.originY != oy) {
					float angle = computeArcAngle(state, ox, oy, nx, ny);
					if (angle != 0) {
						Matrix matrix = new Matrix();
						matrix.rotate((float) Math.toDegrees(angle));
						settings.getCircularPath().transform(matrix);
						state.appliedSettings = settings;
					}
				}
			}
		}

		updateLastPoint(state, nx, ny);
	}

    @Override
    public PathSolver.SolveResult trace(PathSource origin) {
        return super.trace(origin);
    }

    @Override
    protected GraphicsPath createBasePath() {
        return settings.getCircularPath();
    }
}
