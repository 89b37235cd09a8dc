/*
 * Handles operators of a Private DICT while its bytes are tokenized. Each operator name is looked
 * up in a fixed list, and the matching setter consumes the operands pushed before it. Only Subrs,
 * defaultWidthX and nominalWidthX store anything, into the FontPosition given by the caller; every
 * other operator just clears its operands. CharStringRenderer then reads the stored Subrs offset
 * to find the local subroutines.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class PrivateDictHandler extends DictHandler
{
    private DictValueReader operatorNames;
    
    private FontPosition privateValues;
    
    /**
     * Positions in this list are the case numbers in handleOperator, so the two must change
     * together. The names match those that PsToken.readName returns.
     */
    private static final DrawingElementNames OPERATOR_NAMES = new DrawingElementNames("BlueValues", "OtherBlues", "FamilyBlues", "FamilyOtherBlues", "StdHW", "StdVW", "Subrs", "defaultWidthX", "nominalWidthX", "BlueScale", "BlueShift", "BlueFuzz", "StemSnapH", "StemSnapV", "ForceBold", "LanguageGroup", "ExpansionFactor", "initialRandomSeed");
    
    public PrivateDictHandler(PsContext context, FontPosition privateValues)
    {
        super(context);
        
        this.privateValues = privateValues;
        
        // The value reader is built over this handler's own operand stack.
        operatorNames = new DictValueReader(getOperands());
        
        setUp();
    }
    
    private void setUp()
    {
    }
    
    @Override
    public void handleOperator(String opr)
    {
        // A name not in the list, such as N/A from PsToken, matches no case, so nothing is done
        // and its operands stay on the stack.
        switch(OPERATOR_NAMES.indexOf(opr))
        {
            case 0:
                setBlueValues();
                break;
            case 1:
                setOtherBlues();
                break;
            case 2:
                setFamilyBlues();
                break;
            case 3:
                setFamilyOtherBlues();
                break;
            case 4:
                setStdHW();
                break;
            case 5:
                setStdVW();
                break;
            case 6:
                setSubrs();
                break;
            case 7:
                setDefaultWidthX();
                break;
            case 8:
                setNominalWidthX();
                break;
            case 9:
                setBlueScale();
                break;
            case 10:
                setBlueShift();
                break;
            case 11:
                setBlueFuzz();
                break;
            case 12:
                setStemSnapH();
                break;
            case 13:
                setStemSnapV();
                break;
            case 14:
                setForceBold();
                break;
            case 15:
                setLanguageGroup();
                break;
            case 16:
                setExpansionFactor();
                break;
            case 17:
                setInitialRandomSeed();
                break;
        }
    }
    
    // Private Dict Values
    
    public void setBlueValues()
    {
        // Clearing keeps this operator's array values from being taken as operands of the next
        // operator.
        getOperands().clear();
    }
    
    public void setOtherBlues()
    {
        getOperands().clear();
    }
    
    public void setFamilyBlues()
    {
        getOperands().clear();
    }
    
    public void setFamilyOtherBlues()
    {
        getOperands().clear();
    }
    
    public void setStdHW()
    {
        getOperands().clear();
    }
    
    public void setStdVW()
    {
        getOperands().clear();
    }
    
    public void setSubrs()
    {
        // The Subrs value is relative to the Private DICT; a value of 56 makes CharStringRenderer
        // seek to privateOffset plus 56.
        if(operatorNames.hasValue())
        {
            double offset = getOperands().popNumber();
            // The cast to long drops any fraction. Storing the value replaces the FontPosition
            // sentinel, which tells the caller that Subrs was present.
            privateValues.pendingHint = (long)offset;
        }
        
        getOperands().clear();
    }
    
    public void setDefaultWidthX()
    {
        // Only the last operand is popped and stored in currentX; any other operands stay on the
        // stack.
        if(operatorNames.hasValue())
        {
            double xPos = getOperands().popNumber();
            privateValues.currentX = xPos;
        }
    }
    
    public void setNominalWidthX()
    {
        // The nominalWidthX value is stored in currentY of the shared FontPosition.
        if(operatorNames.hasValue())
        {
            double yPos = getOperands().popNumber();
            privateValues.currentY = yPos;
        }
    }
    
    public void setBlueScale()
    {
        getOperands().clear();
    }
    
    public void setBlueShift()
    {
        getOperands().clear();
    }
    
    public void setBlueFuzz()
    {
        getOperands().clear();
    }
    
    public void setStemSnapH()
    {
        getOperands().clear();
    }
    
    public void setStemSnapV()
    {
        getOperands().clear();
    }
    
    public void setForceBold()
    {
        getOperands().clear();
    }
    
    public void setLanguageGroup()
    {
        getOperands().clear();
    }
    
    public void setExpansionFactor()
    {
        getOperands().clear();
    }
    
    public void setInitialRandomSeed()
    {
        getOperands().clear();
    }
}
