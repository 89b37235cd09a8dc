/*
 * Models a formula group element with a type attribute, optional f and nf references and any
 * number of lvl children. The reader constructor sets defaults, reads the type attribute, then
 * reads the children and appends each lvl to levels in document order. writeTo writes them back in
 * that same order. Code that builds a group by hand uses createFormulaRef, setFormulaRef and
 * addLevel.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidStateException;

public class FormulaGroup extends XmlParserBase {
    private int type;
    private DirectionElement formulaRef;
    private DirectionElement nonFormulaRef;
    private GenericList<NumericCacheRows> levels;
    /**
     * One list serves both passes. Index 0 is matched only as an attribute and indexes 1 to 3 only
     * as child elements, so an attribute named f or a child named type falls to the default
     * branch.
     */
    private static final AttributeNames elementNames =
        new AttributeNames("type", "f", "nf", "lvl");
 
    public FormulaGroup(XmlReader reader) {
        // Must run before skipElements, because the lvl case appends to levels and would fail on a
        // null list.
        initCollections();
 
        skipAttributes(
            reader,
            new XmlParserBase.AttributeHandler() {
                @Override
                public boolean handleAttribute(String name, String value) {
                    switch (elementNames.indexOf(name)) {
                        case 0:
                            // FormulaType.parse turns the text into the int kept in type, and
                            // writeTo turns it back with FormulaType.format.
                            type = FormulaType.parse(value);
                            return true;
                        default:
                            return false;
                    }
                }
            });
 
        skipElements(
            reader,
            new XmlParserBase.ChildHandler() {
                @Override
                public boolean accept(XmlReader element) {
                    switch (elementNames.indexOf(reader.getLocalName())) {
                        case 1:
                            formulaRef = new DirectionElement(reader);
                            break;
                        case 2:
                            nonFormulaRef = new DirectionElement(reader);
                            break;
                        case 3:
					        NumericCacheRows level = new NumericCacheRows(reader);
							levels.addItem(level);
					        break;
                        default:
                            return false;
                    }
                    return true;
                }
            });
    }
 
    public FormulaGroup() {
        initCollections();
    }
 
    /**
     * Shared by both constructors, so a group with no type attribute keeps type 0 and levels
     * starts as an empty list, never null.
     */
    private void initCollections() {
        type = 0;
        levels = new GenericList<NumericCacheRows>();
    }
 
    public void writeTo(String prefix, UriMappingWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
 
        // The type attribute is written on every call, including the default 0, while f and nf
        // appear only when set.
        writer.writeRelationshipAttribute("type", FormulaType.format(type));
        if (formulaRef != null)
            formulaRef.writeElement("cx", writer, "f");
        if (nonFormulaRef != null)
            nonFormulaRef.writeElement("cx", writer, "nf");
		// Levels are written as lvl children in insertion order.
		Iterator<NumericCacheRows> iterator = levels.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				NumericCacheRows level = iterator.next();
				level.writeTo("cx", writer, "lvl");
			}
		}
		finally
		{
			// the enumerator may hold resources that must be released
			if (TypeHelper.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
 
        writer.writeEndElement();
    }
 
    /**
     * Throws InvalidStateException if a formula reference already exists. setFormulaRef replaces
     * one without that check and also accepts null.
     */
    public final DirectionElement createFormulaRef() {
        if (formulaRef != null)
            throw new InvalidStateException("Only one <f> element can be added.");
        formulaRef = new DirectionElement();
        return formulaRef;
    }
 
	public final void setFormulaRef(DirectionElement value)
	{
		formulaRef = value;
	}
 
    /**
     * Appends an empty level at the end of levels and returns it, so the order of calls is the
     * order written.
     */
    public final NumericCacheRows addLevel() {
        NumericCacheRows level = new NumericCacheRows();
        levels.addItem(level);
        return level;
    }
 
	public final int getType()
	{
		return this.type;
	}
 
	public final void setType(int value)
	{
		this.type = value;
	}
	
	public final DirectionElement getFormulaRef()
	{
		return this.formulaRef;
	}
 
	/**
	 * Returns the levels as an array in insertion order.
	 */
	public final NumericCacheRows[] getLevels()
	{
		return levels.toArray(new NumericCacheRows[0]);
	}
}
