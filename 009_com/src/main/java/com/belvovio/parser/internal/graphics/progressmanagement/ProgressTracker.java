/*
 * Holds an integer progress value and passes stage notifications to registered ProgressTask
 * handlers. A caller builds a tracker with create, registers handlers through setEventHandler, and
 * then calls notifyStage for each stage. notifyStage records the stage and bumps an event count,
 * and invokeHandler then calls handler.reportProgress with the tracker itself, so a handler can
 * read getProgress. A RuntimeException from the handler is printed to the console and becomes a
 * false return rather than propagating.
 */
package com.belvovio.parser.internal.graphics.progressmanagement;

import com.belvovio.parser.internal.c.a.i.t.util2.Console;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.ProgressTask;
import com.belvovio.parser.internal.runtime.MulticastDelegate;

import java.util.List;

public class ProgressTracker
{
        private ProgressKind currentStage;
    private int eventCount;
    private ProgressTask handler;
    private int progress;
    /**
     * The anonymous subclass's instance initializer assigns handler a ChainedProgressHandler built
     * over invocationList, once, while the tracker's field initializers run during construction.
     */
    private final MulticastDelegate<ProgressTask> chainedHandler = new MulticastDelegate<ProgressTask>()
                        {
                        {
                        handler = new ChainedProgressHandler(invocationList);

          }};
    private ProgressTask eventHandler;

    ProgressTracker(int progress)
    {
                                    this.progress = progress;
    }

    public static ProgressTracker create(int progress)
    {
                    return new ProgressTracker(progress);
    }


    public final int getProgress()
    {
        return progress;
    }
    public final void setProgress(int value)
    {
        progress = value;
    }
    public ProgressTask getEventHandler()
    {
        return eventHandler;
    }

    /**
     * Returns true when no handler is set or the handler returns normally, and false when it
     * throws a RuntimeException; the count and stage are updated first either way.
     */
    public boolean notifyStage(ProgressKind stage)
    {
                     eventCount = eventCount + 1;
      currentStage = stage;
      return this.invokeHandler();
    }

    /**
     * A null value is ignored and leaves the previous eventHandler in place; a non-null value
     * becomes what getEventHandler returns and is also passed to chainedHandler.combine.
     */
    public final void setEventHandler(ProgressTask value)
    {
                    if (value != null)
                                    {
                                                    eventHandler = value;
                                                    chainedHandler.combine(value);
                                    }
    }

    private boolean invokeHandler()
    {
                   if (this.handler != null)
                                   {
                                                   try
                                                   {
                                                                   this.handler.reportProgress(this);
                                                   }
                                                   catch (RuntimeException exception)
                                                   {
                                                                   Console.writeLine(StringHelper.concatAll(new String[] {
                                                                     "FYI - Custom progress event handler caused exception ", exception.getMessage()
                                                                                 }));
                                                                   // This false is the only way a handler failure
                                                                   // reaches notifyStage's caller; other Throwables,
                                                                   // such as Errors, are not caught here.
                                                                   return false;
                                                   }
                                   }
                   return true;
    }



    private static class ChainedProgressHandler extends ProgressTask
    {
                        private final List<ProgressTask> handlers;

            ChainedProgressHandler(List<ProgressTask> list)
            {
                                handlers = list;
            }

            @Override
            public void reportProgress(ProgressTracker progressTracker)
            {
                            // Handlers run in list order against the same tracker, and a
                            // RuntimeException from one skips the rest and propagates to the
                            // caller.
                            for (ProgressTask pt : this.handlers)
                                    {
                                            pt.reportProgress(progressTracker);
                                    }
            }
    }
}
