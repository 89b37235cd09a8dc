package com.belvovio.parser.internal.pathtrace;

import com.belvovio.parser.internal.chart.render.core.internal.drawing.GraphicsPath;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.PathSettings;
import com.belvovio.parser.internal.chart.render.core.internal.geometry.GeometryUtils;
import com.belvovio.parser.internal.chart.render.core.internal.geometry.LineEquation;
import com.belvovio.parser.internal.chart.render.core.internal.geometry.LineSegment;
import com.belvovio.parser.internal.chart.render.core.internal.layout.PathDecomposer;
import com.belvovio.parser.internal.chart.render.core.internal.layout.Renderer;
import com.belvovio.parser.internal.chart.render.core.internal.measure.TangentSolver;
import com.belvovio.parser.internal.chart.render.core.internal.pathmodel.PathPoint;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.core.internal.vectors.Tangent;

import java.util.Iterator;
import java.util.List;

/**
Обрабатывает общую логику path-trace
 */
abstract class PathTracerBase<TCtx extends PathContext> extends EmailsProduct {
    /**
     * Настройки пути {@link PathSettings}
     * <br/>
     */
    protected final PathSettings settings;

    protected PathTracerBase(Renderer renderer, PathSettings settings) {
        super(renderer);
        this.settings = settings;
    }

    /**
     * Шаг с учётом масштаба
     */
    protected float getScaledSpacing() {
        // This is compared with the minimum spacing to decide whether the step size is doubled.
        return spacingInfo.getSpacing() * settings.getScaleFactor();
    }

    /**
     Возвращает базовый путь для работы с curve
     <p></p>
     * Для {@link CircularPathTracer} это {@link PathSettings#getCircularPath()}
     * </br>
     * Для {@link AdaptivePathTracer} это {@link PathSettings#getAdaptivePath()}
     */
    protected abstract GraphicsPath createBasePath();

    /**
     * Создается специфический контекст
     * @return TCtx
     */
    protected abstract TCtx createContext();

    /**
     * Заполняет контекст
     * @return контекст
     */
    protected TCtx createInitializedContext() {
        // The cast on return relies on createContext yielding the subclass's context type.
        PathContext state = createContext(); //создает контекст

        state.workingPath = (GraphicsPath) createBasePath().deepClone(); //копирует базовый путь
        // The clone is flattened, not the path returned by createBasePath.
        state.workingPath.flatten(); //сглаживает кривую
        initSegments(state); //разбивает curve контуры на сегменты
        // This needs the segment lines from initSegments. Example: a lowest crossing at y = -3
        // gives 3.
        float maxPos = computeMinDistance(state);
        // Negated distance, e.g. -3; it is used as the y of the step offset in computeStepPoint
        // callers.
        state.offset = -maxPos;
        float adjustment = getScale();
        // The radius uses the scale before any doubling, e.g. 3 * unit factor 2 * scale 1 = 6.
        state.radius = maxPos * unitConverter.getFactor() * adjustment;
        // When the scaled spacing reaches the minimum, the step is twice the scale; otherwise it
        // equals the scale.
        if (getScaledSpacing() >= spacingInfo.getMinSpacing()) {
            adjustment = 2.f * adjustment;
        }
        state.stepSize = adjustment;
        return (TCtx) state;
    }

    protected float getScale() {
        float scale = this.settings.getScaleFactor();
        // A zero or negative scale factor falls back to 1, so it cannot zero or negate radii and
        // steps.
        if (scale <= 0) {
            scale = 1;
        }
        return scale;
    }

    /**
     * Радиус отсечения с учётом масштаба
     * @return float
     */
    private float getSearchRadius() {
        float adjustment = getScale();
        // Example: clip radius 4, unit factor 2, scale 1 gives 8.
        return settings.getClipRadius() * unitConverter.getFactor() * adjustment;
    }

    protected void updateLastPoint(TCtx state, float nx, float ny) {
        state.lastX = nx;
        state.lastY = ny;
        // Once started is set it is never cleared here. A zero radius never sets it from this
        // check.
        if (!state.started) {
            if (state.radius != 0 && GeometryUtils.distance(state.originX, state.originY, nx, ny) > state.radius) {
                state.started = true;
            }
        }
    }

