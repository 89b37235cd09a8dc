/*
 * Links custom XML data and tags between a holder and the package relationships.
 * writeCustomXmlRefs resolves the relationship ids in a CustomXmlList to parts and attaches the
 * holder's data to them. writeCustomXmlParts goes the other way: for each custom XML item it
 * either reuses a cached package entry or creates an item part and an item-properties part, and it
 * stores the resulting relationship id on a list taken from the supplier. It then writes the
 * holder's tags into a new tag part. Part numbering comes from separate counters on the context,
 * and the object cache lets an item already written be reused.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.CustomXmlList;
import com.belvovio.parser.internal.chart.render.internal.drawing.XmlRef;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.CustomXmlPart;
import com.belvovio.parser.internal.chart.render.internal.packaging.CustomXmlPropsPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.c.a.s.internal.packaging.RelationshipCollection;
import com.belvovio.parser.internal.chart.render.internal.packaging.TagPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.XmlNamespaces.FileNumberSource;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

class CustomXmlPartWriter
{
    /**
     * A null list returns at once. Each XmlRef name is looked up as a relationship id, and the
     * part it points to is mapped through the context to a ChartXmlData object. That object
     * receives the holder's whole custom XML collection, so every reference gets the same
     * collection.
     */
    public static void writeCustomXmlRefs(final CustomXmlHolder holder, final CustomXmlList list, final PresentationContext context)
    {
        if (list == null)
        {
            return;
        }
        final RelationshipCollection relationships = context.getRelationships();
        final XmlRef[] xmlRefs = list.getXmlRefs();
        if (xmlRefs != null && xmlRefs.length > 0)
        {
            for (final XmlRef ref : xmlRefs)
            {
                final ChartXmlData oleObject = (ChartXmlData)context.getOleObject(relationships.getById(ref.getName()).getPart());
                oleObject.setItems((ChartXmlDataCollection)holder.getCustomXml());
            }
        }
        if (list.getTagRef() != null)
        {
            // The tag reference is looked up twice. A missing relationship skips the tag step, and
            // a relationship without a part ends the method before TagPartWriter runs.
            if (relationships.getById(list.getTagRef().getName()) != null)
            {
                final ContentPart part = relationships.getById(list.getTagRef().getName()).getPart();
                if (part == null)
                {
                    return;
                }
                new TagPartWriter(part, context).writeTagRefs(holder.getTags());
            }
        }
    }

    /**
     * The supplier is invoked only when the holder has custom XML or tags, so an empty holder
     * never creates a list.
     */
    public static void writeCustomXmlParts(final CustomXmlHolder holder, final NoArgFunction<CustomXmlList> supplier, final PptxImageContext context)
    {
        if (holder.getCustomXml().size() == 0 && holder.getTags().size() == 0)
        {
            return;
        }
        final CustomXmlList list = supplier.invoke();
        if (holder.getCustomXml().size() > 0)
        {
            // flag records whether the holder's owner is a DocumentContext; it decides where a
            // cached item's relationship id comes from.
            final boolean flag = TypeHelper.isInstanceOf(((ChartDocument)holder).getOwner(), DocumentContext.class);
            final Iterator iterator = holder.getCustomXml().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    final ChartXmlData chartXmlData = (ChartXmlData)iterator.next();
                    String relationshipId;
                    // An item already in the object cache is not written again. Its stored entry
                    // gives the id directly when flag is set; otherwise the package gets or adds a
                    // relationship to the entry's part.
                    if (context.getObjectCache().containsKey(chartXmlData))
                    {
                        final PackageEntry entry = (PackageEntry)context.getObjectCache().get_Item(chartXmlData);
                        if (flag)
                        {
                            relationshipId = entry.getRelationshipId();
                        }
                        else
                        {
                            relationshipId = context.getPackage().getOrAddForPart(entry.getPart()).getRelationshipId();
                        }
                    }
                    else
                    {
                        // For a new item, an item part holding the XML data and an item-properties
                        // part are created. Their file number sources read separate counters on
                        // the context and supply the value for {0}, and each delegate id pairs the
                        // context's identity hash with a fixed label.
                        final ContentPart part = context.getSerializationContext().createPart("/customXml/item{0}.xml", new FileNumberSource()
                        {
                            @Override
                            public String getDelegateId()
                            {
                                return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextCustomXmlFileNumber()";
                            }

                            @Override
                            public int getNumber()
                            {
                                return context.getNextCustomXmlFileNumber();
                            }
                        }, new CustomXmlPart(), chartXmlData.getXmlData());
                        final ContentPart part2 = context.getSerializationContext().createPart("/customXml/itemProps{0}.xml", new FileNumberSource()
                        {
                            @Override
                            public String getDelegateId()
                            {
                                return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextCustomXmlPropsFileNumber()";
                            }

                            @Override
                            public int getNumber()
                            {
                                return context.getNextCustomXmlPropsFileNumber();
                            }
                        }, new CustomXmlPropsPart());
                        // The properties are written before the item part links to them. The
                        // package relationship is then added for the item part, not for the
                        // properties part.
                        new CustomXmlPropsWriter(part2, context).writeProps(chartXmlData);
                        part.getRelationships().getOrAddForPart(part2);
                        relationshipId = context.getPackage().getOrAddForPart(part).getRelationshipId();
                    }
                    // Each pass sets the same XmlItemId on the list, so with several items the
                    // value left is the last item's id.
                    list.getXmlItemId().setValue(relationshipId);
                }
            }
            finally
            {
                // The iterator is disposed only if it implements Disposable; the finally block
                // ensures this also happens when the loop throws.
                if (TypeHelper.isInstance(iterator, Disposable.class))
                {
                    ((Disposable)iterator).dispose();
                }
            }
        }
        // Tags are written only when the context's flag is off. A new tag part is numbered from
        // the tag counter and filled by TagPartWriter, and its package relationship id is stored
        // on the list.
        if (holder.getTags().size() > 0 && !context.isFlag())
        {
            final ContentPart part3 = context.getSerializationContext().createPart("/ppt/tags/tag{0}.xml", new FileNumberSource()
            {
                @Override
                public String getDelegateId()
                {
                    return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextTagFileNumber()";
                }

                @Override
                public int getNumber()
                {
                    return context.getNextTagFileNumber();
                }
            }, new TagPart());
            new TagPartWriter(part3, context).writeTags(holder.getTags());
            list.getTagId().setValue(context.getPackage().getOrAddForPart(part3).getRelationshipId());
        }
    }
}
