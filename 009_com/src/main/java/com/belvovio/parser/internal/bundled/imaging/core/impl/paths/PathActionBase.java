/*
 * Base for helpers that change one TIFF frame in place. The frame is fixed at construction and is
 * never null. applyAction runs a callback on each Bezier knot record of the frame's path resources
 * and then writes the list back. runDetached runs an action while the frame's canvas is removed
 * and puts the canvas back afterwards. Subclasses combine these two helpers and reach the frame
 * through getFrame.
 */
package com.belvovio.parser.internal.bundled.imaging.core.impl.paths;

import com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.pathresources.PathResource;
import com.belvovio.parser.internal.bundled.imaging.core.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions;
import com.belvovio.parser.internal.bundled.imaging.core.impl.operators.Operators;
import com.belvovio.parser.internal.imaging.pixels.IPixelWriter;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.bundled.imaging.core.system.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.bundled.imaging.core.system.collections.Generic.ItemList;

import java.util.Iterator;

public abstract class PathActionBase
{
    /**
     * Set once in the constructor after the null check, so later methods use it without checking
     * again.
     */
    private final TiffFrame frame;

    protected PathActionBase(TiffFrame frame)
    {
        if (frame == null)
        {
            throw new ArgumentNullException2("frame");
        }

        this.frame = frame;
    }

    protected final TiffFrame getFrame()
    {
        return this.frame;
    }

    protected final void applyAction(Callback<BezierKnotRecord> action)
    {
        // Checked before the path resources are read, so a null action leaves the frame untouched.
        if (action == null)
        {
            throw new ArgumentNullException2("action");

        }

        // The callback may change records inside this list in place. The same list is then set
        // back on the frame, which also happens when the list is empty.
        ItemList pathResources = this.frame.getPathResources();
        forEachBezierKnot(pathResources, action);
        this.frame.setPathResources(pathResources);
    }

    /**
     * If action throws, the frame's canvas is still restored. A null action fails only after the canvas
     * has already been cleared.
     */
    protected final void runDetached(Actions.Action0 action)
    {
        // The canvas is detached while the action runs and restored afterwards.
        IPixelWriter canvas = this.frame.getCanvas();
        this.frame.setCanvas((IPixelWriter)null);
        try
        {
            action.invoke();
        }
        finally
        {
            this.frame.setCanvas(canvas);
        }
    }

    /**
     * Visits records in list order, one path resource after another. Resources whose paths are
     * null are skipped, and records that are not BezierKnotRecord instances are passed over.
     */
    private static void forEachBezierKnot(IEnumerable<PathResource> pathResources, Callback<BezierKnotRecord> action)
    {
        Iterator iterator = pathResources.getGenericEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                PathResource pathResource = (PathResource)iterator.next();
                if (pathResource.getPaths() != null)
                {
                    Iterator iterator2 = pathResource.getPaths().getEnumerator();
                    try
                    {
                        while (iterator2.hasNext())
                        {
                            VectorPathRecord vectorPath = (VectorPathRecord)iterator2.next();
                            if (Operators.is(vectorPath, BezierKnotRecord.class))
                            {
                                action.invoke((BezierKnotRecord)vectorPath);
                            }
                        }
                    }
                    finally
                    {
                        // Disposed in a finally block, and only when it implements Disposable, so
                        // the inner enumerator is released even if the action throws.
                        if (Operators.is(iterator2, Disposable.class))
                        {
                            ((Disposable)iterator2).dispose();
                        }
                    }
                }
            }
        }
        finally
        {
            // The outer enumerator follows the same rule, so it is released after any failure in
            // the nested loop.
            if (Operators.is(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
    }
}
