package com.aspose.slides.dom;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

/**
 * -------------------------------------------------------------------------------------------------
 * <p>
 * Collection of relationships.
 * </p>
 * -------------------------------------------------------------------------------------------------
 */
public class Relationships implements IEnumerable {
    /**
     * Internal relationships collection.
     */
    SortedList<String, NameInfo> relationships = new SortedList<String, NameInfo>();
    /**
     * Last returned or added relationship.
     */
    private NameInfo lastMatch;
    /**
     * Index of the next relationship identifier.
     */
    private int nextIdIndex = 1;
    /**
     * Number of removed items.
     */
    private int removedCount = 0;
    /**
     * Set of internal relationship types.
     */
    Hashtable internalTypes;

    /**
     * Empty hashtable to set internalTypes member.
     */
    static final Hashtable emptyTypes = new Hashtable(0);

    /**
     * Splits a combined target path into its segments.
     */
    private static final char[] separator = {'/'};
    
    /**
     * The switch in readRelationships uses positions in this list: 0 TargetMode, 1 Target, 2 Type,
     * 3 Id. Keep this order.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames("TargetMode", "Target", "Type", "Id"); 
	

    /**
     * Initializes a new instance of the Relationships class.
     */
    public Relationships() {
        // Starts with the shared empty table, so internalTypes is never null and contains checks
        // need no null test.
        this(emptyTypes);
    }

    /**
     * Initializes a new instance of the Relationships class as a copy of existing relationships.
     *
     * @param rels Relationships to copy.
     */
    public Relationships(Relationships rels) {
        // Each NameInfo is copied, so edits here do not touch the source. The internal types table
        // is shared. The lookup cache, id counter and removal count start fresh.
        relationships = new SortedList<String, NameInfo> (rels.relationships.size());
        for (KeyValuePair<String, NameInfo> kvp : rels.relationships)
            relationships.addItem(kvp.getKey(), new NameInfo(kvp.getValue())) ;
        this.internalTypes = rels.internalTypes;
    }

    /**
     * Initializes a new instance of the Relationships class with specified internal types table.
     *
     * @param internalTypes Hashtable of internal relationship types.
     */
    public Relationships(Hashtable internalTypes) {
        // A null table is replaced by the shared empty one, so every type then counts as not
        // internal.
        this.internalTypes = internalTypes;
        if (this.internalTypes == null)
            this.internalTypes = emptyTypes;
    }

    /**
     * Reads relationship items from specified XmlReader.
     * @param reader XmlReader to read from.
     * @param basePath Base path used to resolve relative targets.
     */
    void readRelationships(XmlReader reader, String basePath) {
        synchronized (relationships.getSyncRoot()) {
            String id = null;
            String type = null;
            String data = null;
            // Mode -1 means no usable TargetMode; 1 is External and 0 is Internal.
            int mode = -1;
            reader.moveToContent();
            while (reader.getReadState() != 3) {
                // Only Relationship elements in the package relationships namespace are taken.
                // Every other node is passed over by the read at the end of the loop.
                if (reader.getNodeType() == 1
                        && "http://schemas.openxmlformats.org/package/2006/relationships".equals(reader.getNamespaceURI())
                        && "Relationship".equals(reader.getLocalName())) {
                    // Reset for each element so values from the previous Relationship cannot carry
                    // over.
                    id = null;
                    type = null;
                    data = null;
                    mode = -1;
                    if (reader.moveToFirstAttribute()) {
                        do {
                            // Attributes not in attributeNames match no case and are ignored.
                            switch (attributeNames.indexOf(reader.getLocalName())) {
                                    case 1:
                                        data = reader.getValue();
                                        break;
                                    case 2:
                                        type = reader.getValue();
                                        break;
                                    case 3:
                                        id = reader.getValue();
                                        break;
                                    case 0:
                                        // Any TargetMode other than these two leaves mode at -1,
                                        // as if absent.
                                        if ("External".equals(reader.getValue()))
                                            mode = 1;
                                        else if ("Internal".equals(reader.getValue()))
                                            mode = 0;
                                        break;
                            }
                        } while (reader.moveToNextAttribute());
                        // An element lacking Id, Type or Target is skipped without error. Relative
                        // targets are resolved against basePath to a rooted package path. A target
                        // is relative if it is not External, not rooted and has no scheme.
                        if (id != null && type != null && data != null) {

                            // Make targets of relative relationships relative to the package
                            if (mode != 1 && data.length() > 0 && data.charAt(0) != '/' && StringHelper.indexOf(data, "://") < 0) {
                                // Combine the relative target with the base path of the relptr part
                                String[] parts = StringHelper.split(StringHelper.combine(basePath, '/', data), separator);
                                // Simplify relative name by removing .. notation
                                for (int i = 0; i < parts.length; i++) {
                                    // A ".." removes itself and the nearest earlier segment still
                                    // present. For parts ["", "ppt", "slides", "..", "media",
                                    // "a.png"] this nulls ".." and "slides", giving
                                    // "/ppt/media/a.png".
                                    if ("..".equals(parts[i])) {
                                        parts[i] = null;
                                        int j = i - 1;
                                        // Steps back over segments already removed, so
                                        // "a/b/../../c" drops both a and b. Index 0 is never
                                        // passed.
                                        while (j > 0 && parts[j] == null)
                                            j--;
                                        parts[j] = null;
                                    }
                                }
                                // Null and empty segments are dropped, so repeated slashes vanish
                                // and each kept segment gets a leading '/'.
                                data = "";
                                for (String part : parts) {
                                    if (part != null && part.length() > 0)
                                        data = StringHelper.append(data, StringHelper.concat("/", part));
                                }
                            }

                            relationships.addItem(id, new NameInfo(id, type, data, (byte) mode));
                        }
                        // Returns from the attributes to the element, so the read below moves past
                        // the element itself.
                        reader.moveToElement();
                    }
                }
                reader.read();
            }
        }
    }

