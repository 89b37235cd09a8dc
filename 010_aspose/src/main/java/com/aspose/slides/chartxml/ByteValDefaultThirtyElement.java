package com.aspose.slides.chartxml;

/**
 * Element with a byte 'val' attribute whose default value is '30'.<br/> 
 *  */
public class ByteValDefaultThirtyElement extends XmlElementBase {
	//#region Fields
	
	private Byte value;
	//#endregion
	
	//#region Consts
	
	public static final byte DEFAULT_VALUE = (byte)30;
	//#endregion
	
	//#region Const Fields
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames VAL_ATTR = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("val");
	//#endregion
	
	//#region Methods
	
	@Override
	protected void readElement(com.aspose.slides.runtime.xml.dtd.XmlReader reader) {
	    // A missing val attribute keeps this default of 30; a val attribute read in readChildren
	    // overrides it.
	    if (value == null) value = DEFAULT_VALUE;
		
	    java.lang.String otterOuter = reader.getLocalName();
		readChildren(reader);
		if (reader.isEmptyElement()) return;
		
		
		boolean flag = false;
		// Reads until the end tag that closes this element.
		while (((flag && !reader.isEndOfRecord()) || reader.hasNextElement())
				&& (reader.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.sameString(reader.getLocalName(), otterOuter)))
		{
			flag = false;
		
		    if (reader.getEventType() == 1)
		    {
		            switch (VAL_ATTR.indexOf(reader.getLocalName()))
		            {
		               
		                default:
		                	// Any child element is passed over as the loop reads on through its nodes.
		                    break;
		            }
		    }
		}
	}
	
	/**
	 * Reads attributes only. xmlns is skipped, val (index 0) is parsed, other attributes are
	 * ignored, and a repeated val keeps the last one. The element is then skipped.
	 */
	private void readChildren(com.aspose.slides.runtime.xml.dtd.XmlReader reader) {
		while (reader.hasNextAttribute())
		{
			
			if ("xmlns".equals(reader.getAttributeName())) continue; //Skip namespace attribute.
		    switch (VAL_ATTR.indexOf(qualifyName(reader)))
		    {
		       
		        case 0:
		            this.value = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseByte(reader.getAttributeValue());
		            break;
		    }
		}
		
		reader.skipElement();
	}
	
	/**
	 *  Parses properties from the specified <see cref="com.aspose.slides.runtime.xml.dtd.XmlReader"/>
	 *  
	 *  @param reader Specified reader from which properties will parsed. 
	 *  */
	public ByteValDefaultThirtyElement(com.aspose.slides.runtime.xml.dtd.XmlReader reader){
		super(reader);
		initFields();
	}
	
	/**
	 *  Initializes a new object with default properties. 
	 *  */
	public ByteValDefaultThirtyElement(){
		initFields();
	}
	
	private void initFields(){
		
	}
	//#endregion
	
	@Override
	public void writeElement(String preffix, com.aspose.slides.runtime.xml.dtd.XmlWriter writer, java.lang.String name) {
	    // The attribute is written only when it differs from 30, so reading the output back
	    // restores the same value. For example, 30 writes no val and 12 writes val="12".
	    if (value == null) value = DEFAULT_VALUE;
		writer.writeStartElement(preffix, name, null);
		
			// DEFAULT_VALUE is a primitive, so the Byte is unboxed and compared by value, not by
			// reference.
			if (this.value != DEFAULT_VALUE)
	             writer.writeAttribute("val", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatByte(this.value));
		
		writer.writeEndElement();
	}
		
	//#region Properties
	
	/**
	 *  Gets current value.
	 *  
	 *  @return Current value. 
	 *  */
	public byte getValue()
	{
		// Call only after readElement, writeElement or setValue has run; before that the field is
		// null and unboxing it throws NullPointerException.
		return value;
	}
	
	public void setValue(byte value)
	{
		this.value = value;
	}
	//#endregion
}
