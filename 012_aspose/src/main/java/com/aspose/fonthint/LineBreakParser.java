/*
 * Walks a document by line break. The constructor sets three break sequences and an instruction
 * list of one Region over the document's pages followed by two Segments. initialize creates the
 * Context and Stack and activates the first region, and process records each Region's or Segment's
 * data in the Context before passing the element to BaseProcessor. initialize must run before
 * process, because process writes into context.
 */
package com.aspose.fonthint;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.runtime.system.ArrayUtil;
import com.aspose.slides.runtime.system.text.Encoding;
import com.aspose.slides.runtime.util.TypeUtil;

class LineBreakParser extends BaseProcessor implements StackOwner
{
    private Context context;
    private Stack stack;

    public Context getContext() { return context ; }
    public void setContext(Context value) { context = value ; }

    @Override
    public Stack getStack() { return stack ;}
    @Override
    public void setStack(Stack value) { stack = value ;}

    
    public LineBreakParser (Document document, BaseProcessor parent)
    {
        super(document, parent);

        pending = new byte[0][];
        // The two-byte \r\n is listed before the single \r and \n.
        breaks = new byte[][] 
        { 
            Encoding.getDefault().getBytes("\r\n"), 
            Encoding.getDefault().getBytes("\r"), 
            Encoding.getDefault().getBytes("\n") 
        };

        ArrayList temp = new ArrayList();
        temp.addItem(new Region(this, document.getPages()));
        temp.addItem(new Segment(document, this));
        temp.addItem(new Segment(document, this));
        this.setInstructions((Instruction[]) ArrayUtil.unboxing(temp.toArray(TypeUtil.typeOf(Instruction.class))));
    }

    @Override
    public void initialize()
    {
            // Initialize stack and context
        this.context = new Context();
        // Both are created before super.initialize runs, replacing any Context or Stack set
        // earlier through the setters.
        this.stack = new Stack();
            // Get the first region
        Region region = (Region) this.getRegions()[0];
            // Set the region element to active
        region.setActive(true);
        super.initialize();
    }

    @Override
    protected boolean matchBreak(int offset, byte[][] bts, int[] matchIndex)
    {

        // Breaks are matched against the configured line-break sequences.
        return super.matchBreak(offset, bts, matchIndex);
    }

    @Override
    protected void advance(int offset)
    {
        super.advance(offset);
    }

    @Override
    public void process(Object element)
    {

        Region region;
        // Elements that are neither a Region nor a Segment leave the Context unchanged and only
        // reach super.process.
        if ((region = TypeUtil.safeCast(element, Region.class)) != null)
        {
            this.context.setRegion(region.getData());
        }
        else
        {
            Segment segment;
            if ((segment = TypeUtil.safeCast(element, Segment.class)) != null)
            {
                this.context.setSegment(segment.getData());
                // A new segment restarts at index 0.
                this.context.setSegmentIndex(0);
            }
        }

        super.process(element);

    }

}
