package com.aspose.layout.elements;

import com.aspose.layout.processing.GroupFactory;
import com.aspose.layout.Composite2;
import com.aspose.layout.Container2;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.LayoutItem;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 @brief The ContentHandler represents handlers prior to emitting.
*/
public class ContentHandler extends Handler
{
    /**
     @brief The successor handler in the pipeline (delegate).
    */
    private Handler m_Succ;

    /**
     @brief Tree layout.
    */
    private TreeLayout m_Normalizer;

    /**
     @brief Creates an instance of handler
     @param context The recognition context
    */
    public ContentHandler(RecognitionContext context)
    {
        // There is no parent; the next stage is given through setSuccessor instead.
        super(null, context);
      
    }

    /**
     @brief A generic transformation.
     @param it_root The start index of the DOM hierarchy.
    */
    @Override
    public boolean handle(LayoutItem it_root)
    {
        boolean handled = false;
        // The normalizer is rebuilt on every call, so a successor set after a call takes effect on
        // the next one.
        m_Normalizer = new TreeLayout(m_Succ, context);

        Composite2 grid = (Composite2) ValueConverter.cast(it_root, Composite2.class);
        // A root that is not a Composite2 is reported as not handled.
        if (grid != null)
        {
            // First try the container itself, then fall back to the curve group
            Container2 container = grid.getContainer();
            container.getLayout().setSelected(false);
            handled = m_Normalizer.handle(container);

            if (!handled)
            {
                CurveGroup group = GroupFactory.toCurveGroup(grid);
                handled = m_Normalizer.handle(group);
            }
        }

        return handled;
    }

    public void setSuccessor(Handler succ)
    {
      m_Succ = succ;
    }

}
