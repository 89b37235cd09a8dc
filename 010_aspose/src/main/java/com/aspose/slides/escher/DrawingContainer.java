/*
 * An Escher container for one drawing. Its getters find typed children by record type and return
 * null when a child is missing or has a different type. addDefaultChildren seeds a shape
 * properties record, a group shape container and a shape container, then fills in the properties
 * according to shape type. removeEmptyContainers prunes shape and group containers whose shape
 * properties are empty. getClientData gathers client data records from the first shape container
 * onward.
 */
package com.aspose.slides.escher;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

public class DrawingContainer extends EscherContainer {

	final static int TYPE = 0xF002;
	
	public DrawingContainer()
	{
		super(TYPE);
	}

	void addDefaultChildren(final int shapeType)
	{
	  	ShapeProperties sp = new ShapeProperties();
	  	sp.getHeader().setVersion((byte)0x0);
	  	
		getChildren().addItem(sp);

		GroupShapeContainer gsc = new GroupShapeContainer();
		gsc.setInstance(shapeType);

		gsc.getHeader().setVersion((byte)0xF);
		gsc.getHeader().setInstance((short)0x0);

		getChildren().addItem(gsc);
		
		ShapeContainer shc = new ShapeContainer();
		
		shc.initialize(shapeType, 0);
		shc.getHeader().setVersion((byte)0xF);
		shc.getHeader().setInstance((short)0x0);
		
		getChildren().addItem(shc);
		
		// Type 1 gives instance 1, id 6 and flags 0x406. Type 2 gives instance 2, id 3 and flags
		// 0x803. Every other type gets instance 1, id 3 and flags 0x803.
		switch(shapeType)
		{
			case 0x01:
				sp.getHeader().setInstance((short)0x1);
				sp.setShapeId(0x06);
				sp.setFlags(0x406);
				break;
			case 0x2:				
				sp.getHeader().setInstance((short)0x2);
				sp.setShapeId(0x03);
				sp.setFlags(0x803);
				break;					
			default:				
				sp.getHeader().setInstance((short)0x1);
				sp.setShapeId(0x3);
				sp.setFlags(0x803);
				break;
		}	
		
	}

	void removeEmptyContainers()
	{	
		int n = (getChildren().size());
		
		// Walking from the end keeps removeAt from shifting indices not yet visited. For example,
		// with 3 children, removing index 2 leaves 0 and 1 where they were.
		while(n > 0)
		{
			n--;
			//Remove shape and group containers whose shape properties are empty.
			if(getChildren().get_Item(n) instanceof ShapeContainer)
			{
				if(((ShapeContainer)getChildren().get_Item(n)).getShapeProperties().isEmpty())
				{
					getChildren().removeAt(n);
				}
			}
			else if(getChildren().get_Item(n) instanceof GroupShapeContainer)
			{				
				if(((GroupShapeContainer)getChildren().get_Item(n)).getShapeProperties().isEmpty())
				{
					getChildren().removeAt(n);
				}
			}
		}
	}
	
	public ShapeProperties getShapeProperties()
	{
		EscherRecord r = findChild(ShapeProperties.TYPE);		
		return (ShapeProperties)((r instanceof ShapeProperties) ? r : null);
	}
	
	public PropertyTable getProperties()
	{
		EscherRecord r = findChild(0xF118);		
		return (PropertyTable)((r instanceof PropertyTable) ? r : null);			
	}
	
	public GroupShapeContainer getGroupContainer()
	{
		EscherRecord r = findChild(0xF003);		
		return (GroupShapeContainer)((r instanceof GroupShapeContainer) ? r : null);			
	}
	
	public ShapeContainer getShapeContainer()
	{
		EscherRecord r = findChild(0xF004);		
		return (ShapeContainer)((r instanceof ShapeContainer) ? r : null);			
	}
	
	public ClientDataRecord[] getClientData()
	{
		int pos = 0;
		List<ClientDataRecord> cr = new List<ClientDataRecord>();
		
		for(int i = 0; i < getChildren().size(); i++)
		{
			EscherRecord r = (EscherRecord)((getChildren().get_Item(i) instanceof EscherRecord) ? getChildren().get_Item(i) : null);

			// Only the low 16 bits of the header flags are compared. Collection switches on at the
			// first child matching 0xF004 and stays on for every later child.
			if(pos == 0 && ((r.getHeader().getFlags() & 0xFFFF) == 0xF004))
			{
				pos = 1;
			}
			
			//Only records whose runtime type is exactly ClientDataRecord are collected.
			if(pos != 0 && NumberComparer.getType(r).isSameType(ValueConverter.typeOf(ClientDataRecord.class)))
			{
				cr.addItem((ClientDataRecord)r.getRecord());
			}
		}			
		
		// An empty result yields null, not a zero-length array.
		return (cr.size() > 0) ? cr.toArray(new ClientDataRecord[0]) : null;	
	}
	
	public ChildAnchor getChildAnchor()
	{
		EscherRecord r = findChild(0xF005);		
		return (ChildAnchor)((r instanceof ChildAnchor) ? r : null);				
	}
	
}
