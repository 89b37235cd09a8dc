package com.aspose.slides.opc.packaging;

import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.binaryio.FontNameIndex;
import com.aspose.slides.binaryio.UriUtils;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class Relationships implements IEnumerable
{
    private final String baseUri;
    private final FontNameIndex byId;
    private final FontNameIndex byTarget;

    private int nextId = 1;

    public Relationships(String baseUri)
    {
        this.baseUri = baseUri;
        this.byId = new FontNameIndex(true);
        this.byTarget = new FontNameIndex(false);
    }

    /**
     * The lookup uses the target alone, so a target already recorded returns its id whatever its
     * type.
     */
    public String getOrAddId(String type, String target, boolean targetExternal)
    {
        if (targetExternal)
        {
            if (UriUtils.isRootedPath(target))
            {
                target = StringHelper.concat("file:///", target);
                target = UriUtils.escapeIfNeeded(target);
            }
        }
        else
        {
            target = ZipOpcPackage.makeRelativeUri(baseUri, target);
        }

        Relationship rel = (Relationship) byTarget.get_Item(target);
        if (rel != null)
        {
            return rel.getId();
        }
        else
        {
            String result = StringHelper.format("rId{0}", nextId);
            nextId++;
            // Ids already taken by loaded relationships are skipped. Example: with rId1 and rId2
            // present and nextId at 1, the loop tries rId1 and rId2, returns rId3, and leaves
            // nextId at 4.
            while (byId.get_Item(result) != null)
            {
                result = StringHelper.format("rId{0}", nextId);
                nextId++;
            }

            addRelationship(result, type, target, targetExternal);
            return result;
        }
    }

    public void addRelationship(String id, String type, String target, boolean targetExternal)
    {
        Relationship rel = new Relationship(id, type, target, targetExternal);
        byId.set_Item(id, rel);
        byTarget.set_Item(target, rel);
    }

    public Relationship getById(String id)
    {
        return (Relationship) byId.get_Item(id);
    }

    public Relationship getByType(String type)
    {
        // A linear scan that returns the first match in the order of byId's values, or null when
        // none has the type.
        for (Relationship item : (Iterable<Relationship>) byId.getValueList())
        {
            if (StringHelper.areEqual(item.getType(), type))
            {
                return item;
            }
        }

        return null;
    }

    @Override
    @com.aspose.slides.runtime.support.InternalMember
    public IEnumerator iterator()
    {
        return byId.getValueList().iterator();
    }

    public int count()
    {
        return byId.size();
    }

    public String getBaseUri()
    {
        return baseUri;
    }
}
