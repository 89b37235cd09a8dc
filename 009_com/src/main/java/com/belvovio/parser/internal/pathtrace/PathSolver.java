package com.belvovio.parser.internal.pathtrace;

import com.belvovio.parser.internal.chart.render.core.internal.drawing.PathSettings;
import com.belvovio.parser.internal.chart.render.core.internal.pathmodel.PathSource;
import com.belvovio.parser.internal.drawing.pen.PointF;

/**
 Основной интерфейс взаимодействия с PathSolver'ом.
 Интерфейс позволяет сгенерировать некоторый путь для path-renderer
 */
public interface PathSolver {
    /**
     * Result of trace: the start and end points, the source it was built from and the path
     * settings used.
     */
    class SolveResult {
        public PointF endPoint;
        public PathSource origin;
        public PathSettings transform;
        public PointF startPoint;
    }

    /**
     Попытаться построить путь

     @param origin базовые данные для расчёта
     @return результат построения пути
     */
    SolveResult trace(PathSource origin);
}
