package com.belvovio.parser.internal.thirdparty.libs.pd.internal.progress;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.ListenerList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageOperation;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Debug;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;

import java.util.List;

/**
 * Class for reporting data processing progress.
 */
public class ProgressReporter {

    private ProgressEventType eventType;
    private int eventCount;
    private int percent;
    private ImageOperation sink;
    /**
     * Field initializers run in declaration order; sink has no initializer of its own, so this
     * assignment stands and sink is never null, even before any listener is added.
     */
    private final ListenerList<ImageOperation> listeners = new ListenerList<ImageOperation>() {
        {
            ProgressReporter.this.sink = new ProgressReporter.ListenerGroup(this.invocationList);
        }
    };
    private ImageOperation listener;

    /**
     * The percent is stored as given, without any range check.
     */
    ProgressReporter(int percent) {
        this.percent = percent;
    }

    public static ProgressReporter create(int percent) {
        return new ProgressReporter(percent);
    }

    /**
     * Gets the progress percent of the current operation.
     *
     * @return The progress percent.
     */
    public final int getPercent() {
        return this.percent;
    }

    /**
     * Sets the progress percent of the current operation.
     *
     * @param percent The progress percent.
     */
    public final void setPercent(int percent) {
        this.percent = percent;
    }

    /**
     * Gets the listener associated with the current instance.
     *
     * @return The <see cref="ImageOperation"/>.
     */
    public ImageOperation getListener() {
        return this.listener;
    }

    /**
     * Reports the progress with the specified event kind.
     * @param eventType Type of the event.
     * @return Returns <c>true</c> if sink is not set or sink handled event without an exception; <c>false</c> otherwise.
     */
    public boolean report(ProgressEventType eventType) {
        // The count and type are updated before the sink runs, so listeners see the event being
        // reported.
        this.eventCount++;
        this.eventType = eventType;
        return this.invokeSink();
    }

    /**
     * Adds the listener to process progress events.
     *
     * @param listener The listener is an instance of <see cref="ImageOperation"/>.
     */
    public final void addListener(ImageOperation listener) {
        // Null is ignored; getListener returns the most recently added listener, and every added
        // listener stays in the group.
        if (listener != null)
        {
            this.listener = listener;
            this.listeners.add(listener);
        }
    }

    /**
     * A RuntimeException from one listener skips the remaining listeners for this event and makes
     * report return false; Errors still propagate.
     */
    private boolean invokeSink() {
        if (this.sink != null) {
            try {
                this.sink.apply(this);
            } catch (RuntimeException e) {
                Debug.writeLine(Strings.concat("FYI - Custom progress event handler caused exception ", e.getMessage()));
                return false;
            }
        }
        return true;
    }

    /**
     * Calls listeners in list order, using the list it was given rather than a snapshot of it.
     */
    private static class ListenerGroup extends ImageOperation {

        private final List<ImageOperation> listeners;

        ListenerGroup(List<ImageOperation> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void apply(ProgressReporter report) {
            for (ImageOperation listener : this.listeners) {
                listener.apply(report);
            }
        }

    }

}
