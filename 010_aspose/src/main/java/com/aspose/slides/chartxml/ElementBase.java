/*
 * Serves as the common base for chart-group elements. It holds a record context and many factory
 * and setter fields, and it supplies getters that return null by default, so each subclass
 * overrides only the children it has. Subclasses must provide getDrawingObjects and
 * getAnimationNode. getIntValues builds an array from up to three overridable int-value getters.
 * getDrawingObjectByType checks a numeric type code against the set allowed for the runtime chart
 * class, then hands back the drawing object held by the record context.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.xml.XmlReader;

public abstract class ElementBase extends XmlElementBase
{
    /**
     * Source of the object returned by getDrawingObjectByType; this class never assigns it, so it
     * must be set before that method is called.
     */
    RecordContext recordContext;
    /**
     * The factory and setter fields below mostly come in name-matched pairs, one pair per optional
     * child kind; none of them is assigned in this class.
     */
    public IntValueFactory intValueFactory;
    AnimationNodeFactory animationNodeFactory;
    public AnimationNodeSetter animationNodeSetter;
    public DataLabelFactory dataLabelFactory;
    DataLabelSetter dataLabelSetter;
    public UpDownBarsFactory upDownBarsFactory;
    UpDownBarsSetter upDownBarsSetter;
    public BoolValueFactory boolValueFactory;
    BoolValueSetter boolValueSetter;
    public Int150DefaultFactory int150ElementFactory;
    Int150DefaultSetter int150ElementSetter;
    public Int150DefaultFactory int150ValueFactory;
    Int150DefaultSetter int150ValueSetter;
    public ByteValDefaultZeroFactory byteValDefaultZeroFactory;
    ByteValDefaultZeroSetter byteValDefaultZeroSetter;
    public ShapePropertiesFactory shapePropertiesFactory;
    ShapePropertiesSetter shapePropertiesSetter;
    public ShapePropertiesFactory textShapePropertiesFactory;
    ShapePropertiesSetter textShapePropertiesSetter;
    public IntZeroDefaultFactory intZeroDefaultFactory;
    IntZeroDefaultSetter intZeroDefaultSetter;
    public UIntValueFactory uIntValueFactory;
    UIntValueSetter uIntValueSetter;
    public HoleSizeFactory holeSizeFactory;
    HoleSizeSetter holeSizeSetter;
    public ShapePropertiesFactory shapePropertiesArrayFactory;
    public BoolValueFactory superBoolValueFactory;
    BoolValueSetter superBoolValueSetter;
    public AreaValueFactory areaValueFactory;
    AreaValueSetter areaValueSetter;
    public CustomUnitFactory customUnitFactory;
    CustomUnitSetter customUnitSetter;
    public DoubleValueFactory doubleValueFactory;
    DoubleValueSetter doubleValueSetter;
    public BoolValueFactory importBoolValueFactory;
    BoolValueSetter importBoolValueSetter;
    public BubbleScaleFactory bubbleScaleFactory;
    BubbleScaleSetter bubbleScaleSetter;
    BoolValueFactory publicBoolValueFactory;
    BoolValueSetter publicBoolValueSetter;
    public SecondPiePointListFactory secondPiePointListFactory;
    SecondPiePointListSetter secondPiePointListSetter;
    BarChartGroupFactory barChartGroupFactory;
    public BarChartGroupSetter barChartGroupSetter;
    public BoxValueFactory boxValueFactory;
    public BoxValueSetter boxValueSetter;
    BoolValueFactory booleanValueFactory;
    public BoolValueSetter booleanValueSetter;
    BoolValueFactory defaultBoolValueFactory;
    public BoolValueSetter defaultBoolValueSetter;

    /**
     * Passes the reader on to XmlElementBase; the no-argument form builds an instance with nothing
     * read.
     */
    ElementBase(XmlReader reader) { super(reader); }

    ElementBase() { }

    /**
     * A null return means the element has no such child; subclasses override only the accessors
     * that apply to them.
     */
    public BarDirection getBarDirection() { return null; }
    /**
     * Abstract, so each concrete chart element has to list its own drawing objects.
     */
    public abstract DrawingObject[] getDrawingObjects();
    /**
     * Collects the int values in order and stops at the first null, so any later values are
     * dropped. Example: first set, second null, third set gives an array of length 1. With the
     * default getters, which all return null, the result is an empty array, never null.
     */
    public IntValue2[] getIntValues() {
    	List<IntValue2> ivs = new List<IntValue2>();
    	if (getFirstIntValue() != null) {
    	    ivs.addItem(getFirstIntValue());
    	    if (getSecondIntValue() != null) {
    	        ivs.addItem(getSecondIntValue());
    	        if (getThirdIntValue() != null) {
    	            ivs.addItem(getThirdIntValue());
    	        }
    	    }
    	}
    	return ivs.toArray(new IntValue2[0]); 
    }

	/**
	 * Null by default, so getIntValues returns an empty array unless a subclass overrides this.
	 */
	public IntValue2 getFirstIntValue() { return null;}
    public IntValue2 getSecondIntValue() { return null;}
    public IntValue2 getThirdIntValue() {return null;}  
    /**
     * Abstract, so every concrete chart element must say how its animation node is found.
     */
    public abstract AnimationNode getAnimationNode();
    public DataLabel2 getDataLabel() { return null; }
    public UpDownBars getUpDownBars() { return null; }
    public OfPieType getOfPieType() { return null; }
    public RadarStyle getRadarStyle() { return null; }
    public BoolValue getBoolValue() { return null; }
    public Int150DefaultElement getInt150Element() { return null; }
    public Int150DefaultElement getInt150Value() { return null; }
    public ByteValDefaultZeroElement getByteValDefaultZero() { return null; }
    public ShapePropertiesHolder getShapeProperties() { return null; }
    public ShapePropertiesHolder getTextShapeProperties() { return null; }
    public IntZeroDefaultElement getIntZeroDefault() { return null; }
    public UIntValueElement getFinalElement() { return null; }
    public HoleSizeElement getHoleSize() { return null; }
    /**
     * Unlike the single-child getters, this default returns a null array rather than an empty one.
     */
    public ShapePropertiesHolder[] getShapePropertiesArray() { return null; }

    public BoolValue getSuperBoolValue() { return null; }
    public AreaValue getAreaValue() { return null; }
    public CustomUnit getCustomUnit() { return null; }
    public DoubleValueElement getDoubleElement() { return null; }
    public BoolValue getImportBoolValue() { return null; }
    
    public BubbleScale getBubbleScale() { return null; }
    public BoolValue getPublicBoolValue() { return null; }
    public SecondPiePointList getSecondPiePointList() { return null; }
    public BarChartGroup getBarChartGroup() { return null; }
    public ValueElement getValueElement() { return null; }
    
    public BoxValue getBoxValue() { return null; }
    public BoolValue getBooleanValue() { return null; }
    public BoolValue getDefaultBoolValue() { return null; }
    
    
    // each chart kind accepts only its own set of type codes
    public DrawingObject getDrawingObjectByType(int eType) {
    	// Branches are tried in order and the first matching instanceof decides, so an object that
    	// is an instance of two listed classes is judged only by the earlier branch. Example: a
    	// BubbleChart given code 68 passes through to the return, while the same object given code
    	// 50 throws ParseException.
    	if (this instanceof Area3DChart) {
            switch (eType) {
                case 50: 
                case 51: 
                case 52:  break;
                default: throw new ParseException();
            }    		
    	} else 
    	if (this instanceof AreaChart) {
            switch (eType) {
                case 47: 
                case 48: 
                case 49:  break;
                default: throw new ParseException();
            }    	
    	} else 
    	if (this instanceof BarChart) {
            switch (eType) {
                case 3: 
                case 4: 
                case 5: 
                case 6: 
                case 7: 
                case 8: 
                case 9: 
                case 10: 
                case 11: 
                case 12: 
                case 13: 
                case 14: 
                case 15: 
                case 16: 
                case 17: 
                case 18: 
                case 33: 
                case 36: 
                case 37: 
                case 38: 
                case 39: 
                case 40: 
                case 41: 
                case 42: 
                case 43: 
                case 44: 
                case 45: 
                case 46: break;
                default: throw new ParseException();
            }    		
    	} else 
    	if (this instanceof BarChartWithOverlap) {
            switch (eType) {
                case 0: 
                case 1: 
                case 2: 
                case 32: 
                case 34: 
                case 35:  break;
                default: throw new ParseException();
            }    	        		
    	} else 
    	if (this instanceof BubbleChart) {
            switch (eType) {
                case 68: 
                case 69:  break;
                default: throw new ParseException();
            }    		
    	} else 
    	if (this instanceof DoughnutChart) {
            switch (eType) {
                case 66: 
                case 67:  break;
                default: throw new ParseException();
            }    		
    	} else 
    	if (this instanceof Bar3DChart) {
            switch (eType) {
                case 25:  break;
                default: throw new ParseException();
            }    	
    	} else
    	if (this instanceof LineChart) {
            switch (eType) {
                case 19: 
                case 20: 
                case 21: 
                case 22: 
                case 23: 
                case 24:  break;
                default: throw new ParseException();
            }    	
    	} else 
    	if (this instanceof PieChart) {
            switch (eType) {
                case 28: 
                case 31:  break;
                default: throw new ParseException();
            }    	
    	} else 
    	if (this instanceof ChartGroup2) {
            switch (eType) {
                case 27:
                case 30:  break;
                default: throw new ParseException();
            }    	
    	} else
    	if (this instanceof PieChartGroup) { 
            switch (eType) {
              case 26:
              case 29:  break;
              default: throw new ParseException();
            }    	       	        	
    	} else 
    	if (this instanceof RadarChart) {
            switch (eType) {
              case 70: case 71: case 72:
            	  break;
              default: throw new ParseException();
            }    	        		
    	} else 
    	if (this instanceof ScatterChartElement) {
            switch (eType) {
              case 53: case 54: case 55: 
              case 56: case 57:  break;
              default: throw new ParseException();
            }    	        		
    	} else 
    	if (this instanceof StockChart) {
            switch (eType) {
              case 58: case 59: case 60: 
              case 61:  break;
              default: throw new ParseException();
            }    	        		
    	} else 
    	if (this instanceof SurfaceChart) {
            switch (eType) {
              case 62: 
              case 63:  break;
              default: throw new ParseException();
            }    	        		
    	} else {
    		// Any class not named in the chain above is rejected here whatever the code, so
    		// supporting a new chart class means adding a branch to this chain.
    		if (!(this instanceof Surface3DChart)) {
    			throw new ParseException();
    		}
            switch (eType) {
              case 64: case 65:  break;
              default: throw new ParseException();
            }    	        		    		
    	}
    // The code only gates access: every accepted code returns the same recordContext object, and
    // eType plays no part in choosing it.
    return recordContext.getDrawingObject();
    }
}
