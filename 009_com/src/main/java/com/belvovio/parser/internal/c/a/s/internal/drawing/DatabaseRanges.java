package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

/// <summary>
/// A class, representing element "database-ranges" of ODF file.
/// </summary>
public class DatabaseRanges extends XmlParserBase {
	// Child relation objects
	private GenericList<DatabaseRangeItem> databaseRanges;
	
	// Class attributes holder.
	private static final AttributeNames attributeNames = new AttributeNames (
		// Child objects
		"database-range");
	
	/// <summary>
	/// Creates an instance of class <see cref="DatabaseRanges"/>.
	/// </summary>
	// Constructor
	public DatabaseRanges() {
		// The list is created empty so callers and the parser never meet a null list.
		initDefaults();
	}
	
	// Constructor
	public DatabaseRanges(final XmlReader reader) {
		// Init lists
		initDefaults();
		{
			skipElements (reader, new XmlParserBase.ChildHandler() {
				@Override
				public boolean accept(final XmlReader current) {
					// Only database-range children are taken. Any other child returns false.
					switch (attributeNames.indexOf (reader.getLocalName())) {
				
						// Relation "DatabaseRanges"
						case 0: {
							DatabaseRangeItem databaseRange = new DatabaseRangeItem (reader);
							// Ranges are kept in document order, duplicates included.
							databaseRanges.addItem(databaseRange);
							return true;
						}
					}
					// This relation is not presented in list of known relations
					return false;
				}
			});
		}
	}
	
	/// <summary>
	/// Initializes private attributes and lists with default values.
	/// </summary>
	// Method InitDefaults
	private void initDefaults() {
		// Lists
		databaseRanges = new GenericList< DatabaseRangeItem > ();
	}
}
