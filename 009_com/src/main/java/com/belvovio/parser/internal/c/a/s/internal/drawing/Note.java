/*
 * Parses a note element: its class and id come from attributes, then its citation and body from
 * child elements. One name table holds both sets, with indexes 0 and 1 used by the attribute
 * handler and 2 and 3 by the child handler. Attributes are processed before the children are
 * walked.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class Note extends XmlParserBase
{
	private int noteClass;
	
	private String noteId;
	
	private NoteCitation citation;
	private NoteBody body;
	
	private final static AttributeNames tagNames = new AttributeNames("text:note-class", "text:id", "note-citation", "note-body");
	
	/**
	 * The empty constructor makes an empty citation and body, while the reading constructor leaves
	 * either one null when its child element is missing.
	 */
	public Note()
	{
		this.initDefaults();
		this.citation = new NoteCitation();
		this.body = new NoteBody();
	}
	
	public Note(XmlReader reader)
	{
		this.initDefaults();
		
		final XmlReader reader2 = reader;
		
		this.skipAttributes(reader, new AttributeHandler()
				{
					@Override
					public boolean handleAttribute(String name, String value)
					{
		
						{
		
							int switchTmp = tagNames.getIndex(name);
		
							switch (switchTmp)
							{
								case 0:
									// NoteTypeNames.fromName turns the note-class name into the
									// int kept in noteClass, which stays 0 when the attribute is
									// absent.
									noteClass = NoteTypeNames.fromName(value);
									return true;
								
								case 1:
									// The id is kept as given and stays null when the attribute is
									// absent.
									noteId = value;
									return true;
								
								default:
									return false;
							}
						}
					}
				});
		
		this.skipElements(reader, new ChildHandler()
		{
			@Override
			public boolean accept(XmlReader owner)
			{
				{
					int switchTmp = tagNames.getIndex(reader2.getLocalName());
					switch (switchTmp)
					{
						case 2:
							citation = new NoteCitation(reader2);
							break;
						
						case 3:
							body = new NoteBody(reader2);
							break;
						
						default:
							return false;
					}
				}
				return true;
			}
		});
	}
	
	private void initDefaults()
	{
		this.noteClass = 0;
	}
}