    /**
     * Hook for subclasses; false makes appendPoint skip clipping and start the path at the origin.
     */
    protected boolean shouldContinue(TCtx state) {
        return true;
    }

    protected void appendPoint(TCtx state) {
        // This must read the first collected point before clipping may remove it.
        storeStartPoint(state);
        PointF endPointBase = new PointF(state.originX, state.originY);
        float radius = getSearchRadius();
        // A zero search radius leaves the move-to at the origin.
        if (radius != 0 && shouldContinue(state)) {
            //Получаем крайние точки кривой
            if (state.hitPoint == null) {
                Iterator<PathPoint> pathIterator = state.points.pointIterator();
                if (pathIterator.hasNext()) {
                    PathPoint path = pathIterator.next();

                    PointF firstPoint = path.getPoint();
                    endPointBase = clipSegmentPoint(radius, endPointBase, firstPoint, pathIterator);
                }
            } else {
                endPointBase = clipSegmentPoint(radius, endPointBase, state.hitPoint, null);
            }
        }

        // Inserted first so the path begins at the clipped point, or at the origin, ahead of the
        // collected lines.
        state.points.insertFirst(PathPoint.moveTo(endPointBase.getX(), endPointBase.getY()));
    }

    private void storeStartPoint(TCtx state) {
        PointF point;
        // Запоминаем стартовую точку
        {
            // With no collected points startPoint keeps its previous value.
            Iterator<PathPoint> pathIterator = state.points.pointIterator();
            if (pathIterator.hasNext()) {
                PathPoint path = pathIterator.next();
                point = path.getPoint();
                // Рассчитываем стартовую точку, преобразованную относительно центра
                float[] ptRes = pointTransformer.apply(state.originX, state.originY, point.getX(), point.getY());
                state.startPoint = new PointF(ptRes[0], ptRes[1]);
            }
        }
    }

    /**
     * Returns the point at distance radius from endPointBase toward point. When radius covers the
     * whole segment, the first collected point is removed through the iterator.
     */
    private PointF clipSegmentPoint(float radius, PointF endPointBase, PointF point, Iterator<PathPoint> pathIterator) {
        PointF intersectionPoint;
        LineEquation segmentLine = new LineEquation(endPointBase, point);
        intersectionPoint = GeometryUtils.pointAlongLine(segmentLine, endPointBase, point, radius);

        // A negative radius never removes a point.
        if (radius > 0) {
            float segmentLength = GeometryUtils.length(endPointBase, point);

            if (radius >= segmentLength) {
                if (pathIterator != null) {
                    pathIterator.remove();
                }
            }
        }

        return intersectionPoint;
    }

    @Override
    protected PaletteChunk createState() { return createInitializedContext(); }

    @Override
    protected void appendPoint(PaletteChunk state) { appendPoint((TCtx)state); }

    @Override
    protected void processPoint(PaletteChunk state) { processPoint((TCtx)state); }

	protected abstract void processPoint(TCtx state);

    @Override
    protected void onEnd(PaletteChunk state) { onEnd((TCtx)state); }

    @Override
    protected void onStart(PaletteChunk state) { onStart((TCtx)state); }

    @Override
    protected void updateLastPoint(PaletteChunk state, float nx, float ny) { updateLastPoint((TCtx)state, nx, ny); }

	/**
	 * Final no-ops, so subclasses cannot hook start or end of a trace.
	 */
	protected final void onStart(TCtx state) {
	}

	protected final void onEnd(TCtx state) {
	}

	private void initSegments(PathContext state) {
        SegmentCollector collector = new SegmentCollector();
        // Splits the flattened working path into segments, their line pieces and per-segment
        // flags.
        PathDecomposer.decompose(state.workingPath, collector);
        state.segments = collector.getSegments();
        state.segmentLines = collector.getSegmentLines();
        state.segmentFlags = collector.getSegmentFlags();
    }

