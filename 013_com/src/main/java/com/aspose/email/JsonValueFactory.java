/*
 * Builds JsonValue objects from a type name through one shared instance. The first overload
 * normalizes the name, finds its position in the nine-entry typeNames table and constructs the
 * subclass tied to that position. Any name not in the table becomes a GenericValue that keeps the
 * normalized name. The second overload handles values that carry an item list, which only three
 * type names accept. A null list falls through to the first overload.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.exceptions.ArgumentException;

class JsonValueFactory
{
    private JsonValueFactory() {}

    public static JsonValueFactory getInstance() { return instance; }

    private final static JsonValueFactory instance = new JsonValueFactory();

    public final JsonValue create( String name, HeaderCollection2 settings)
    {
        // A null name is rejected here, before normalizing, so the lookup and every constructor
        // below get a non-null name.
        ArgumentChecker.checkNotNull(name, StringDecoder.decode(new byte[]{}));

        final String typeName = StringHelper.normalizeName(name);
        // The case numbers follow the order of the typeNames entries, so reordering that table
        // silently changes which class each name produces; a result outside 0 to 8 falls to the
        // default branch.
        switch (typeNames.indexOf(typeName))
        {
          case 0:
              return new ValueSource(settings);

          case 1:
              return new MessageContext(settings);

          case 2:
              return new ValueKind2(settings);

          case 3:
              return new ValueKind3(settings);

          case 4:
              return new ValueKind4(settings);

            case 5:
              return new StandardTimeRule(settings);

          case 6:
              return new DaylightTimeRule(settings);

          case 7:
              return new Item(settings);

          case 8:
              return new ValueKind8(settings);
              
          default:
              // The generic value receives the normalized name, not the caller's original
              // spelling.
              return new GenericValue(typeName, settings);
        }
    }

    public final JsonValue create( String name,
    							    HeaderCollection2 settings,
    							    ItemList items)
    {

        // With a list, the raw name is compared ignoring case against three JsonValue constants
        // rather than normalized and looked up, so only those three names accept items.
        if (items != null)
        {
            if (StringHelper.equalsIgnoreCase(  JsonValue.typeNameG, name))
            {
                return new Item(settings, items);
            }

            if (StringHelper.equalsIgnoreCase( JsonValue.typeNameC, name))
            {
                return new MessageContext(settings, items);
            }

            if (StringHelper.equalsIgnoreCase( JsonValue.typeNameD, name))
            {
                return new ValueKind4(settings, items);
            }

            // Any other name that arrives with a non-null list is refused, with the name as the
            // message.
            throw new ArgumentException(name);
        }

        return this.create(name, settings);
    }

    /**
     * Position in this table is the switch index in create, from 0 for the first entry to 8 for
     * the last.
     */
    private static final CodeMap typeNames = new CodeMap(
    		
    		StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
