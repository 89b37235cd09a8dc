package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.common.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DeepCloneable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Layout of an artifact: content, borders, margin and visibility. Visible and locked start false
 * and the margin starts at 0.
 */
public final class ArtifactBox implements DeepCloneable
{
    /// <summary>
    /// Artifact content
    /// </summary>
    private TextState content;
    private boolean visible;

    /// Whether the artifact can be moved, resized, or deleted using the user interface.
    ///
    private boolean locked;

    /// Amount to reserve around the artifact when determining its margins
    ///
    private double marginWidth;

    /// <summary>
    /// Left border of an artifact
    /// </summary>
    private PageItemCollection leftBorder;

    /// <summary>
    /// Right border of an artifact
    /// </summary>
    private PageItemCollection rightBorder;

    /// <summary>
    /// Top border lines of an artifact (if any)
    /// </summary>
    private PageItemCollection topBorder;

    /// <summary>
    /// Inner artifacts (if any)
    /// </summary>
    private List<PdfRectangle> artifacts;

    private static final ContentOperatorSet propertyNames = new ContentOperatorSet("Margin");


    /// <summary>
    /// Visibility of an artifact
    /// </summary>
    public final boolean isVisible()
    {
        return visible;
    }

    public final void setVisible(boolean value)
    {
        visible = value;
    }

    /// <summary>
    /// Whether the artifact can be moved, resized, or deleted using the user interface.
    /// </summary>
    final boolean isLocked()
    {
        return locked;
    }

    final void setLocked(boolean value)
    {
        locked = value;
    }

    /// <summary>
    /// Amount to reserve around the artifact when determining its margins
    /// </summary>
    final double getMarginWidth()
    {
        return marginWidth;
    }

    final void setMarginWidth(double value)
    {
        marginWidth = value;
    }

    /// <summary>
    /// Left border of an artifact
    /// </summary>
    final PageItemCollection getLeftBorder()
    {
        return leftBorder;
    }

    final void setLeftBorder(PageItemCollection value)
    {
        leftBorder = value;
    }

    /// <summary>
    /// Right border of an artifact
    /// </summary>
    final void setRightBorder(PageItemCollection value)
    {
        rightBorder = value;
    }

    /// <summary>
    /// Top border lines of an artifact (if any)
    /// </summary>
    public final PageItemCollection getTopBorder()
    {
        return topBorder;
    }

    public final void setTopBorder(PageItemCollection value)
    {
        topBorder = value;
    }

    /// <summary>
    /// Inner artifacts (if any)
    /// </summary>
    final void setArtifacts(List<PdfRectangle> value)
    {
        artifacts = value;
    }

    /// <summary>
    /// Artifact content
    /// </summary>
    public void setContent(TextState value)
    {
        content = value;
    }

    /// <summary>
    /// Initializes a new instance of the ArtifactBox class
    /// </summary>
    public ArtifactBox()
    {
        // All borders and the artifact list start empty, so their getters are non-null until a
        // setter replaces them.
        setLeftBorder(new PageItemCollection());
        setRightBorder(new PageItemCollection());
        setTopBorder(new PageItemCollection());
        setArtifacts(new ArrayList<>());
    }

    /// <summary>
    /// Creates a copy of the artifact box
    /// </summary>
    /// <returns>Clone of the artifact box</returns>
    @Override
    public Object deepClone() {
        // The clone starts with its own empty borders, so the elements added below do not mix with
        // this box's collections.
        ArtifactBox clone = new ArtifactBox();
        // Content is deep-cloned only when present; otherwise the clone keeps null content.
        if (content != null) {
            clone.setContent(ValueConverter.cast(content.deepClone(), TextState.class));

        }

        Iterator topIterator = getTopBorder().elementIterator();
        while (topIterator.hasNext()) {
            // Every border element must be an Element2, otherwise the cast throws
            // ClassCastException.
            Element2 obj = (Element2) topIterator.next();
            // Line elements are deep-cloned. Any other element is added by reference, so the clone
            // and this box share it.
            if (ValueConverter.isInstance(obj, Line.class)) {
                clone.getTopBorder().add(ValueConverter.cast(ValueConverter.cast(obj, Line.class).deepClone(), Line.class));
            } else {
                clone.getTopBorder().add(obj);
            }
        }

        Iterator leftIterator = getLeftBorder().elementIterator();
        while (leftIterator.hasNext()) {
            Element2 obj = (Element2) leftIterator.next();
            if (ValueConverter.isInstance(obj, Line.class)) {
                clone.getLeftBorder().add(ValueConverter.cast(ValueConverter.cast(obj, Line.class).deepClone(), Line.class));
            } else {
                clone.getLeftBorder().add(obj);
            }
        }

        // These values are plain copies, so later changes to either box do not affect the other.
        clone.setMarginWidth(getMarginWidth());
        clone.setVisible(isVisible());
        clone.setLocked(isLocked());

        return clone;
    }

}