    /**
     * Intersects the line x = 0, through (0,0) and (0,1), with every line piece and with the gap
     * between consecutive segments. It keeps the most negative y and returns its absolute value,
     * or 0 when nothing crosses below y = 0.
     */
    private float computeMinDistance(PathContext state) {
        float closestDistance = 0;

        LineEquation hRay =  new LineEquation(new PointF(0,0), new PointF(0,1));
        for (int segmentIndex = 0; segmentIndex < state.segmentLines.size(); segmentIndex++) {
            List<LineSegment> lines = state.segmentLines.get(segmentIndex);
            for (LineSegment line : lines) {
                LineEquation orthSegmentLine = new LineEquation(line.getStart(), line.getEnd());
                PointF tipPoint = hRay.intersect(orthSegmentLine);

                // The 0.01 tolerance accepts crossings at piece ends lost to rounding.
                if (tipPoint != null && GeometryUtils.isValid(tipPoint) && tipPoint.getY() < closestDistance && line.contains(tipPoint, 0.01f)) {
                    closestDistance = tipPoint.getY();
                    state.reversed = state.segmentFlags.get(segmentIndex);
                }
            }

            if (segmentIndex > 0) {
                List<LineSegment> previousLines = state.segmentLines.get(segmentIndex - 1);
                if (!previousLines.isEmpty() && !lines.isEmpty()) {
                    LineSegment lastLine = previousLines.get(previousLines.size() - 1);
                    LineSegment firstLine = lines.get(0);
                    LineSegment bridge = new LineSegment(lastLine.getEnd(), firstLine.getStart());
                    LineEquation bridgeLine = new LineEquation(bridge.getStart(), bridge.getEnd());
                    PointF intersection = hRay.intersect(bridgeLine);
                    if (intersection != null && GeometryUtils.isValid(intersection) && intersection.getY() < closestDistance && bridge.contains(intersection, 0.01f)) {
                        closestDistance = intersection.getY();
                        // A crossing in the gap between segments clears reversed.
                        state.reversed = false;
                    }
                }
            }
        }

        // Example: crossings at y = -1 and y = -3 return 3.
        return Math.abs(closestDistance);
    }

	/**
	 * Рассчитать точку
	 *
	 * @param x          Абсцисса
	 * @param y          Ордината
	 * @param directPoint    PointF Смещение, которое поворачивается по касательной в точке.
	 * @return PointF Повёрнутая точка относительно центра.
	 */
	protected PointF computeStepPoint(PathContext state, float x, float y, PointF directPoint) {
        {
            float cx = state.originX;
            float cy = state.originY;
            float[] pt = {x, y};
            // (x, y) only selects the tangent; the result is placed around the origin, not around
            // (x, y).
            float[] ptRes = pointTransformer.apply(cx, cy, pt[0], pt[1]);
            Tangent dist = TangentSolver.create(spacingInfo).tangentAt(ptRes[0], ptRes[1]);
            // The tangent is negated and scaled by stepSize. Example: origin (0,0), tangent (1,0),
            // stepSize 2, directPoint (0,-3) give dh = -2, dv = 0 and the point (0,6).
            float dh = -dist.x * state.stepSize;
            float dv = -dist.y * state.stepSize;
            // Рассчитываем точку, повёрнутую по касательной
            return new PointF(rotateX(cx, dh, dv, directPoint.getX(), directPoint.getY()),
                    rotateY(cy, dh, dv, directPoint.getX(), directPoint.getY()));
        }
    }

    /**
     * Multiplies (ux, uy) by (dh, dv) as a rotation-and-scale, then shifts by the center.
     */
    private float rotateX(float cx, float dh, float dv, float ux, float uy) {
        return cx + ux * dh - uy * dv;
    }

    private float rotateY(float cy, float dh, float dv, float ux, float uy) {
        return cy + uy * dh + ux * dv;
    }