    /**
     * Writes relationships to specified stream.
     * @param context Document context.
     * @param stream Stream to write to.
     * @param sourcePath Path of the part that owns the relationships.
     */
    public void writeRelationships(PackageContext context, SeekableStream stream, String sourcePath) {        
    	// prepare stream
    	LineSource writer = new LineSource(stream, CodePageEncoding.getUtf8Encoding());
        writer.setStandalone(true);
        writer.setFormatting(context.indent ? 1 : 0);
        writer.setNamespaces(true);

        // start the document
        writer.writeStartElement("Relationships");
        writer.writeAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/relationships");

        // Entries come out in the sorted list's key order, which is string order of the ids.
        for (KeyValuePair<String, NameInfo> rel : relationships) {
            NameInfo r = rel.getValue();
            // A relationship of an internal type is written only while its flag is set. Any other
            // type is written regardless of the flag.
            if (r.isValid() || !internalTypes.contains(r.getPath())) {
                // Targets that are not External and have no scheme are rewritten relative to
                // sourcePath. The rest are written as stored.
                String uri;
            
                //Checking whether relationship is internal (not external from the web) 
                if (r.getKind() != 1 && StringHelper.indexOf(r.getValue(), "://") < 0) {
                    //Gets relationship uri
                    uri = context.resolveUri(r.getValue());

                    // A target the context cannot resolve gets no element at all.
                    if(uri == null)
                    	continue;
                    
                    // Find out common leading part of the source and target
                    int limit = MathHelper.min(sourcePath.length(), uri.length());
                    // commonIndex ends on the last '/' inside the shared prefix. For sourcePath
                    // "/ppt/slides/slide1.xml" and uri "/ppt/media/image1.png" the prefix is
                    // "/ppt/" and commonIndex is 4.
                    int commonIndex = 0;
                    int i = 0;
                    while (i < limit && sourcePath.charAt(i) == uri.charAt(i)) {
                        if (sourcePath.charAt(i) == '/')
                            commonIndex = i;
                        i++;
                    }

                    // Count the segments of the source
                    int index = sourcePath.length() - 2;
                    // Adds one "../" per '/' in sourcePath after commonIndex. Counting starts at
                    // the next-to-last character, so a trailing '/' is not counted. In the example
                    // only the '/' at 11 lies beyond 4, giving "../media/image1.png". A target in
                    // the same folder gets no "../".
                    TextBuilder sb = new TextBuilder();
                    while (index > commonIndex) {
                        if (sourcePath.charAt(index--) == '/')
                            sb.append("../");
                    }

                    // Replace the common part of the target by the corresponding number of '../'
                    sb.appendSubstring(uri, commonIndex + 1, uri.length() - commonIndex - 1);
                    uri = sb.toString();
                }
                else
                {
                	//Gets relationship uri
                	uri = r.getValue() ;
                }

                writer.writeStartElement("Relationship");
                writer.writeAttribute("Id", r.getPrefix());
                writer.writeAttribute("Type", r.getPath());
                writer.writeAttribute("Target", uri);
                // TargetMode is written only when set; -1 omits the attribute.
                if (r.getKind() != -1)
                    writer.writeAttribute("TargetMode", r.getKind() == 1 ? "External" : "Internal");
                writer.writeEndElement();
            }
        }
        writer.writeEndElement();

        // Flushes before closing so buffered output reaches the stream.
        writer.flush();
        writer.close();
    }

