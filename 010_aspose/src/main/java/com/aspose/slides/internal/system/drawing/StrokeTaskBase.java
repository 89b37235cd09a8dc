/*
 * Runs a stroke operation asynchronously. Subclasses supply applyStroke. createStrokeTask wraps
 * the cap, threshold, progress, callback and state arguments in a StrokeTask and hands it to
 * TaskRunner.execute. bindStrokeTask passes an AsyncResult back to TaskRunner.complete together
 * with this object.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.convert.Identifier;

public abstract class StrokeTaskBase extends AsyncDelegate {
  public abstract void applyStroke(int startCap, int endCap, int threshold, Identifier progress);
  public final AsyncResult createStrokeTask(final int startCap, final int endCap, final int threshold, final Identifier progress, AsyncCallback callback, Object propagatedState) {
    // This object is passed as both of the first two StrokeTask arguments, and the AsyncResult
    // from TaskRunner is returned unchanged.
    return com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner.execute(new StrokeTask(this, this, callback, propagatedState, startCap, endCap, threshold, progress));
  }
  public final void bindStrokeTask(AsyncResult result) {
    com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner.complete(this, result);
  }
}
