package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/// <summary>
/// A class, representing element "control" of ODF file.
/// </summary>
public class DrawControl extends XmlParserBase {
	// Attribute names
	private String control;
	private String x;
	private String y;
	private String width;
	private String height;
	/**
	 * Stored as long so the whole unsigned 32-bit range fits. The default 4294967295 is the
	 * largest such value.
	 */
	private long zIndex;
	private String id;
	private String layer;
	private String styleName;
	private String classNames;
	private String presentationStyleName;
	private String presentationClassNames;
	private String transform;
	private String name;
	private String endCellAddress;
	private String endX;
	private String endY;
	/**
	 * A byte rather than a boolean, so the default -1 set in initDefaults stays distinct from any
	 * parsed value.
	 */
	private byte tableBackground;
	private int anchorType;
	private long anchorPageNumber;
	private String textStyleName;
	private String captionId;
	// Child objects
	private String title;
	private String description;
	private GenericList<DrawingFrame> gluePoints;
	
	// Class attributes holder.
	private static final AttributeNames attributeNames = new AttributeNames (
		// Attributes
		"draw:control",
		"svg:x",
		"svg:y",
		"svg:width",
		"svg:height",
		"draw:z-index",
		"draw:id",
		"draw:layer",
		"draw:style-name",
		"draw:class-names",
		"presentation:style-name",
		"presentation:class-names",
		"draw:transform",
		"draw:name",
		"table:end-cell-address",
		"table:end-x",
		"table:end-y",
		"table:table-background",
		"text:anchor-type",
		"text:anchor-page-number",
		"draw:text-style-name",
		"draw:caption-id",
		// Child objects
		"title",
		"desc",
		"glue-point");
	
	/// <summary>
	/// Creates an instance of class <see cref="DrawControl"/>.
	/// </summary>
	// Constructor
	public DrawControl() {
		// Init attributes
		initDefaults();
	}
	
	// Constructor
	public DrawControl(final XmlReader reader) {
		// Init attributes
		initDefaults();
		// Process element attributes
		{
			// Defaults are set before this runs, so an attribute missing from the element keeps
			// its default.
			skipAttributes (reader, new XmlParserBase.AttributeHandler() {
				@Override
				public boolean handleAttribute(final String name, final String value) {
					switch (attributeNames.indexOf (name)) {
				
						// Attribute "Control"
						case 0: {
							control = value;
							return true;
						}
				
						// Attribute "X"
						case 1: {
							x = value;
							return true;
						}
				
						// Attribute "Y"
						case 2: {
							y = value;
							return true;
						}
				
						// Attribute "Width"
						case 3: {
							width = value;
							return true;
						}
				
						// Attribute "Height"
						case 4: {
							height = value;
							return true;
						}
				
						// Attribute "ZIndex"
						case 5: {
							zIndex = parseUnsignedInt (value);
							return true;
						}
				
						// Attribute "Id"
						case 6: {
							id = value;
							return true;
						}
				
						// Attribute "Layer"
						case 7: {
							layer = value;
							return true;
						}
				
						// Attribute "StyleName"
						case 8: {
							styleName = value;
							return true;
						}
				
						// Attribute "ClassNames"
						case 9: {
							classNames = value;
							return true;
						}
				
						// Attribute "PresentationStyleName"
						case 10: {
							presentationStyleName = value;
							return true;
						}
				
						// Attribute "PresentationClassNames"
						case 11: {
							presentationClassNames = value;
							return true;
						}
				
						// Attribute "Transform"
						case 12: {
							transform = value;
							return true;
						}
				
						// Attribute "Name"
						case 13: {
							// Qualified because the handler's own "name" parameter shadows the
							// field.
							DrawControl.this.name = value;
							return true;
						}
				
						// Attribute "EndCellAddress"
						case 14: {
							endCellAddress = value;
							return true;
						}
				
						// Attribute "EndX"
						case 15: {
							endX = value;
							return true;
						}
				
						// Attribute "EndY"
						case 16: {
							endY = value;
							return true;
						}
				
						// Attribute "TableBackground"
						case 17: {
							tableBackground = parseBoolean (value);
							return true;
						}
				
						// Attribute "AnchorType"
						case 18: {
							anchorType = AnchorTypeKind.parseAnchorType(value);
							return true;
						}
				
						// Attribute "AnchorPageNumber"
						case 19: {
							anchorPageNumber = parseUnsignedInt (value);
							return true;
						}
				
						// Attribute "TextStyleName"
						case 20: {
							textStyleName = value;
							return true;
						}
				
						// Attribute "CaptionId"
						case 21: {
							captionId = value;
							return true;
						}
					}
					// This attribute is not presented in list of known attributes
					return false;
				}
			});
			// Process element sub-nodes
			skipElements (reader, new XmlParserBase.ChildHandler() {
				@Override
				public boolean accept(final XmlReader current) {
					// Child indices 22 to 24 follow the 22 attribute names in the same table.
					// Inserting an attribute name would move them.
					switch (attributeNames.indexOf (reader.getLocalName())) {
				
						// Element "Title"
						case 22: {
							title = reader.readString();
							// A self-closing element has no content after its start, so the
							// collecting loop is skipped.
							if (false != reader.isEmptyElement())
								break;
							// Collect text until the closing tag.
							while (reader.getNodeType() != 15) {
								reader.read();
								// Each text piece is appended in document order. For example, "A"
								// followed by "B" gives "AB".
								title = StringHelper.concat(title, reader.readString());
							}
							break;
						}
				
						// Element "Description"
						case 23: {
							description = reader.readString();
							if (false != reader.isEmptyElement())
								break;
							// Collect text until the closing tag.
							while (reader.getNodeType() != 15) {
								reader.read();
								description = StringHelper.concat(description, reader.readString());
							}
							break;
						}
				
						// Element "GluePoints"
						case 24: {
							// Every glue-point is kept, repeats included, in the order read.
							DrawingFrame glueFrame = new DrawingFrame(reader);
							gluePoints.addItem(glueFrame);
							break;
						}
				
						default:
							// This element is not presented in list of known ELEMENTS
							return false;
					}
					// Every handled case breaks to here and reports the child as consumed.
					return true;
				}
			});
		}
	}
	
	/// <summary>
	/// Initializes private attributes with default values.
	/// </summary>
	// Method InitDefaults
	private void initDefaults() {
		// Simple types
		zIndex = 4294967295L;
		// This -1 remains only when no table:table-background attribute is read.
		tableBackground = (byte)-1;
		anchorType = 0;
		// Same unsigned maximum as zIndex, kept until text:anchor-page-number is read.
		anchorPageNumber = 4294967295L;
		// Lists
		gluePoints = new GenericList< DrawingFrame > ();
	}
}