    /**
     * Finds (or adds) a new relation item.
     * @param type Relation item type.
     * @param data Relation item data.
     * @return Found or newly created NameInfo representing the relation item.
     */
    public NameInfo findOrAddRelationship(String type, String data) {
        // Mode -1 requires a match that also has no TargetMode; a new entry is written without
        // one.
        return findOrAddRelationshipWithMode(type, data, (byte) -1);
    }

    /**
     * Finds (or adds) a new relation item.
     * @param type Relation item type.
     * @param data Relation item data.
     * @param mode Relation targetMode.
     * @return Found or newly created NameInfo representing the relation item.
     */
    public NameInfo findOrAddRelationshipWithMode(String type, String data, byte mode) {
        synchronized (relationships.getSyncRoot()) {
            // The last returned or added entry is checked first, skipping the scan on repeated
            // calls with the same arguments. Type, target and mode must all match; -1 does not
            // match 0.
            if (lastMatch != null && StringHelper.areEqual(lastMatch.getValue(), data) && StringHelper.areEqual(lastMatch.getPath(), type) && lastMatch.getKind() == mode)
                return lastMatch;
            for (KeyValuePair<String, NameInfo> rel : relationships) {
                NameInfo r = rel.getValue();
                if (StringHelper.areEqual(r.getValue(), data) && StringHelper.areEqual(r.getPath(), type) && r.getKind() == mode)
                    return lastMatch = r;
            }
            // Once removals exceed a fifth of the current count, numbering restarts at 1 so freed
            // ids get reused. nextRelationshipId skips ids still taken. With 10 entries and 3
            // removed, 3 > 2 triggers the reset. On an empty collection any removal does.
            if (removedCount > relationships.size() / 5) {
                removedCount = 0;
                nextIdIndex = 1;
            }
            String id = nextRelationshipId();
            NameInfo created = new NameInfo(id, type, data, mode);
            lastMatch = created;
            relationships.set_Item(id, created);
            return created;
        }
    }

    /**
     * Clears dirty flags of all internal relationships.
     */
    public void clearDirtyFlags() {
        // Non-internal relationships stay flagged, since setDirtyFlags always sets them.
        setDirtyFlags(false);
    }

    /**
     * Sets dirty flags of all internal relationships to specified state.
     * @param flag State to set.
     */
    public void setDirtyFlags(boolean flag) {
        // Only relationships of an internal type take the given state. All others are set to true,
        // so they are always written.
        for (KeyValuePair<String, NameInfo> rel : relationships) {
            NameInfo r = rel.getValue();
            if (internalTypes.contains(r.getPath()))
                r.setValid(flag);
            else
                r.setValid(true);
        }
    }

    /**
     * Generates a next relationship identifier. Unused identifiers must be reused.
     * @return Next relationship identifier.
     */
    private String nextRelationshipId() {
        // Ids are "rId" plus a number, such as "rId1". Taken ids are skipped, and the counter
        // always moves past the returned one.
        String id;
        do
            id = StringHelper.concatNumber("rId", nextIdIndex++);
        while (relationships.containsKey(id));
        return id;
    }

    /**
     * Finds a relationship item by ID.
     * @param id Relationship ID to look for.
     * @return Found or null NameInfo representing the relationship item.
     */
    public NameInfo getById(String id) {
        synchronized (relationships.getSyncRoot()) {
            // A one-element array serves as the out parameter; it stays null when the id is
            // absent.
            NameInfo[] p = new NameInfo[]{null};
            relationships.tryGetValue(id, p);
            return p[0];
        }
    }

    /**
     * Finds all relationship items of the specified type.
     * @param type Relation item type.
     * @return Found relationship items as an array of NameInfo items.
     */
    public NameInfo[] getAllMatching(String type) {
        synchronized (relationships.getSyncRoot()) {
            return findMatching(type).toArray(new NameInfo[0]);
        }
    }

