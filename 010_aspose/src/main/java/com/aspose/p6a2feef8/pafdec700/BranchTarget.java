/*
 * A Slot subclass that only carries eight public numbers (one double, seven ints) filled in by its
 * constructor. The constructor takes ratio and baseOffset last, so argument order differs from
 * field order.
 */
package com.aspose.p6a2feef8.pafdec700;

public class BranchTarget extends Slot
{
    public double ratio;
    public int baseOffset;
    public int maxLocals;
    public int backOffset;
    public int forwardOffset;
    public int minLocals;
    public int stackDepth;
    public int codeLength;

    public BranchTarget(LayoutNode owner, int index, int maxLocals, int backOffset, int forwardOffset, int minLocals, int stackDepth, int codeLength, double ratio, int baseOffset)
    {
        super(owner, index);
        this.ratio = ratio;
        this.baseOffset = baseOffset;
        this.maxLocals = maxLocals;
        this.backOffset = backOffset;
        this.forwardOffset = forwardOffset;
        this.minLocals = minLocals;
        this.stackDepth = stackDepth;
        this.codeLength = codeLength;
    }
}
