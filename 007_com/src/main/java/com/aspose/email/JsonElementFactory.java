/*
 * Singleton factory that turns a JSON type name into a JsonElement subclass built on the given
 * settings. createElement normalizes the name and finds its position in a table of nine decoded
 * names, and each position selects one class. A name missing from the table gets a GenericElement
 * that keeps that name. createElementWithInfo accepts an item list only for three of JsonElement's
 * type-name constants, and without a list it falls back to createElement.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.exceptions.ArgumentException;

class JsonElementFactory
{
	private JsonElementFactory() {
	}
    
    public static JsonElementFactory getInstance() {
    	return INSTANCE;
    }
    
    private static final JsonElementFactory INSTANCE = new JsonElementFactory();
    /**
     * The order of these nine entries must match the case numbers in createElement: position 0
     * builds ArrayElement and position 8 builds SimpleElement, so reordering the table changes
     * which class each name yields.
     */
    private static final KeywordLookup typeNameTable = new KeywordLookup(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public final JsonElement createElement(String typeName, HeaderCollection2 settings)
    {
        // A null name is rejected before normalization, so the lookup never sees null.
        Checks.checkNotNull(typeName, StringDecoder.decode(new byte[]{
        }));
        typeName = StringHelper.normalize(typeName);
        switch (typeNameTable.indexOf((String)typeName)) {
        	case 0:
        		return new ArrayElement(settings);
        	case 1:
        		return new CompositeName(settings);
        	case 2:
        		return new PlainElement(settings);
        	case 3:
        		return new NumberElement(settings);
        	case 4:
        		return new MapiMessageObject(settings);
        	case 5:
        		return new DefaultOptions(settings);
        	case 6:
        		return new DateElement(settings);
        	case 7:
        		return new ConfigEntry(settings);
        	case 8:
        		return new SimpleElement(settings);
        	// Any index outside 0..8, meaning a name not in the table, lands here, and
        	// GenericElement receives the normalized name rather than the caller's text.
        	default:
        		return new GenericElement(typeName, settings);
        }
    }

    public final JsonElement createElementWithInfo(String typeName, HeaderCollection2 settings, ItemList2 itemList)
    {
        // With an item list, the raw name is compared without the normalize step that
        // createElement applies, and any other name throws ArgumentException with the name as its
        // message.
        if (itemList != null)
        {
            if (StringHelper.areEqual(JsonElement.booleanTypeName, typeName)) {
                return new ConfigEntry(settings, itemList);
            } else if (StringHelper.areEqual(JsonElement.elementTypeName, typeName)) {
                return new CompositeName(settings, itemList);
            } else if (StringHelper.areEqual(JsonElement.objectTypeName, typeName)) {
                return new MapiMessageObject(settings, itemList);
            }
            else
            {
                throw new ArgumentException(typeName);
            }

        }

        return createElement(typeName, settings);
    }

}
