/*
 * An Escher drawing group container whose getters find typed children by record type. The drawing
 * group and the blip store are cached in fields after their first successful lookup, and either
 * one may be created and inserted on demand. addDefaultChildren seeds a drawing group record, a
 * blob holder and a color scheme atom.
 */
package com.aspose.slides.escher;

public class DrawingGroupContainer extends EscherContainer {
	
	final static int TYPE = 0xF000;
	private BlipStoreContainer bsc = null;
	private DrawingGroupRecord dgg = null;
		
	public DrawingGroupContainer()
	{
		super(TYPE);
		getHeader().setInstance((short)0x0);
	}
	
	void addDefaultChildren()
	{		
		// This local shadows the field, so the cache stays unset until getDrawingGroup finds the
		// record by lookup.
		DrawingGroupRecord dgg = new DrawingGroupRecord();		
		dgg.initialize();
		
		dgg.getHeader().setVersion((byte)0x0);
		dgg.getHeader().setInstance((short)0x0);

		getChildren().addItem(dgg);
		
		BlobHolder bh = new BlobHolder();
		bh.initialize(0, 0);
		
		bh.getHeader().setVersion((byte)0x3);
		getChildren().addItem(bh);
		
		
		ColorSchemeAtom csa = new ColorSchemeAtom(0x8000004, 0x8000001, 0x8000002, 0x100000F7);
		
		csa.getHeader().setVersion((byte)0x0);
		csa.getHeader().setInstance((short)0x4);
				
		getChildren().addItem(csa);
	}
	
	public DrawingGroupRecord getDrawingGroup()
	{
		if(dgg != null)
		{
			return dgg;
		}
		
		EscherRecord r = findChild(0xF006);
		dgg = ((r instanceof DrawingGroupRecord) ? (DrawingGroupRecord)r : null);
		
		// A missing drawing group is created only when isRequired() holds, and it goes first among
		// the children. Otherwise null is returned and the next call searches again.
		if(dgg == null && isRequired())
		{			
			dgg = new DrawingGroupRecord();
			getChildren().insertItem(0, dgg);
		}
		
		return dgg;
	}
	
	public BlipStoreContainer getBlipStore()
	{
		if(bsc != null)
		{
			return bsc;
		}
		
		EscherRecord r = findChild(0xF001);
		bsc = ((r instanceof BlipStoreContainer) ? (BlipStoreContainer)r : null);
		
		if(bsc == null)
		{
			bsc = new BlipStoreContainer();			
			bsc.getHeader().setInstance((short)0x0);
			// The new blip store goes to index 1, after the first child. With zero or one child,
			// appending places it at index 0 or 1.
			if(getChildren().size() > 1)
			{
				getChildren().insertItem(1, bsc);
			}
			else
			{
				getChildren().addItem(bsc);
			}
		}
		
		return bsc;		
	}
	
	public BlobHolder getIdClusters()
	{
		EscherRecord r = findChild(0xF00B);		
		return (BlobHolder)((r instanceof BlobHolder) ? r : null);			
	}
	
	public PropertyOptions getOptions()
	{
		EscherRecord r = findChild(0xF122);		
		return (PropertyOptions)((r instanceof PropertyOptions) ? r : null);			
	}
	
	public SplitMenuColors getSplitMenuColors()
	{
		EscherRecord r = findChild(0xF11A);		
		return (SplitMenuColors)((r instanceof SplitMenuColors) ? r : null);			
	}
	
	public ColorSchemeAtom getColorScheme()
	{
		EscherRecord r = findChild(0xF11E);		
		return (ColorSchemeAtom)((r instanceof ColorSchemeAtom) ? r : null);				
	}
	
}
