package com.aspose.layout.elements;

import com.aspose.layout.LayoutItem;
import com.aspose.pa2137a2a.pagecontent.AttributeMap;
import com.aspose.pa2137a2a.pagecontent.ContentNode;
import com.aspose.pa2137a2a.pagecontent.NamedNode;
import com.aspose.layout.pagecontent.RootNode;
import com.aspose.slides.internal.system.drawing.PointF;

/**
 @brief The Handler represents handlers of layout elements.
*/
public abstract class Handler
{
    /**
     @brief The adjacent handler in the pipeline (delegate).
    */
    protected final Handler m_Parent;

    /**
     @brief New context of layout.
    */
    protected final RecognitionContext context;

    /**
     @brief Creates an instance of handler
     @param it_parent The previous handler
     @param context_ The recognition context
    */
    public Handler(Handler it_parent, RecognitionContext context_)
    {
        // A null parent marks the end of the chain; handle then returns false.
        m_Parent = it_parent;
        this.context = context_;
    }

    /**
     @brief Updates the context score from the style offset of the element.
     @param element The layout element.
     @param context_ The flow context.
    */
    public static void applyStyle(LayoutItem element, RecognitionContext context_)
    {
        if (element != null && element.getStyle() != null && context_ != null)
        {
            // The score becomes the Y of the style offset taken at the element's bottom-right
            // corner with the current weight. With a null element, style or context the score
            // stays unchanged.
            context_.setScore(element.getStyle().offset(new PointF(element.getBounds().getRight(), element.getBounds().getBottom()), context_.getWeight()).copy().getY());
        }
    }

    /**
     @brief Passes the element to the parent handler.
    */
    public boolean handle(LayoutItem root)
    {
        boolean handled = false;
        // This base version only delegates. Without a parent the element counts as not handled.
        if (m_Parent != null)
        {
            handled = m_Parent.handle(root);
        }
        return handled;
    }

    /**
     @brief Constructs a root node with default style parameters.
    */
    public static ContentNode createDefaultRoot()
    {
        RootNode root = new RootNode(new AttributeMap());

        AttributeMap attribute = new AttributeMap();
        attribute.setAttribute(9, 1.0f);
        attribute.setAttribute(27, 2);
        // The default root always holds exactly one child: a node with an empty name carrying
        // attributes 9 and 27.
        root.addChild(new NamedNode("", attribute, null));

        return root;
    }

}
