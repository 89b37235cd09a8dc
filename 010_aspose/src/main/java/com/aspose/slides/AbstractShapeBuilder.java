/*
 * Runs a shape build asynchronously. beginBuild wraps this builder, the callback, the state and
 * the shape in a ShapeBuildTask and hands it to TaskRunner. endBuild passes the returned result to
 * TaskRunner.checkTask, and subclasses supply buildShape.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;

abstract class AbstractShapeBuilder extends AsyncDelegate {
    public abstract void buildShape(Shape shape);

    public final AsyncResult beginBuild(Shape shape, AsyncCallback callback, Object state) {
        ShapeBuildTask task = new ShapeBuildTask(this, this, callback, state, shape);
        return TaskRunner.execute(task);
    }

    public final void endBuild(AsyncResult result) {
        TaskRunner.checkTask(this, result);
    }
}
