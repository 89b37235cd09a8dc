/*
 * Traces a path point by point and turns a copy of the adaptive path from settings around a circle
 * whose radius comes from the base path. PathTracerBase builds the StepContext and later clips its
 * start point. createShortStepContext and getScale react when the scaled spacing is below the
 * minimum. Reduced contexts append points almost freely; others compare each point with the radius
 * and rotate on outward steps.
 */
package com.belvovio.parser.internal.pathtrace;

import com.belvovio.parser.internal.chart.render.core.internal.drawing.Matrix;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.PathSettings;
import com.belvovio.parser.internal.chart.render.core.internal.geometry.GeometryUtils;
import com.belvovio.parser.internal.chart.render.core.internal.layout.Renderer;
import com.belvovio.parser.internal.chart.render.core.internal.pathmodel.PathPoint;
import com.belvovio.parser.internal.chart.render.core.internal.pathmodel.PathSource;
import com.belvovio.parser.internal.drawing.pen.PointF;

/**
 Обработка адаптивного пути

 @see StepContext
 */
public class AdaptivePathTracer extends PathTracerBase {
    public AdaptivePathTracer(Renderer renderer, PathSettings settings) {
        super(renderer, settings);
    }

    @Override
    protected PathContext createInitializedContext() {
        return createShortStepContext();
    }

    @Override
    protected PathContext createContext() {
        return createStepContext();
    }

    @Override
    protected void processPoint(PaletteChunk state) {
        processAdaptivePoint((StepContext) state);
    }

    @Override
    protected PaletteChunk createState() {
        return createShortStepContext();
    }

    @Override
    public PathSolver.SolveResult trace(PathSource origin) {
        return super.trace(origin);
    }

    protected StepContext createStepContext() {
        return new StepContext();
    }

    /**
     * createInitializedContext calls createContext, so the cast holds. The reduced flag is set
     * when twice the scaled spacing is under the minimum: for example spacing 1, scale 1 and
     * minimum 3 give 2 < 3.
     */
    protected StepContext createShortStepContext() {
        StepContext state = (StepContext) super.createInitializedContext();
        if (2 * getScaledSpacing() < spacingInfo.getMinSpacing()) {
            state.reduced = true;
        }
        return state;
    }

    @Override
    protected float getScale() {
        float adjustment = super.getScale();
        //Уменьшаем шаг вдвое, если он меньше минимального (только при неотрицательном шаге).
        if (spacingInfo.getSpacing() >= 0) {
            if ((adjustment * spacingInfo.getSpacing()) < spacingInfo.getMinSpacing()) {
                adjustment = adjustment / 2;
            }
        }
        return adjustment;
    }

    protected boolean allowsSmallStep(StepContext state) {
        // False only for a reduced context with non-negative spacing; appendPoint then skips
        // clipping and starts the path at the origin.
        return !(state.reduced && spacingInfo.getSpacing() >= 0);
    }

    @Override
    protected boolean shouldContinue(PathContext state) {
        return allowsSmallStep((StepContext) state);
    }

    @Override
    protected void processPoint(PathContext state) {
        processAdaptivePoint((StepContext) state);
    }

    protected void processAdaptivePoint(StepContext state) {
        float nx = state.currentPoint[0];
        float ny = state.currentPoint[1];
        float ox = state.lastX;
        float oy = state.lastY;

        //Расстояние от центра до текущей точки
        double range = GeometryUtils.distance(state.originX, state.originY, nx, ny);
        // Reduced mode keeps every point except, with negative spacing, those inside the radius.
        // Otherwise points nearer than scale factor times unit factor are ignored.
        if (state.reduced) {
            if (!(spacingInfo.getSpacing() < 0 && range < state.radius)) {
                state.points.append(PathPoint.lineTo(nx, ny));
                state.started = true;
            }
        } else if (!(range < settings.getScaleFactor() * unitConverter.getFactor())) {
			//Если расстояние совпало с заданным, то рисуем
			if (range == state.radius) {
                // Only reversed paths restart here; a non-reversed point exactly on the radius
                // adds nothing.
                if (state.reversed) { //Очищаем точки и добавляем текущую.
                    state.points.clear();
                    state.points.append(PathPoint.lineTo(nx, ny));
                    state.started = true;
                }
            }
			//Если расстояние больше заданного
			else if (range > state.radius) {
                if (state.reversed) {
                    // With directPoint (0, offset) the result is (originX - offset*dv, originY +
                    // offset*dh), where dh and dv are the negated tangent at the point times
                    // stepSize.
                    PointF altPoint = computeStepPoint(state, nx, ny, new PointF(0, state.offset));
					//Очищаем точки
                    state.points.clear();
					//Добавляем промежуточную точку
					//Only if it's not equal to previous point
                    {
                        PointF lastPointF = new PointF(state.lastX, state.lastY);
                        // The 0.01 tolerance drops a step point that would repeat the previous
                        // vertex.
                        if (!GeometryUtils.approxEquals(altPoint, lastPointF, 0.01f)) {
                            state.points.append(PathPoint.lineTo(altPoint.getX(), altPoint.getY()));
                        }
                    }
                    state.points.append(PathPoint.lineTo(nx, ny));
                    state.started = true;
                } else {
                    state.points.append(PathPoint.lineTo(nx, ny));
                    state.started = true;

                    // Рассчитаем угол, на который необходимо повернуть путь
                    if (state.originX != ox || state.originY != oy) {
                        float angle = computeArcAngle(state, ox, oy, nx, ny);
                        // Zero means no crossing on the segment, so nothing rotates; otherwise the
                        // settings' own adaptive path is rotated.
                        if (angle != 0) {
                            Matrix matrix = new Matrix();
                            matrix.rotate((float) Math.toDegrees(angle));
                            settings.getAdaptivePath().transform(matrix);
                            state.appliedSettings = settings;
                        }
                    }
                }
            }
        }
        // Runs for every point, ignored ones included, so the next previous point and the started
        // flag stay current.
        updateLastPoint(state, nx, ny);
    }
}
