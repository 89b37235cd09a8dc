/*
 * Turns the items of a composite into page-content nodes under the context's current node.
 * processElement first rebuilds the composite with flattenGroups, then sends each item not in the
 * cursor set to emitRun, addElement or addRenderable, depending on its type. emitRun opens a
 * marker node and lays out each non-picture item with a vertical PortionLayouter. It then restores
 * the previous current node, and only after that adds the run's pictures, so they sit beside the
 * marker rather than inside it.
 */
package com.aspose.layout.elements;

import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.layout.BezierPrimitive;
import com.aspose.layout.ChainPosition;
import com.aspose.layout.Composite2;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LayoutItem;
import com.aspose.layout.Leaf;
import com.aspose.layout.LineBuilder;
import com.aspose.layout.PictureElement;
import com.aspose.layout.PlacementLine;
import com.aspose.layout.TextLine;
import com.aspose.pa2137a2a.pagecontent.AttributeMap;
import com.aspose.pa2137a2a.pagecontent.ContentNode;
import com.aspose.pa2137a2a.pagecontent.Marker;
import com.aspose.pa2137a2a.pagecontent.TextNode;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.TextMeasurer;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

/** 
 <summary>
            Element handler that emits marker, picture and text nodes for the items of a {@link Composite2}.
            </summary>
*/
public class FrameLayout extends AbstractElementHandler
{
    /**
     * Created once in the constructor and set to vertical there; every emitRun call reuses it.
     */
    private PortionLayouter engine;
    
    public FrameLayout(RecognitionContext context)
    {
        super(context);
        this.engine = new PortionLayouter(context);
        this.engine.setVertical(true);
    }
 
    @Override
    protected boolean processElement(Composite2 elements, CursorSet cursor)
    {
        // Never reassigned, so the method returns true unless an exception escapes, for example
        // the ApplicationException that emitRun throws.
        boolean status = true;
        flattenGroups(elements);
        
        for (ChainPosition pos : (Iterable<ChainPosition>) elements)
        {
            if (!cursor.contains(pos))
            {
                // The three casts are independent checks, not an else-if chain, so an item that
                // casts to more than one of these types is handled by each matching branch.
                CurveGroup run = ValueConverter.cast(pos.getItem(), CurveGroup.class);
                if (run != null)
                {
                    emitRun(run);
                }
                
                PictureElement image = ValueConverter.cast(pos.getItem(), PictureElement.class);
                if (image != null)
                {
                    addElement(image);
                }
                
                Leaf leaf = ValueConverter.cast(pos.getItem(), Leaf.class);
                if (leaf != null)
                {
                    addRenderable(leaf);
                }
            }
        }
        
        return status;
    }
   
    // Splits single-line groups whose items are at least a space apart into one group per item.
    private static void flattenGroups(Composite2 elements)
    {
        // Collects the replacement child list in the original order: the split items each wrapped
        // in their own group, and every other item unchanged.
        LineBuilder boldGroup = new LineBuilder();
        TextMeasurer meter = new TextMeasurer();
        
        for (ChainPosition pos : (Iterable<ChainPosition>) elements)
        {
            CurveGroup wrapper = ValueConverter.cast(pos.getItem(), CurveGroup.class);
            boolean moved = false;
            
            if (wrapper != null && wrapper.getRowCount() == 1)
            {
                TextLine runGroup = ValueConverter.cast(wrapper.getRow(0).getLineAt(0), TextLine.class);
                
                if (runGroup != null && runGroup.computeAverage() != 1 && !runGroup.hasSpecialChild())
                {
                    boolean split = false;
                    float spaceThreshold;
                    // The threshold is the width of a space in the first item's font, times the
                    // group's scale. For example, a 2.5-wide space at scale 2 gives 5, so one gap
                    // of 6 between neighbours splits the line, while gaps of 3 do not.
                    spaceThreshold = meter.measure(" ", ((BezierPrimitive)runGroup.getItemAt(0)).getFont()).getWidth() * wrapper.getScale();
                    
                    for (int j = 1; j < runGroup.computeAverage(); j++)
                    {
                        float runSpace = ShapeMatcher.shapeDistance(((BezierPrimitive)runGroup.getItemAt(j - 1)), ((BezierPrimitive)runGroup.getItemAt(j)));
                        
                        if (runSpace >= spaceThreshold)
                        {
                            split = true;
                            break;
                        }
                    }
                    
                    if (split)
                    {
                        for (ChainPosition inner : (Iterable<ChainPosition>) runGroup)
                        {
                            CurveGroup borderGroup = new CurveGroup();
                            borderGroup.addChild(inner.getItem());
                            boldGroup.addChild(borderGroup);
                        }
                        
                        // Items from computeDensity() are appended after the line's own items,
                        // each in its own group too.
                        for (ChainPosition inner2 : (Iterable<ChainPosition>) runGroup.computeDensity())
                        {
                            CurveGroup lightGroup = new CurveGroup();
                            lightGroup.addChild(inner2.getItem());
                            boldGroup.addChild(lightGroup);
                        }
                        
                        // Cleared so that the only remaining form of this line is the new per-item
                        // groups.
                        pos.clearItem();
                        moved = true;
                    }
                }
            }
            
            if (!moved)
            {
                boldGroup.addChild(pos.getItem());
            }
        }
        
        // The elements are refreshed and then their children are replaced by the collected items and groups.
        meter.dispose();
        elements.refreshLayout();
        elements.setChildren(boldGroup);
    }
    
    private void emitRun(CurveGroup curve)
    {
        // Saved so the marker stops being the current node once the run's items are laid out.
        ContentNode initialNode = context.getCurrentNode();
        AttributeMap textAttribs = buildAttributes(curve);
        Marker attributeGroup = new Marker(textAttribs);

        context.getCurrentNode().addChild(attributeGroup);
        context.setCurrentNode(attributeGroup);
        
        ArrayList results = new ArrayList();

        for (int rowIdx = 0; rowIdx < curve.getRowCount(); rowIdx++)
        {
            PlacementLine row = curve.getRow(rowIdx);

            for (int col = 0; col < row.computeAverage(); col++)
            {
                LayoutItem element = row.getLineAt(col);

                // Pictures are emitted after the text of the run.
                if (element instanceof PictureElement)
                {
                    results.addItem(element);
                    continue;
                }

                // Each item is laid out alone, in a fresh group linked to the source run through
                // setContainer.
                CurveGroup outer = new CurveGroup();
                outer.addChild(element);
                outer.setContainer(curve);

                if (!engine.handle(outer))
                {
                    throw new ApplicationException("Please report exception.");
                }
            }
        }
        
        context.setCurrentNode(initialNode);

        // Attribute 7 of the run's attributes must be a Float. The run's bounds offset is added to
        // it, so 10 and 2.5 give a score of 12.5.
        context.setScore(((Float)textAttribs.getAttribute(7)).floatValue() + curve.getBounds().getOffset());

        // This loop runs after the current node is restored, so the deferred pictures land at the
        // level that was current before the marker, in their original order.
        for (Iterator enumerator = results.iterator(); enumerator.hasNext(); )
        {
            PictureElement imageElem = (PictureElement) enumerator.next();
            addElement(imageElem);
        }
    }
    
    /**
     * Wraps the leaf in a TextNode and appends it to the context's current node.
     */
    private void addRenderable(Leaf leaf)
    {
        context.getCurrentNode().addChild(new TextNode(leaf));
    }
}
