/*
 * Holds the state and logic shared by the zip and flat-XML package formats: the part collection,
 * the package-level relationships, and URI arithmetic between part names. Subclasses fill the part
 * collection first and then call loadRelationships. That method parses every .rels part and
 * attaches its entries to the owning part or to the root set. Lookups go from an owner's
 * relationship of a given type to its target string, which resolveUri turns into an absolute part
 * name for getPart. createPartWithTarget goes the other way, adding a part and recording a
 * relative relationship to it.
 */
package com.aspose.slides.opc.packaging;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.XmlReader;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public abstract class OpcPackage
{
    /**
     * Relationships of the package itself, read from /_rels/.rels; their targets are relative to
     * the root.
     */
    private final Relationships rootRelationships = new Relationships("/");
    private final Holder parts = new Holder();

    private static final String rootPath = "/";
    private static final String parentPrefix = "../";

    /**
     * Position in this list is the switch key in readRelationships: 0 is the element name, 1 to 4
     * are the attribute names.
     */
    private static final DrawingElementNames relationshipKeys = new DrawingElementNames(
            "Relationship", "Id", "Type", "Target", "TargetMode"
    );

    public void loadRelationships()
    {
        for (PackagePart part : (Iterable<PackagePart>) parts)
        {
            // Owners are found by removing the _rels folder and the .rels suffix. For example,
            // /ppt/_rels/presentation.xml.rels becomes /ppt/presentation.xml, and /_rels/.rels
            // becomes /, which means the root set. An owner that is not in the package makes
            // getPart throw.
            if ("rels".equals(part.getExtension()))
            {
                String partName = part.getPartName();
                partName = StringHelper.replace(partName, "/_rels", "");
                partName = StringHelper.replace(partName, ".rels", "");

                if (rootPath.equals(partName))
                {
                    readRelationships(part, getRootRelationships());
                }
                else
                {
                    PackagePart ownerPart = getPart(partName);
                    readRelationships(part, ownerPart.getRelationships());
                }
            }
        }
    }

    private static void readRelationships(PackagePart part, Relationships result)
    {
        XmlReader reader = new XmlReader(part.getStream());
        while (reader.seekElement("Relationships"))
        {
            String elementName = reader.getCurrentValue();
            int elementKind = relationshipKeys.indexOf(elementName);
            switch (elementKind)
            {
                case 0:
                    String id = null;
                    String type = null;
                    String target = null;
                    boolean targetExternal = false;

                    // Attributes not in relationshipKeys are ignored, and a missing one leaves its
                    // value null. TargetMode counts as external only when it equals External
                    // exactly.
                    while (reader.moveToNextAttribute())
                    {
                        int attributeKind = relationshipKeys.indexOf(reader.getCurrentValue());
                        switch (attributeKind)
                        {
                            case 1:
                                id = reader.getRawValue();
                                break;
                            case 2:
                                type = reader.getRawValue();
                                break;
                            case 3:
                                target = reader.getRawValue();
                                break;
                            case 4:
                                targetExternal = "External".equals(reader.getRawValue());
                                break;
                        }
                    }
                    result.addRelationship(id, type, target, targetExternal);
                    break;
                default:
                    reader.skipElement();
                    break;
            }
        }
    }

    public Holder getParts()
    {
        return parts;
    }

    public Relationships getRootRelationships()
    {
        return rootRelationships;
    }

    public PackagePart getPart(String name)
    {
        PackagePart part = findPart(name);
        if (part == null)
        {
            throw new ApplicationException(StringHelper.format("Cannot find part '{0}'.", name));
        }
        return part;
    }

    /**
     * A null owner means the package root. Only the first relationship of the type is used. No
     * such relationship gives null, but a relationship whose target part is missing makes getPart
     * throw.
     */
    public PackagePart findRelationshipTarget(PackagePart owner, String type)
    {
        Relationships rels;
        String baseUri;

        if (owner == null)
        {
            rels = getRootRelationships();
            baseUri = rootPath;
        }
        else
        {
            rels = owner.getRelationships();
            baseUri = owner.getPartName();
        }

        Relationship rel = rels.getByType(type);
        if (rel != null)
        {
            return getPart(resolveUri(baseUri, rel.getTarget()));
        }
        else
        {
            return null;
        }
    }

    public PackagePart getRelationshipTarget(PackagePart owner, String type)
    {
        PackagePart part = findRelationshipTarget(owner, type);
        if (part == null)
        {
            throw new ApplicationException(StringHelper.format("Cannot find target of relationship '{0}'", type));
        }
        return part;
    }

    public PackagePart createPart(PackagePart owner, String name, String contentType, String relationshipType)
    {
        String[] relId = new String[1];
        return createPartWithTarget(owner, name, contentType, relationshipType, relId);
    }

    public PackagePart createPartWithTarget(PackagePart owner, String name, String contentType, String relationshipType, String[] relId)
    {
        // A name relative to the owner, such as ../media/image1.png, becomes an absolute part name
        // before the part is created.
        if (owner != null)
        {
            String ownerName = owner.getPartName();
            name = resolveUri(ownerName, name);
        }

        PackagePart part = new PackagePart(name, contentType);
        getParts().add(part);

        Relationships rels;
        if (owner != null)
        {
            rels = owner.getRelationships();
        }
        else
        {
            rels = getRootRelationships();
        }

        // If the owner's relationships already hold this target, its existing id comes back
        // instead of a new one.
        String relationshipId = rels.getOrAddId(relationshipType, part.getPartName(), false);
        relId[0] = relationshipId;

        return part;
    }

    /**
     * Does nothing here; the zip and flat subclasses override it with their own serialization.
     */
    public void writeTo(SeekableStream output)
    {
    }

    /**
     * Builds a relative path by dropping the longest shared prefix that ends at a slash, then
     * adding ../ for each slash left in the source. Example: source /ppt/slides/slide1.xml and
     * target /ppt/media/image1.png share up to index 4. That leaves slides/slide1.xml, which has
     * one slash, so the result is ../media/image1.png. With source /, the target only loses its
     * leading slash. A target not starting with / is returned unchanged.
     */
    public static String makeRelativeUri(String source, String target)
    {
        if (!StringHelper.startsWith(target, rootPath))
        {
            return target;
        }
        else
        {
            int slash = 0;

            int limit = MathHelper.min(source.length(), target.length());
            for (int i = 0; i < limit; ++i)
            {
                char c = source.charAt(i);
                if (c == '/' && c == target.charAt(i))
                {
                    // The slash is recorded only when the target has a slash at the same
                    // position, so a differing character at a "/" does not count as common.
                    slash = i;
                }

                if (source.charAt(i) != target.charAt(i))
                {
                    break;
                }
            }

            int pos = slash + 1;
            TextBuilder sb = new TextBuilder();
            for (int i = pos; i < source.length(); ++i)
            {
                char c = source.charAt(i);
                if (c == '/')
                {
                    sb.append(parentPrefix);
                }
            }

            sb.appendRange(target, pos, target.length() - pos);
            return sb.toString();
        }
    }

    /**
     * Absolute targets pass through unchanged, and a NULL target gives an empty string. Otherwise
     * the walk starts at the source's directory, and each ../ appends the text before it and then
     * climbs one level. Example: source /ppt/slides/slide1.xml and target ../media/image1.png
     * start at /ppt/slides/. The ../ climbs to /ppt/, and /ppt/ is then combined with the
     * remaining media/image1.png.
     */
    public static String resolveUri(String source, String target)
    {
        if (StringHelper.startsWith(target, rootPath))
        {
            return target;
        }
        else if (BinaryUtils.namesEqual(target, "NULL"))
        {
            return "";
        }
        else
        {
            String baseDir = getDirectory(source);
            int offset = 0;

            while (true)
            {
                int index = StringHelper.indexOf(target, parentPrefix, offset);
                // A failed search returns a negative index, which also lands here. Each pass moves
                // offset past the found ../, so the loop ends once none remains.
                if (index < offset)
                {
                    String tail = StringHelper.substring(target, offset, target.length() - offset);
                    return StringHelper.combine(baseDir, tail);
                }

                if (index > offset)
                {
                    String adding = StringHelper.substring(target, offset, index - offset);
                    baseDir = StringHelper.combine(baseDir, adding);
                }

                baseDir = getDirectory(baseDir);
                offset = index + parentPrefix.length();
            }
        }
    }

    /**
     * Returns the prefix up to and including the last slash, ignoring a slash in the final
     * position. For example, /ppt/slides/slide1.xml gives /ppt/slides/, and /ppt/slides/ gives
     * /ppt/. Empty input and / come back unchanged, and a name with no usable slash gives an empty
     * string.
     */
    private static String getDirectory(String uri)
    {
        if (!BinaryUtils.isNotEmpty(uri))
        {
            return uri;
        }
        else if (rootPath.equals(uri))
        {
            return uri;
        }
        else
        {
            int index = uri.length() - 1;
            for (int i = index; i >= 0; --i)
            {
                char c = uri.charAt(i);
                if (c == '/' && i < index)
                {
                    return StringHelper.substring(uri, 0, i + 1);
                }
            }

            return "";
        }
    }

    public PackagePart findPart(String name)
    {
        return getParts().findWithNormalizedName(name);
    }
}
