package com.aspose.email;

import com.aspose.email.ms.System.Parse;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.ConcurrentHashTable;
import com.aspose.email.private_.p.StringIndexMap;
import com.aspose.email.private_.q.TypeCaster;

class MapiNodeFactory implements MapiNodeCreator
{
    /// <summary>
    /// The single instance of the class.
    /// </summary>
    private static MapiNodeFactory instance = new MapiNodeFactory();

    /// <summary>
    /// The separator.
    /// </summary>
    private char[] separator = new char[] { '.' };

    /// <summary>
    /// Specifies the known names.
    /// </summary>
    private static final StringIndexMap knownNames = new StringIndexMap("\u0001Ole",
                                                                            "\u0001CompObj",
                                                                            "CONTENTS",
                                                                            "\u0003MailStream",
                                                                            "Package",
                                                                            "\u0003ObjInfo",
                                                                            "\u0002OlePres000"
                                                                       );

    /// <summary>
    /// A map of cached Mapi nodes and their keys.
    /// </summary>
    private ConcurrentHashTable nodeCache;

    /// <summary>
    /// Creates a new instance of MapiNodeFactory class.
    /// </summary>
    protected MapiNodeFactory()
    {
        nodeCache = new ConcurrentHashTable();
        nodeCache.add(Long.valueOf(DefaultPropertyNode.getDefaultId()),
                          new DefaultPropertyNode());
    }

    /// <summary>
    /// Gets the single instance of the class.
    /// </summary>
    public static MapiNodeFactory getInstance()
    {
        return instance;
    }           

    /// <summary>
    /// Creates a new instance of a property record node as a property node list container for a message.
    /// </summary>
    /// <returns>The created node.</returns>
    public MapiNode createPropertiesNode()
    {
        return new PropertyRecord();
    }

    /// <summary>
    /// Creates new Mapi node that represents recipient node.
    /// </summary>
    /// <returns>The recipient node.</returns>
    public MapiNode createRecipientNode()
    {
        return new RecipientNode();
    }

    /// <summary>
    /// Creates new Mapi node that represents attachment node.
    /// </summary>
    /// <returns>The attachment node.</returns>
    public MapiNode createAttachmentNode()
    {
        return new MapiAttachmentNamer();
    }

    /// <summary>
    /// Creates new Mapi node that represents Name to Id mapping node.
    /// </summary>
    /// <returns>The name to id mapping node.</returns>
    public MapiNode createNameIdNode()
    {
        return new NamedPropertyMappingApplier();
    }

    /// <summary>
    /// Creates a new instance of an object implementing mapi node.
    /// </summary>
    /// <param name="rootKey">The root key. For example: __substg1.0_xxxxyyyy.</param>
    /// <returns>MapiNode.</returns>
    @Override
    public MapiNode createMapiNode(String rootKey)
    {
        String[] keys = StringHelper.split(rootKey, separator);

        switch (knownNames.indexOf(rootKey))
        {
            case 0:
                return new TypedPropertyNode(1L, rootKey);
            case 1:
                return new TypedPropertyNode(2L, rootKey);
            case 2:
                return new TypedPropertyNode(3L, rootKey);
            case 3:
                return new TypedPropertyNode(4L, rootKey);
            case 4:
                return new TypedPropertyNode(5L, rootKey);
            case 5:
                return new TypedPropertyNode(6L, rootKey);
            case 6:
                return new TypedPropertyNode(7L, rootKey);
            default:
                {
                    if (keys.length <= 1)
                    {
                        return new MapiBinaryHandler();
                    }
                    else
                    {
                        if (keys[0] == null || keys[0].length() <= 3)
                            return new MapiBinaryHandler();

                        switch ((char)keys[0].charAt(2))
                        {
                            case 'R':
                            case 'r':
                                if (StringHelper.compare(keys[0], "__recip_version1", true) == 0)
                                {
                                    return this.createRecipientNode();
                                }
                                break;
                            case 'P':
                            case 'p':
                                if (StringHelper.compare(keys[0], "__properties_version1", true) == 0)
                                {
                                    return this.createPropertiesNode();
                                }
                                break;
                            case 'S':
                            case 's':
                                if (StringHelper.compare(keys[0], "__substg1", true) == 0)
                                {

                                    try
                                    {
                                        String hex = keys[1].substring(2);
                                        if (hex.length() > 8)
                                            hex = hex.substring(0, 8);

                                        long keyId = Parse.parseLong(hex, 515);

                                        //Get a cached object by key
                                        MapiNode param = (MapiNode)TypeCaster.cast(nodeCache.get(keyId), MapiNode.class);
                                        if (param == null)
                                        {
                                            if ((keyId & 0x1DL) == 13L)
                                                return new DefaultPropertyNodeTyped(keyId, rootKey);
                                            else
                                                return new TypedPropertyNode(keyId, rootKey);
                                        }
                                        else
                                        {

                                            //call the method that creates a new instance of the class
                                            return (MapiNode)param.createNode();
                                        }
                                    }
                                    catch (RuntimeException ex)
                                    {
                                        //the id cannot be parsed
                                    }
                                }
                                break;
                            case 'N':
                            case 'n':
                                if (StringHelper.compare(keys[0], "__nameid_version1", true) == 0)
                                {
                                    return this.createNameIdNode();
                                }
                                break;
                            case 'A':
                            case 'a':
                                if (StringHelper.compare(keys[0], "__attach_version1", true) == 0)
                                {
                                    return this.createAttachmentNode();
                                }
                                break;
                        }
                        return new MapiBinaryHandler();
                    }
                }
        }
    }
}
