package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.collections.ListUtil;
import com.aspose.email.private_.lang.ObjectCaster;

import java.util.Iterator;

/// <summary>
/// Base class for nodes used in building MAPI properties
/// </summary>
abstract class MapiNodeBuilder implements PropertyNodeWriter
{
    public LegacyContext rootEntry;

    public MapiNodeBuilder()
    {
    }

    /**
     * Lists the children of the storage named after entry and writes each one through a node
     * created by holder. An entry found under that name that is not a storage is treated as
     * corruption.
     */
    public final void writeTo(MapiPropertyHolder holder, ObjectBase entry, LegacyContext context)
    {
        boolean hasEntry = context.hasEntry((Object)entry.getName());
        LegacyContext thisStorage = (LegacyContext)ObjectCaster.cast(context.getEntry((Object)entry.getName()), LegacyContext.class);
        if (hasEntry && thisStorage == null)
            throw new com.aspose.email.FileCorruptedException("Specified MSG file is corrupt");

        // Add each subnode to the list
        ObjectBase objectToAdd;
        ComponentList childItems = new ComponentList();
        Iterator iterator = _Iterable.iterator(thisStorage.listNames());
        while (iterator.hasNext())
        {
            Object key = iterator.next();
            Object item = thisStorage.getEntry(key);

            // Check if item is stream or docfile
            boolean isStorage = item instanceof LegacyContext;
            ObjectInfo info = new ObjectInfo();
            // Kind 1 marks a storage and 2 a stream. Storages become DottedName nodes and streams
            // become StreamNode nodes.
            info.kind = isStorage ? 1 : 2;
            info.name = key.toString();
            if (isStorage == true)
            {
                objectToAdd = new DottedName(info.getName());
                ListUtil.add(childItems, objectToAdd);
            }
            else
            {
                info.stream = ((com.aspose.ms.System.IO.StorageStream)item).getContent();
                objectToAdd = new StreamNode(info.getName());
                ListUtil.add(childItems, objectToAdd);
            }
        }

        // Remember the first storage this builder was given
        if (rootEntry == null)
            rootEntry = context;
        // Create and write the child nodes
        createNodes(holder, entry, childItems, thisStorage);
    }

    /// <summary>
    /// Creates a node for each child item and writes it from the parent storage
    /// </summary>
    protected void createNodes(
        MapiPropertyHolder holder,
        ObjectBase parent,
        ComponentList children,
        LegacyContext parentStorage)
    {
        // Build Tree
        if (children != null)
        {
            // A null list writes nothing. Each child is written against parentStorage, so its own
            // name lookup resolves inside that storage; child storages recurse one level per call.
            Iterator iterator = _Iterable.iterator(children);
            while (iterator.hasNext())
            {
                ObjectBase objectToAdd = (ObjectBase)iterator.next();

                // Get child node
                PropertyNodeWriter childNode;
                childNode = holder.createMapiNode(objectToAdd.getName());
                // Call Recursive
                childNode.writeTo(holder, objectToAdd, parentStorage);
            }
        }
    }
}
