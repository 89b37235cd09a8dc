/*
 * Wraps a text record group held by an internal Document builder as an Escher container. read,
 * write and getRecordSize all hand off to that builder, so its records make up the container's
 * whole body. buildSample appends preset record sequences to the builder, picked by a paragraph
 * type and a subtype. getText and getIndent query the text record group and fall back to null and
 * 4 when the needed atom is absent.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class ClientTextbox extends EscherContainer {
	
	public final static int TYPE = 0xF00D; 

	/**
	 * Text associated with this shape.
	 */
	private Document builder = new Document(this);
	
	/**
	 * The builder must be initialized first because the group is obtained from it. Java runs field
	 * initializers in declaration order, so putting this line above the builder would call into a
	 * null builder.
	 */
	private TextRecordGroup textRecord = builder.newTextRecordGroup();
	
	public ClientTextbox() 
	{
		super(TYPE);
	}
	
	public TextRecordGroup getTextRecord() {
		return textRecord;
	}
	

	void buildSample(int paragraphType, int subType)
	{
		// Only paragraph type 1 with subtypes 0 to 4, and type 2 with subtypes 0 and 1, add
		// records. Any other pair leaves the builder unchanged.
		switch(paragraphType)
		{
			case 1:
				
				
				switch(subType)
				{
					case 0:
					{
				  	  	// Adds, in order, a group properties atom with value 0, a FontNameAtom
				  	  	// carrying the title string, a one-entry run list and one style run.
				  	  	SimpleIntAtom groupProperties = new SimpleIntAtom(null);			  	  	
						builder.addRecord(groupProperties);				
						
						groupProperties.getHeader().setVersion((byte)0x0);
						groupProperties.getHeader().setInstance((short)0x0);
						
						groupProperties.setValue(0);
						
						String title = "\u041e\u0431\u0440\u0430\u0437\u0435\u0446 \u0437\u0430\u0433\u043e\u043b\u043e\u0432\u043a\u0430";
						
						FontNameAtom fontName = new FontNameAtom(null);						
						builder.addRecord(fontName);
						
						fontName.getHeader().setVersion((byte)0x0);
						fontName.getHeader().setInstance((short)0x0);
						
						fontName.setText(title);
						
						TextRunList textRunList = new TextRunList(null);						
						builder.addRecord(textRunList);
						
						textRunList.getHeader().setVersion((byte)0x0);
						textRunList.getHeader().setInstance((short)0x0);
						
						textRunList.getEntries().addItem(new TextRunEntry(18, 0));
						
						TextStyleRuns runStyles = new TextStyleRuns(null);						
						builder.addRecord(runStyles);
						
						runStyles.getHeader().setVersion((byte)0x0);
						runStyles.getHeader().setInstance((short)0x0);
						
						TextRunStyle defaultStyle = new TextRunStyle();
						// The single style run spans the whole text, so its length comes from the
						// string just set and not from a fixed number.
						defaultStyle.setLength(fontName.getText().length());
					    
						defaultStyle.getStyle().setPropertySet(new TextPropertySet());
						defaultStyle.getStyle().setCount(1);
						
						TextRunStyle[] defaultRunStyles = new TextRunStyle[1];
						defaultRunStyles[0] = defaultStyle;
						runStyles.setRuns(defaultRunStyles);
		
						break;
					}
					case 1:
					{	
				  	  	SimpleIntAtom groupProperties = new SimpleIntAtom(null);			  	  	
						
						groupProperties.getHeader().setVersion((byte)0x0);
						groupProperties.getHeader().setInstance((short)0x0);
						
						// The value here is 1, against 0 in subtype 0 and 4 in subtypes 2 to 4;
						// this is the only difference in the group properties atom across the
						// samples.
						groupProperties.setValue(1);
						
						builder.addRecord(groupProperties);				
	
						// Five lines separated by CRLF; the run list below has one entry for each
						// line.
						String text = "Text example\r\nSecond level\r\nThird level\r\nFourth level\r\nFifth level";
						
						FontNameAtom fontName = new FontNameAtom(null);						
						
						fontName.getHeader().setVersion((byte)0x0);
						fontName.getHeader().setInstance((short)0x0);
			
						fontName.setText(text);
		
						builder.addRecord(fontName);
						
						TextRunList textRunList = new TextRunList(null);				
						
						textRunList.getHeader().setVersion((byte)0x0);
						textRunList.getHeader().setInstance((short)0x0);

						// The second argument steps from 0 to 4, one entry for each of the five
						// lines of text.
						textRunList.getEntries().addItem(new TextRunEntry(15, 0));
						textRunList.getEntries().addItem(new TextRunEntry(15, 1));
						textRunList.getEntries().addItem(new TextRunEntry(15, 2));
						textRunList.getEntries().addItem(new TextRunEntry(18, 3));
						textRunList.getEntries().addItem(new TextRunEntry(14, 4));																									
						
						builder.addRecord(textRunList);
						
						TextStyleRuns runStyles = new TextStyleRuns(null);						
						
						runStyles.getHeader().setVersion((byte)0x0);
						runStyles.getHeader().setInstance((short)0x0);
						
						TextRunStyle defaultStyle = new TextRunStyle();
						// The text is 66 characters long (lines of 12, 12, 11, 12 and 11 plus four
						// CRLF pairs), so the one style run has length 66.
						defaultStyle.setLength(fontName.getText().length());
					    
						defaultStyle.getStyle().setPropertySet(new TextPropertySet());
						defaultStyle.getStyle().setCount(1);
						
						TextRunStyle[] defaultRunStyles = new TextRunStyle[1];
						defaultRunStyles[0] = defaultStyle;
						runStyles.setRuns(defaultRunStyles);						
						
						builder.addRecord(runStyles);
						
						break;
					}
					// Subtypes 2, 3 and 4 build the same sequence: group properties of 4, a
					// one-character text, a style text prop atom, a trailing atom and style runs.
					// They differ only in paragraph indent (unset, 1, 2) and in the trailing atom
					// type: SlideAtom, NotesAtom or HeadersFootersAtom.
					case 2:
					{
						SimpleIntAtom groupProperties = new SimpleIntAtom(null);			  	  	
						
						groupProperties.getHeader().setVersion((byte)0x0);
						groupProperties.getHeader().setInstance((short)0x0);
						
						groupProperties.setValue(4);
						
						builder.addRecord(groupProperties);	
						
						FontNameAtom fontName = new FontNameAtom(null);						
							
						fontName.getHeader().setVersion((byte)0x0);
						fontName.getHeader().setInstance((short)0x0);
			
						fontName.setText("*");
						
						builder.addRecord(fontName);
						
						StyleTextPropAtom styleText = new StyleTextPropAtom(null);					

						styleText.getHeader().setVersion((byte)0x0);
						styleText.getHeader().setInstance((short)0x0);
										
						TextPFRun paragraphRun = new TextPFRun();
						// The text is "*", so the start position, the record offset and the style
						// run length each come out as 1.
						paragraphRun.setStartPosition(fontName.getText().length());
					    
						TextStyleContainer textStyleContainer = new TextStyleContainer();
						textStyleContainer.setRecordOffset(fontName.getText().length());
											
						// The character run length is fixed at 14 and is not derived from the
						// text.
						textStyleContainer.getAtomList().setRunLength((short)14);
											
						TextPFRun[] paragraphRuns = new TextPFRun[1];
						paragraphRuns[0] = paragraphRun;
						
						TextStyleContainer[] textStyleContainers = new TextStyleContainer[1];
						textStyleContainers[0] = textStyleContainer;
										
						// Each run array holds exactly one element, so the whole text shares one
						// paragraph run and one character run.
						styleText.setParagraphRuns(paragraphRuns);
						styleText.setCharacterRuns(textStyleContainers);
						
						builder.addRecord(styleText);
						
						SlideAtom slideAtom = new SlideAtom(null);						
						
						slideAtom.getHeader().setVersion((byte)0x0);
						slideAtom.getHeader().setInstance((short)0x0);
						
						// In the builder's order, the SlideAtom sits between the style text props
						// and the style runs.
						builder.addRecord(slideAtom);
						
						TextStyleRuns runStyles = new TextStyleRuns(null);						
						
						runStyles.getHeader().setVersion((byte)0x0);
						runStyles.getHeader().setInstance((short)0x0);
						
						TextRunStyle defaultStyle = new TextRunStyle();
						defaultStyle.setLength(fontName.getText().length());
					    
						defaultStyle.getStyle().setPropertySet(new TextPropertySet());
						defaultStyle.getStyle().setCount(1);
						
						TextRunStyle[] defaultRunStyles = new TextRunStyle[1];
						defaultRunStyles[0] = defaultStyle;
						runStyles.setRuns(defaultRunStyles);						
						
						builder.addRecord(runStyles);
						
						break;
					}
					case 3:
					{
						SimpleIntAtom groupProperties = new SimpleIntAtom(null);			  	  	
						
						groupProperties.getHeader().setVersion((byte)0x0);
						groupProperties.getHeader().setInstance((short)0x0);
						
						groupProperties.setValue(4);
						
						builder.addRecord(groupProperties);	
						
						FontNameAtom fontName = new FontNameAtom(null);						
							
						fontName.getHeader().setVersion((byte)0x0);
						fontName.getHeader().setInstance((short)0x0);
			
						fontName.setText("*");
						
						builder.addRecord(fontName);
						
						StyleTextPropAtom styleText = new StyleTextPropAtom(null);					

						styleText.getHeader().setVersion((byte)0x0);
						styleText.getHeader().setInstance((short)0x0);
										
						TextPFRun paragraphRun = new TextPFRun();
						paragraphRun.setStartPosition(fontName.getText().length());
					    
						// Indent 1 is what sets this sample apart from subtype 2, which leaves the
						// indent unset.
						paragraphRun.getParagraphStyle().setIndent(1);
						
						TextStyleContainer textStyleContainer = new TextStyleContainer();
						textStyleContainer.setRecordOffset(fontName.getText().length());
											
						textStyleContainer.getAtomList().setRunLength((short)14);
											
						TextPFRun[] paragraphRuns = new TextPFRun[1];
						paragraphRuns[0] = paragraphRun;
						
						TextStyleContainer[] textStyleContainers = new TextStyleContainer[1];
						textStyleContainers[0] = textStyleContainer;
										
						styleText.setParagraphRuns(paragraphRuns);
						styleText.setCharacterRuns(textStyleContainers);
						
						builder.addRecord(styleText);
						
						// Named slideAtom as in subtype 2, but it holds a NotesAtom.
						NotesAtom slideAtom = new NotesAtom(null);						
						
						slideAtom.getHeader().setVersion((byte)0x0);
						slideAtom.getHeader().setInstance((short)0x0);
						
						builder.addRecord(slideAtom);
						
						TextStyleRuns runStyles = new TextStyleRuns(null);						
						
						runStyles.getHeader().setVersion((byte)0x0);
						runStyles.getHeader().setInstance((short)0x0);
						
						TextRunStyle defaultStyle = new TextRunStyle();
						defaultStyle.setLength(fontName.getText().length());
					    
						defaultStyle.getStyle().setPropertySet(new TextPropertySet());
						defaultStyle.getStyle().setCount(1);
						
						TextRunStyle[] defaultRunStyles = new TextRunStyle[1];
						defaultRunStyles[0] = defaultStyle;
						runStyles.setRuns(defaultRunStyles);						
						
						builder.addRecord(runStyles);
						
						break;
					}
					case 4:
					{
						SimpleIntAtom groupProperties = new SimpleIntAtom(null);			  	  	
						
						groupProperties.getHeader().setVersion((byte)0x0);
						groupProperties.getHeader().setInstance((short)0x0);
						
						groupProperties.setValue(4);
						
						builder.addRecord(groupProperties);	
						
						FontNameAtom fontName = new FontNameAtom(null);						
							
						fontName.getHeader().setVersion((byte)0x0);
						fontName.getHeader().setInstance((short)0x0);
			
						fontName.setText("*");
						
						builder.addRecord(fontName);
						
						StyleTextPropAtom styleText = new StyleTextPropAtom(null);					

						styleText.getHeader().setVersion((byte)0x0);
						styleText.getHeader().setInstance((short)0x0);
										
						TextPFRun paragraphRun = new TextPFRun();
						paragraphRun.setStartPosition(fontName.getText().length());
					    
						// Indent 2, one step beyond subtype 3.
						paragraphRun.getParagraphStyle().setIndent(2);
						
						TextStyleContainer textStyleContainer = new TextStyleContainer();
						textStyleContainer.setRecordOffset(fontName.getText().length());
											
						textStyleContainer.getAtomList().setRunLength((short)14);
											
						TextPFRun[] paragraphRuns = new TextPFRun[1];
						paragraphRuns[0] = paragraphRun;
						
						TextStyleContainer[] textStyleContainers = new TextStyleContainer[1];
						textStyleContainers[0] = textStyleContainer;
										
						styleText.setParagraphRuns(paragraphRuns);
						styleText.setCharacterRuns(textStyleContainers);
						
						builder.addRecord(styleText);
						
						// Here a HeadersFootersAtom takes the trailing-atom slot.
						HeadersFootersAtom slideAtom = new HeadersFootersAtom(null);						
						
						slideAtom.getHeader().setVersion((byte)0x0);
						slideAtom.getHeader().setInstance((short)0x0);
						
						builder.addRecord(slideAtom);
						
						TextStyleRuns runStyles = new TextStyleRuns(null);						
						
						runStyles.getHeader().setVersion((byte)0x0);
						runStyles.getHeader().setInstance((short)0x0);
						
						TextRunStyle defaultStyle = new TextRunStyle();
						defaultStyle.setLength(fontName.getText().length());
					    
						defaultStyle.getStyle().setPropertySet(new TextPropertySet());
						defaultStyle.getStyle().setCount(1);
						
						TextRunStyle[] defaultRunStyles = new TextRunStyle[1];
						defaultRunStyles[0] = defaultStyle;
						runStyles.setRuns(defaultRunStyles);						
						
						builder.addRecord(runStyles);
						
						break;
					}				
				}
				
				
				break;
			// Paragraph type 2 adds a single TextFlagsAtom, with flags 0 for subtype 0 and 1 for
			// subtype 1.
			case 2:
				switch(subType)
				{
					case 0:
					{		
						TextFlagsAtom flagsAtom = new TextFlagsAtom(null);						
						
						flagsAtom.getHeader().setVersion((byte)0x0);
						flagsAtom.getHeader().setInstance((short)0x0);
						
						flagsAtom.setFlags(0x0);
						
						builder.addRecord(flagsAtom);
						
						break;
					}
					case 1:
					{
						TextFlagsAtom flagsAtom = new TextFlagsAtom(null);						
						
						flagsAtom.getHeader().setVersion((byte)0x0);
						flagsAtom.getHeader().setInstance((short)0x0);
						
						flagsAtom.setFlags(0x1);
						
						builder.addRecord(flagsAtom);
						
						break;
					}
				}			
				
				break;
		}
	}

	/**
	 * Returns null both when the group is missing and when it has no text data atom, so callers
	 * must handle null.
	 */
	public String getText()
	{
		TextRecordGroup textRecord = getTextRecord();
		if(textRecord != null && textRecord.hasTextDataAtom())
		{
			return textRecord.getText();
		}
		
		return null;
	}

	/**
	 * The check is on hasTextHeaderAtom, but the value is read from the TextDataAtom returned by
	 * getSuperAtom. Without a header atom the result is 4.
	 */
	public int getIndent()
	{
		TextRecordGroup textRecord = getTextRecord();
		if(textRecord != null && textRecord.hasTextHeaderAtom())
		{
			TextDataAtom textDataAtom = textRecord.getSuperAtom();
			return textDataAtom.getValue();
		}
		
		return 4;
	}

	@Override
	protected void read(BinaryReader reader) 
	{
		// The header count is handed over so the builder knows how much of the stream belongs to
		// this record.
		builder.readRecords(reader, getHeader().getCount());
	}

	@Override
	public void write(BinaryWriter writer) 
	{
		builder.writeRecords(writer);
	}

	@Override
	public int getRecordSize() 
	{		
		// Taken from the same builder that writeRecords uses, so the size stays in step with what
		// write emits.
		return builder.getSerializedSize();
	}

}