    /**
     * Finds a relationship item by type.
     * @param type Relation item type.
     * @param data Relation item data to specify if it is new.
     * @param mode Relation targetMode.
     * @return Found or newly created NameInfo representing the relationship item.
     */
    public NameInfo findOrAdd(String type, String data, byte mode) {
        synchronized (relationships.getSyncRoot()) {
            NameInfo match = null;
            // A type without '/' is compared with the short name; one with '/' with the full type.
            // The first match in key order wins. A match keeps its id and takes the new target and
            // mode; only when none matches is an entry added.
            if (StringHelper.indexOfChar(type, '/') < 0) {
                for (NameInfo p : relationships.getValues()) {
                    if (StringHelper.areEqual(p.getName(), type)) {
                        match = p;
                        break;
                    }
                }
            }
            else {
                for (NameInfo p : relationships.getValues()) {
                    if (StringHelper.areEqual(p.getPath(), type)) {
                        match = p;
                        break;
                    }
                }
            }
            if (match == null)
                return findOrAddRelationshipWithMode(type, data, mode);
            else {
                match.setValue(data);
                match.setKind(mode);
            }
            return match;
        }
    }

    /**
     * Finds a relationship item of the specified type.
     * @param type Relation item type to look for.
     * @return List of found NameInfos representing relationship items.
     */
    private List<NameInfo> findMatching(String type) {
        synchronized (relationships.getSyncRoot()) {
            List<NameInfo> m = new List<NameInfo>();
            // Same short-name or full-type rule as findOrAdd.
            if (StringHelper.indexOfChar(type, '/') < 0) {
                for (NameInfo p : relationships.getValues())
                    if (StringHelper.areEqual(p.getName(), type))
                        m.addItem(p);
            }
            else {
                for (NameInfo p : relationships.getValues())
                    if (StringHelper.areEqual(p.getPath(), type))
                        m.addItem(p);
            }
            return m;
        }
    }

    /**
     * Removes relationship by ID.
     * @param id Relationship ID to look for.
     */
    public void removeRelationship(String id) {
        synchronized (relationships.getSyncRoot()) {
            relationships.removeItemByKey(id);
            // Counted even when the id was not present.
            removedCount++;
        }
        // Clears the cache so the lookup shortcut never returns a removed entry.
        lastMatch = null;
    }

    /**
     * Removes all relationships of specified type.
     * @param type Type of relationships to remove.
     */
    public void removeRelationshipsByType(String type) {
        synchronized (relationships.getSyncRoot()) {
            // Matches are collected first, so the sorted list is not changed while being
            // enumerated.
            List<NameInfo> match = findMatching(type);
            for (NameInfo p : match)
                relationships.removeItemByKey(p.getPrefix());
            removedCount += match.size();
        }
        lastMatch = null;
    }

    /**
     * Gets the internal types hashtable.
     * @return Internal types hashtable.
     */
    Hashtable getInternalTypes() {
        return internalTypes;
    }

    /**
     * Sets the internal types hashtable.
     * @param value Internal types hashtable.
     */
    void setInternalTypes(Hashtable value) {
        internalTypes = value;
    }

    /**
     * Builds a hashtable of internal relationship types from the list of relationship types.
     * @param types Array of relationship types to use.
     * @return Constructed hashtable.
     */
    static Hashtable buildTypeTable(String[] types) {
        Hashtable ht = new Hashtable(types.length);
        // Keys are full type URIs built from each short name; values are the short names
        // themselves.
        for (String type : types)
            ht.addItem(StringHelper.concat("http://schemas.openxmlformats.org/officeDocument/2006/relationships/", type), type);
        return ht;
    }

    /**
     * Checks whether any relationship is marked dirty.
     * @return True if at least one relationship is dirty.
     */
    public boolean hasDirtyItems() {
        // True as soon as one entry is flagged. After any setDirtyFlags call, every non-internal
        // entry is flagged.
        for (NameInfo r : relationships.getValues())
            if (r.isValid())
                return true;
        return false;
    }

    /**
     * Returns an enumerator for a collection.
     * @return IEnumerator referring to the first element in a collection.
     */
    @Override
    public IEnumerator iterator() {
        return new RelationshipEnumerator(this);
    }
}
