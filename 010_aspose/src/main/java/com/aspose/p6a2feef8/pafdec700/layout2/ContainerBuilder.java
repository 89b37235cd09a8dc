/*
 * Builds the layout items for a container node. resetState must run first: it creates the
 * formatter pair, reads the box result, index and loop info, and stores a RunBuilder for the
 * node's code unit as the result. collectItems then emits one item group holding a graphic frame,
 * plus a space, a line break and a closing frame when the page format is non-empty. applyStyle can
 * set the wrapped and breaking flags, which canContinue and splitItems read later. splitItems
 * rebuilds the list, shifting the first frame back by the width times the page width and adding a
 * line-end character when wrapped.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.box.Keyword;
import com.aspose.engine.box.sink.RunBuilder;
import com.aspose.engine.codec.AbstractCodecInfoLoader;
import com.aspose.p6a2feef8.pafdec700.CharacterItem;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.engine.flow.ItemGroup;
import com.aspose.engine.flow.ItemGroupImpl;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.engine.flow.LineBreakItem;
import com.aspose.p6a2feef8.pafdec700.Slot;
import com.aspose.engine.metrics.Pair;
import com.aspose.engine.metrics.PairFactory;
import com.aspose.engine.model.source.ContainerSource;
import com.aspose.engine.model.util.MethodRef;
import com.aspose.engine.result.BoxHandle;
import com.aspose.engine.result.BoxResult;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ContainerBuilder extends BaseLayout
{
    /**
     * Box result for the source's box; whether it is empty decides how many items collectItems and
     * splitItems emit.
     */
    private BoxResult pageFormat;

	/**
	 * Position of the formatter within the source's metrics, used as the position of the line-end
	 * characters in splitItems.
	 */
	private int indexCounter;

    /**
     * Pair created in resetState; its start sets the run length, and its end and start set the
     * result span.
     */
    private Pair formatter;

    private MethodRef sourceNode;

	public ContainerBuilder(ContainerSource context)
    {
        super(context);
        this.sourceNode = null;
    }

	@Override
	public void resetState()
	{
        ContainerSource layoutSource = (ContainerSource) node;
        // The formatter has to exist before indexOf and buildRun, because both of them read it.
        formatter = PairFactory.create(layoutSource, this);
        pageFormat = BoxHandle.of(layoutSource.getBox()).getResult();
        indexCounter = layoutSource.getMetrics().indexOf(formatter);
        sourceNode = layoutSource.getLoopInfo();
        setSpacing(sourceNode);
        RunBuilder span = buildRun(layoutSource);
        span.setLength(formatter.getStart());
        setResult(span);
	}

    private RunBuilder buildRun(ContainerSource layoutSource)
    {
        RunBuilder span = new RunBuilder();        

        char entry = layoutSource.getCodeUnit();
        // off is the code unit's position in the formatter; len stays 0 and is passed as the
        // length on both add paths.
        int off = formatter.indexOf(entry);
        int len = 0;
        
        int t = layoutSource.getGapIndex();
        int[] segsg = null;
        // A negative gap index leaves segsg null, so addRuns gets no segment array; a gap index of
        // 3 yields {3}.
        if (t >= 0) {
            segsg = new int[] { t };
        }
        
        // The converted code unit picks the path: a flagged unit adds a range with its mark value
        // unless the flag is empty, in which case nothing is added; an unflagged unit is added as
        // a one-character string run.
        if (AbstractCodecInfoLoader.isFlag(ValueConverter.toInt(entry, 4))) {
            if (!AbstractCodecInfoLoader.isEmptyFlag(ValueConverter.toInt(entry, 4)))
                span.addRange(entry, off, AbstractCodecInfoLoader.getMarkValue(ValueConverter.toInt(entry, 4))
                     , len, t);
        } else
        {                    
            span.addRuns(CharHelper.toString(entry), off, null, segsg, (int[][]) null, len);
        }
            

        // The linked flag, tag and kind are written after the runs, whichever path was taken.
        InstructionEmitter.writeStyleFlag(span, layoutSource.isLinked());
        InstructionEmitter.writeAccessModifiers(span, layoutSource.getTag());
        InstructionEmitter.writeSwitchType(span, layoutSource.getKind());

        return span;
    }

    @Override
    public ArrayList collectItems(LayoutState context, int ascent)
    {
        result = getResult(context);
        ItemGroup list = new ItemGroupImpl();
        // With no result for this context the node still marks itself visible, but returns null
        // instead of an empty list.
        if (result == null)
        {
            setVisible(true);
            return null;
        }

        ContainerSource data = (ContainerSource) node;
        BoxResult lineBox = BoxResult.of(result.getTotal());
        // The span is end minus start, the extent from the start to the end.
        result.setSpan(formatter.getEnd() - formatter.getStart());

        InstructionEmitter.writeForInt(result, formatter);        
        result.putValue(Keyword.VALUE, ValueConverter.cloneValue(data.getAttribute()));
        lineInfo = new LineLayout(formatter, formatter.getSource(), data.getName(), data.getValueText(),
            data.hasName(), data.hasValue(), context.getImportFlags());         
        addSpacing(list);
        // The slot keeps the line box and line info; its range start places the first frame, and
        // its wrapped flag and width are read again in splitItems.
        metrics = new LayoutSlot(ValueConverter.toShort(0, 9), lineBox, false, lineInfo);

        // Both branches begin with the same frame at the slot's range start; a non-empty page
        // format adds a space, a line break and a closing frame, all tied to slot -1.
        if (pageFormat.isEmpty())
            list.addItem(new GraphicFrameData(metrics.range.getStart(), metrics.info, 
                    transformPath(new Slot(this, 0)), false));
            
        else {
            list.addItem(new GraphicFrameData(metrics.range.getStart(), metrics.info, 
                    transformPath(new Slot(this, 0)), false));
            list.addItem(new CharacterItem(0, ItemNode.SPACE, false, 
                    new Slot(this, -1), true));
            list.addItem(new LineBreakItem(0, 0, 0, 
                    new Slot(this, -1), true));
            list.addItem(new GraphicFrameData(0, null, 
                    transformPath(new Slot(this, -1)), true));
        }

        addTrailingSpacing(list);
        // The single group is wrapped in an outer list, so callers receive a list of groups.
        ArrayList l = new ArrayList();
        l.addItem(list);

        setVisible(true);
        return l;
    }

    @Override
    public String getName(LayoutCallback callback)
    {
        // The cast works only while result holds a RunBuilder, such as the run stored by
        // resetState.
        return ((RunBuilder) result).finishText();
    }

    @Override
    public void applyStyle(LayoutCallback out, OffsetCursor reader)
    {
	    int flow = reader.nextGap();
        // Only a gap value of exactly 1 marks the slot as wrapped and the node as breaking; the
        // cursor advances by one in every case.
        if (flow == 1) {
        	metrics.wrapped = true;
        	breaking = true;
        }
        reader.advance(1);
    }

    @Override
    public boolean canContinue(ArrayList contents)
    {
        // Hides the node and reports the breaking flag that applyStyle may have set.
        setVisible(false);
        return breaking;
    }

    @Override
    public ArrayList splitItems(ArrayList list, int ascent)
    {
        // A node with children produces no split items and returns null.
        if (hasChildren()) {
            return null;
        }
        ArrayList result = new ArrayList();
        addSpacing(result);

        // A zero width takes the same short path as an empty page format: one frame, plus a
        // line-end character at indexCounter when wrapped.
        if (pageFormat.isEmpty() || metrics.width == 0) {
            result.addItem(new GraphicFrameData(metrics.range.getStart(), metrics.info, 
                    transformPath(new Slot(this, 0)), false));
            if (metrics.wrapped) {  
                result.addItem(new CharacterItem(indexCounter, CharacterItem.LINE_END, true, 
                        new Slot(this, -1), false));
            }
        }

        else
        {
            // If the converted width is 2 and the page width is 100, a range start of 500 moves
            // back to 300.
            result.addItem(new GraphicFrameData(metrics.range.getStart() 
                    - ValueConverter.toInt(metrics.width, 7) * pageFormat.getWidth(), metrics.info, 
                    transformPath(new Slot(this, 0)), false));
                
            result.addItem(new CharacterItem(0, ItemNode.SPACE, false, 
                    new Slot(this, -1), true));
            // The line break's offset comes from the page format for the same converted width.
            result.addItem(new LineBreakItem(pageFormat.getOffset(ValueConverter.toInt(Short.valueOf(metrics.width), 7)), 
                    new Slot(this, -1), true));                
                
            result.addItem(new GraphicFrameData(0, null, 
                    transformPath(new Slot(this, -1)), true));
            if (metrics.wrapped) {                    
                result.addItem(new CharacterItem(indexCounter, CharacterItem.LINE_END, true, 
                        new Slot(this, -1), false));
            }                
        }

        addTrailingSpacing(result);
        setVisible(true);
        return result;
    }
}