	/**
	 * Рассчитать угол дуги
	 *
	 * @param x1 Абсцисса предыдущей точки
	 * @param y1 Ордината предыдущей точки
	 * @param x2 Абсцисса текущей точки
	 * @param y2 Ордината текущей точки
     * 		 * <br/>
	 * @return Значение, полученное из точек
	 */
	protected float computeArcAngle(PathContext state, float x1, float y1, float x2, float y2) {
		// Получаем уравнение прямой
        LineEquation mainLine = new LineEquation(new PointF(x1, y1), new PointF(x2, y2));
		// Создаем текущий отрезок
        LineSegment segmentLine = new LineSegment(x1, y1, x2, y2);

		// Центр окружности
        double aa = state.originX;
        // Returns the angle from the current point to the first root that lies on the segment, and
        // stores that root in hitPoint. It returns 0 and leaves hitPoint untouched when no root
        // lies on the segment, so a true zero angle and a miss look the same to callers.
        double bb = state.originY;
        // Радиус окружности
        double cc = state.radius;
        //Пересечение прямой с окружностью ищем как корни квадратного уравнения
        if (mainLine.isVertical()) {
            //Если прямая строго вертикальная, x известен, ищем y
			//y² - (2*bb)*y + bb² + xx² - 2*xx*aa + aa² - cc² = 0
            double xx = x2;
            // A null result means the vertical line misses the circle.
            double[] roots = GeometryUtils.solveQuadratic(1,
					(-2 * bb),
					(bb * bb) + (xx * xx) - (2 * xx * aa) + (aa * aa) - (cc * cc));
            if (roots == null) {
				return (float) 0;
			}

            // The first root is tried first, so when both lie on the segment the first one wins.
            double yy = roots[0];

            if (segmentLine.contains(new PointF((float) xx, (float) yy), 0.01f)) {
				//Проверяем, что полученная точка действительно лежит на отрезке
				//По полученным значениям формируем точку
				state.hitPoint = new PointF((float) xx, (float) yy);
				//Рассчитываем угол между двумя точками
                return GeometryUtils.angleBetween((float) (x2 - aa), (float) (y2 - bb), (float) (xx - aa), (float) (yy - bb));
			} else {
				//Если мы получили только 1 корень, то можно сразу возвращать 0
				if (roots.length < 2) {
					return (float) 0;
				}

				double yy2 = roots[1];

                if (segmentLine.contains(new PointF((float) xx, (float) yy2), 0.01f)) {
					state.hitPoint = new PointF((float) xx, (float) yy2);
                    return GeometryUtils.angleBetween((float) (x2 - aa), (float) (y2 - bb), (float) (xx - aa), (float) (yy2 - bb));
				} else {
					return (float) 0;
				}
			}
		} else {
			//Если прямая не вертикальная
			//Считаем угловой коэффициент k = -A / B
            double k = (-1 * mainLine.coefA) / mainLine.coefB;
            //Смещение прямой относительно центра окружности: m = (-C / B) - bb
            double m = (-1 * mainLine.coefC) / mainLine.coefB - bb;
            //Получаем формулу для вычисления решений
			//(1 + k²)xx² + (2 * k * m - 2 * aa)xx + (aa² + m² - cc²) = 0
            double[] roots = GeometryUtils.solveQuadratic(1 + (k * k),
					((2 * k) * m) - (2 * aa),
					(aa * aa) + (m * m) - (cc * cc));

			// A null result means the line misses the circle.
			if (roots == null) {
				return (float) 0;
			}

			double xx = roots[0];
            // y is taken from the line at the root's x, rounded to float.
            double yy = mainLine.getY((float) xx);

            if (segmentLine.contains(new PointF((float) xx, (float) yy), 0.01f)) {
				//Проверяем, что полученное значение действительно лежит на отрезке
				//Подставляем полученный x и вычисляем y
				//По полученным значениям формируем точку
				state.hitPoint = new PointF((float) xx, (float) yy);
                //Рассчитываем угол между двумя точками
                return GeometryUtils.angleBetween((float) (x2 - aa), (float) (y2 - bb), (float) (xx - aa), (float) (yy - bb));
			} else {
				//Если мы получили только 1 корень, то можно сразу возвращать 0
				if (roots.length < 2) {
					return (float) 0;
				}

				xx = roots[1];
                yy = mainLine.getY((float) xx);

                if (segmentLine.contains(new PointF((float) xx, (float) yy), 0.01f)) {
					state.hitPoint = new PointF((float) xx, (float) yy);
                    return GeometryUtils.angleBetween((float) (x2 - aa), (float) (y2 - bb), (float) (xx - aa), (float) (yy - bb));
				} else {
					return (float) 0;
				}
			}
		}
	}


}
