/*
 * Reads and writes a shape's tags as a tagLst element within a content part, moving name/value
 * pairs between a PropertyCollection and a TagList. Each method brackets its work with the
 * matching begin and end calls around the PartBase reader or writer.
 */
package com.belvovio.parser.internal.chart.render;

class TagListSerializer extends PartBase
{
    final void readTagList(final PropertyCollection shapeTags)
    {
    	beginRead();
        // Every node of type 1 named tagLst in the stream is parsed, so the tags from several such
        // elements all end up in shapeTags.
        while (getReader().read())
        {
            if (getReader().getNodeType() == 1)
            {
                if ("tagLst".equals(getReader().getLocalName()))
                {
                    for (final com.belvovio.parser.internal.core.api.slides.internal.drawing.Tag tag : new com.belvovio.parser.internal.core.api.slides.internal.drawing.TagList(getReader()).getTags())
                    {
                        shapeTags.add(tag.getName(), tag.getValue());
                    }
                }
            }
        }
        endRead();
    }
    
    final void writeTagList(final PropertyCollection shapeTags)
    {
    	beginWrite();
        final com.belvovio.parser.internal.core.api.slides.internal.drawing.TagList tagList = new com.belvovio.parser.internal.core.api.slides.internal.drawing.TagList();
        // Adds one tag per key, in the collection's key order, then writes the whole list under
        // the name tagLst.
        for (final String key : shapeTags.getKeys())
        {
            final com.belvovio.parser.internal.core.api.slides.internal.drawing.Tag tag = tagList.addTag();
            tag.setName(key);
            tag.setValue(shapeTags.get_Item(key));
        }
        tagList.write(null, getWriter(), "tagLst");
        endWrite();
    }
    
    public TagListSerializer(final com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart contentPart, final PartContext customXmlPart)
    {
        super(contentPart, customXmlPart);
    }
    
    public TagListSerializer(final com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart contentPart, final PptxImageContext context)
    {
        super(contentPart, context);
    }
}
