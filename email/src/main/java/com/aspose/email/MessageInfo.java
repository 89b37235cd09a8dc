/*
 * Wraps one stored message as a collection of properties keyed by tag, along with its entry id and
 * the ids of its own node and its parent node, and tests XML rule trees against it. The
 * package-private constructors fill the collection from table entries or from an enumerator and
 * normalise the subject on the way in. The public getters then read the Unicode variant of a tag,
 * or else the ANSI one. matches walks a rule tree recursively: logic nodes combine their children,
 * and field nodes choose a getter or a flag bit through the positional rules mapping.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.globalization.DateCulture;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/**
	Represents basic MapiMessage.
*/
public final class MessageInfo
{
    /**
     * Built by wrapWithHeader from msgNodeId and a caller-supplied header; it stays null when the
     * public no-argument constructor is used.
     */
    private byte[] entryId;
    private PackedId msgNodeId;
    private PackedId parentNodeId;
    private final MapiPropertyCollection properties =  new MapiPropertyCollection();
    /**
     * Stays null until setPreparedText is called; one rule field compares against it through
     * getPreparedText.
     */
    private String preparedText;

    /**
        Initializes a new instance of the MessageInfo class

    */
    public MessageInfo()
    {
    }

    /**
        Initializes a new instance of the MessageInfo class

        @param table Mapi properties
        @param parentNodeId PackedId
        @param entryIdHeader Entry id header
        @param rule Rule
    */
    MessageInfo(StoreEntry table, PackedId parentNodeId, byte[] entryIdHeader, XmlNode rule)
    {
        // Only the table is required; parentNodeId, entryIdHeader and rule may be passed as null,
        // and a null rule just skips the extra lookups below.
        ArgumentGuard.requireNonNull(table, StringDecoder.decode(new byte[]{}));

        // store and initialize the property entity
        this.parentNodeId = parentNodeId;
        // The node id comes from the number of entries in the table, not from an id read out of
        // it.
        msgNodeId = new PackedId(table.getCount());
        // This has to run after msgNodeId is assigned, because the entry id wraps that node id.
        this.entryId = MapiUtils.wrapWithHeader(this.msgNodeId, entryIdHeader);
        
        for (MapiPropertyValue prop : table)
        {
           // Entries without data are dropped, so every stored property from this loop carries a
           // payload.
           if (prop.getData() == null)
            {
                continue;
            }

            MapiProperty defProp = prop.toDefaultProperty();
            // Subject properties have their prefix stripped before they are stored; the other tags
            // are stored as converted.
            fixStringProperty(defProp);

            properties.add(prop.getTag(), defProp);
        }

        // Without a rule, the collection holds only the non-null table entries.
        if (rule == null)
        {
            return;
        }

        // For one rule name, the date property read by matchesDate is fetched by tag when the loop
        // did not already store it; this lets date rules evaluate instead of returning false.
        if (! properties.containsKey(0x390040L))
        {
            if (com.aspose.ms.System.StringHelper.equalsIgnoreCase(rule.getName(), StringDecoder.decode(new byte[]{})))
            {
                MapiPropertyValue prop = table.getEntry(0x390040L);
                if (prop != null)
                {
                    properties.add(prop.getTag(), prop.toDefaultProperty());
                }
            }
        }

        // For another rule name, the ANSI string tag 0x1000001e is tried first and the Unicode tag
        // 0x1000001f is the fallback; only one is added, and no prefix stripping is applied.
        if (com.aspose.ms.System.StringHelper.equalsIgnoreCase(rule.getName(), StringDecoder.decode(new byte[]{})))
        {
            MapiPropertyValue prop = table.getEntry(0x1000001eL);
            if (prop == null)
            {
                prop = table.getEntry(0x1000001fL);
            }

            if (prop != null)
            {
                properties.add(prop.getTag(), prop.toDefaultProperty());
            }
        }

    }

    /**
        Initializes a new instance of the MessageInfo class

        @param properties Mapi properties
        @param msgNodeId Message node id
        @param folderNodeId Folder node id
        @param entryIdHeader Entry id header
    */
    MessageInfo(IGenericEnumerator<MapiPropertyValue > properties, PackedId msgNodeId, PackedId folderNodeId, byte[] entryIdHeader)
    {
        // Unlike the table constructor, this one takes the message node id directly instead of
        // deriving it from a count.
        this.parentNodeId = folderNodeId;
        this.msgNodeId = msgNodeId;
        this.entryId = MapiUtils.wrapWithHeader(this.msgNodeId, entryIdHeader);

        while (properties.hasNext())
        {
            if (properties.next() == null)
            {
                continue;
            }

            MapiProperty defProp = properties.next().toDefaultProperty();
            // Applies the same subject normalisation as the table constructor.
            fixStringProperty(defProp);

            this.properties.add(defProp.getTag(), defProp);
        }
    }
    
    /**
     * Changes the property in place through updateData and only touches the two subject tags: the
     * Unicode one (0x37001f) is stripped with argument 0 and the ANSI one (0x37001e) with argument
     * 1.
     */
    private void fixStringProperty(MapiProperty prop)
    {
        if (prop.getTag() == 0x37001fL)
        {
            prop.updateData(MapiUtils.stripPrefix(prop.getData(), 0));
        }
        else if (prop.getTag() == 0x37001eL)
        {
            prop.updateData(MapiUtils.stripPrefix(prop.getData(), 1));
        }
    }

    /**
     * Returns 1 when the importance property is absent; matchesImportance, by contrast, returns
     * false when it is absent.
     */
    public final int getImportance()
    {
        if (properties.containsKey(0x170003L))
        {
            return properties.get_Item(0x170003L).getInt32();
        }
        return 1;
    }

    /**
     * Like getSubject, getSenderRepresentativeName, getDisplayCC and getDisplayTo, this prefers
     * the Unicode tag ending in 0x1f over the ANSI tag ending in 0x1e and returns an empty string
     * when neither is present.
     */
    public final String getMessageClass()
    {
		if(getProperties().containsKey(0x1a001fL))
			return com.aspose.email.internal.text.EncodingProvider.getUnicode().getString(getProperties().get_Item(0x1a001fL).getData());
		else if(getProperties().containsKey(0x1a001eL))
			return com.aspose.email.internal.text.EncodingProvider.getAnsi().getString(getProperties().get_Item(0x1a001eL).getData());
		return StringHelper.EMPTY;
    }

    /**
     * Returns 0 when the sensitivity property is absent.
     */
    public final int getSensitivity()
    {
        if (properties.containsKey(0x360003L))
        {
            return properties.get_Item(0x360003L).getInt32();
        }
        return 0;
    }

    public final byte[] getEntryId()
    {
        return entryId;
    }

    public final String getEntryIdString()
    {
        // Gives an empty string rather than null for an instance built with the no-argument
        // constructor.
        return entryId == null ? StringHelper.EMPTY : com.aspose.email.internal.b.ByteArrayHelper.toHexString(entryId);
    }

    public final String getSubject()
    {
		if(getProperties().containsKey(0x37001fL))
			return com.aspose.email.internal.text.EncodingProvider.getUnicode().getString(getProperties().get_Item(0x37001fL).getData());
		else if(getProperties().containsKey(0x37001eL))
			return com.aspose.email.internal.text.EncodingProvider.getAnsi().getString(getProperties().get_Item(0x37001eL).getData());
		return StringHelper.EMPTY;
    }

    public final String getSenderRepresentativeName()
    {
		if(getProperties().containsKey(0x42001fL))
			return com.aspose.email.internal.text.EncodingProvider.getUnicode().getString(getProperties().get_Item(0x42001fL).getData());
		else if(getProperties().containsKey(0x42001eL))
			return com.aspose.email.internal.text.EncodingProvider.getAnsi().getString(getProperties().get_Item(0x42001eL).getData());
		return StringHelper.EMPTY;
    }

    public final String getDisplayCC()
    {
		if(getProperties().containsKey(0xe03001fL))
			return com.aspose.email.internal.text.EncodingProvider.getUnicode().getString(getProperties().get_Item(0xe03001fL).getData());
		else if(getProperties().containsKey(0xe03001eL))
			return com.aspose.email.internal.text.EncodingProvider.getAnsi().getString(getProperties().get_Item(0xe03001eL).getData());
		return StringHelper.EMPTY;
    }

    public final String getDisplayTo()
    {
		if(getProperties().containsKey(0xe04001fL))
			return com.aspose.email.internal.text.EncodingProvider.getUnicode().getString(getProperties().get_Item(0xe04001fL).getData());
		else if(getProperties().containsKey(0xe04001eL))
			return com.aspose.email.internal.text.EncodingProvider.getAnsi().getString(getProperties().get_Item(0xe04001eL).getData());
		return StringHelper.EMPTY;
    }

    /**
     * Returns the live collection, not a copy; the field is final, so later changes made through
     * it are seen by every getter and by rule matching.
     */
    public final MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /**
     * Null for instances built with the public no-argument constructor.
     */
    final PackedId getParentNodeId()
    {
        return parentNodeId;
    }

    final PackedId getMsgNodeId()
    {
        return msgNodeId;
    }

    /**
        Gets the prepared text, or an empty string when none is set.

    */
    final String getPreparedText()
    {
         // Never returns null, so string restrictions on this field always receive a value.
         return preparedText != null ? preparedText : "";
    }

    /**
        Sets the prepared text.

    */
    final void setPreparedText(String value)
    {
        preparedText = value;
    }

    /**
        Evaluates rule

        @param rule Rule
    */
    final boolean matches(XmlNode rule)
    {
        // A node with a logic attribute is treated as a combinator even if it also has a field
        // attribute. A node with neither attribute, or a logic value that maps to no index other
        // than 0 or 1, evaluates to false.
        if (rule == null || rule.getAttributes() == null)
        {
            return false;
        }

        if (rule.getAttributes().getNamedItem(ImapTokens.LOGIC) != null)
        {
            String logic = rule.getAttributes().getNamedItem(ImapTokens.LOGIC).getValue();
            switch (rules.indexOf(logic))
            {
                case 0:
                return matchesAll(rule);

                case 1:
                return matchesAny(rule);

                default:
                break;
            }
        }
        else if (rule.getAttributes().getNamedItem(ImapTokens.FIELD) != null)
        {
            return matchesRule(rule);
        }

        return false;
    }

    /**
     * Short-circuits on the first child that matches; a node with no children gives false. Every
     * child is cast to XmlNode and goes back through matches, so nesting depth follows the rule
     * tree.
     */
    private boolean matchesAny(XmlNode rule)
    {
        // go through subrules
        Iterator iterator = rule.getChildNodes().iterator();
        while (iterator.hasNext())
        {
            if (matches((XmlNode) iterator.next()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first child that fails; a node with no children gives true, so an empty "all"
     * group matches every message.
     */
    private boolean matchesAll(XmlNode rule)
    {
        Iterator iterator = rule.getChildNodes().iterator();
        while (iterator.hasNext())
        {
            if (!matches((XmlNode) iterator.next()))
            {
                return false;
            }
        }

        return true;
    }

    private boolean matchesRule(XmlNode rule)
    {
        if (rule.getAttributes() == null)
        {
            return false;
        }

        // getRuleValue throws when an attribute is missing, so field, comparison and pattern must
        // all be present; the empty checks below only catch values that are present but empty.
        String field = getRuleValue(rule, ImapTokens.FIELD);
        String comp = getRuleValue(rule, ImapTokens.COMPARISON);
        String pattern = getRuleValue(rule, ImapTokens.PATTERN);

        // Matching is case-insensitive unless the match-case attribute is present and parses as
        // true.
        boolean matchCase = false;
        if (rule.getAttributes().getNamedItem(ImapTokens.MATCH_CASE) != null)
        {
            matchCase = BooleanParser.parse(rule.getAttributes().getNamedItem(ImapTokens.MATCH_CASE).getValue());
        }

        if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(comp))
        {
            return false;
        }

        // The field name is turned into its position in rules, and each case number is that
        // position. Indices 2 to 7 test string getters, 8 to 11 test text, size, importance and
        // date, 12 tests a formatted dump of the properties, and 13 to 22 test single bits of the
        // message flags. Any index not listed throws.
        switch (rules.indexOf(field))
        {
            // textual property tests
            case 2:
                return MapiUtils.evaluateStringRestriction(getSubject(), comp, pattern, matchCase);
            case 3:
                return MapiUtils.evaluateStringRestriction(getPreparedText(), comp, pattern, matchCase);
            case 4:
                return MapiUtils.evaluateStringRestriction(getDisplayTo(), comp, pattern, matchCase);
            case 5:
                return MapiUtils.evaluateStringRestriction(getDisplayCC(), comp, pattern, matchCase);
            case 6:
                return MapiUtils.evaluateStringRestriction(getSenderRepresentativeName(), comp, pattern, matchCase);
            case 7:
                return MapiUtils.evaluateStringRestriction(getMessageClass(), comp, pattern, matchCase);
            case 17:
                // The flag cases are not in bit order: 13 maps to 1, 16 to 2, 15 to 8, 14 to 16,
                // 17 to 32, 18 to 64, 19 to 128, 20 to 256, 21 to 512 and 22 to 1024.
                return matchesFlag(32L, comp, pattern);

            case 8:
                return matchesText(comp, pattern, matchCase);


            // numeric and date property tests
            case 9:
                return matchesSize(comp, pattern);
            case 10:
                return matchesImportance(comp, pattern);
            case 11:
                return matchesDate(comp, pattern);

            // flags
            case 18:
                return matchesFlag(64L, comp, pattern);
            case 19:
                return matchesFlag(128L, comp, pattern);
            case 20:
                return matchesFlag(256L, comp, pattern);
            case 21:
                return matchesFlag(512L, comp, pattern);
            case 22:
                return matchesFlag(1024L, comp, pattern);
            case 14:
                return matchesFlag(16L, comp, pattern);

            case 15:
                return matchesFlag(8L, comp, pattern);
            case 12:
                // This case always compares without regard to case, whatever the match-case
                // attribute says, and gives false if the formatter returns null.
                String msgFlags = PropertyFormatter.format(getProperties());
                return msgFlags != null ? MapiUtils.evaluateStringRestriction(msgFlags, comp, pattern, false) : false;
            case 16:
                return matchesFlag(2L, comp, pattern);
            case 13:
                return matchesFlag(1L, comp, pattern);

            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { field }));
        }
    }

    /**
     * Throws instead of returning null, so a rule with a missing attribute raises an exception
     * rather than evaluating to false.
     */
    private static String getRuleValue(XmlNode rule, String token)
    {
        if (rule.getAttributes() == null || rule.getAttributes().getNamedItem(token) == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        return rule.getAttributes().getNamedItem(token).getValue();
    }

    /**
     * Lookup is by position: the index of each entry is the case number used in matches and
     * matchesRule. Inserting, removing or reordering an entry changes the meaning of every case
     * after it.
     */
    private static final CategoryMapping rules = new CategoryMapping(StringDecoder.decode(new byte[]{}),  "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",  "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Reads the message flags property (tag 0xe070003) as a long. If it is absent or negative, the
     * result is false; otherwise the mask in flag is tested with the given comparison and pattern.
     */
    private boolean matchesFlag(long flag, String comp, String pattern)
    {
        // get message flags
        if (properties.containsKey(0xe070003L))
        {
            long msgFlag = properties.get_Item(0xe070003L).getLong();

            if (msgFlag >= 0)
            {
                return MapiUtils.evaluateBitmaskRestriction(msgFlag, comp, flag, pattern);
            }
        }

        return false;
    }

    private boolean matchesText(String comp, String pattern, boolean matchCase)
    {
        String value;
        // The Unicode tag is preferred over the ANSI one; a message with neither never matches
        // this field, whatever the comparison.
        if (properties.containsKey(0x1035001fL))
        {
            value = properties.get_Item(0x1035001fL).getString();

        }
        else if (properties.containsKey(0x1035001eL))
        {
            value = properties.get_Item(0x1035001eL).getString();
        }
        else
        {
            return false;
        }

        // trim both values before comparing
        value = com.aspose.ms.System.StringHelper.trimEnd(com.aspose.ms.System.StringHelper.trimStart(value, new char[]{}), new char[]{});
        // The pattern is trimmed in the same way as the value, so both sides are normalised before
        // the match-case flag is applied.
        pattern = com.aspose.ms.System.StringHelper.trimEnd(com.aspose.ms.System.StringHelper.trimStart(pattern, new char[]{}), new char[]{});
        return MapiUtils.evaluateStringRestriction(value, comp, pattern, matchCase);
    }

    private boolean matchesImportance(String relation, String val)
    {
        if (!properties.containsKey(0x170003L))
        {
            return false;
        }

        // Importance and the parsed pattern must both fall within 0 to 2. For example, a stored 2
        // against "1" reaches evaluateLongRestriction, but a pattern of "3" or a stored 5 gives
        // false.
        int imp = properties.get_Item(0x170003L).getInt32();

        long[] value = {0};
        LongParser.tryParse(val, value);

        if (imp < 0 || imp > 2 || value[0] < 0 || value[0] > 2)
        {
            return false;
        }

        return MapiUtils.evaluateLongRestriction(imp, relation, value[0]);
    }

    /**
        Evaluates a date restriction against the stored date property.

        @param relation Relation
        @param val Date string
    */
    private boolean matchesDate(String relation, String val)
    {
        if (!properties.containsKey(0x390040L))
        {
            return false;
        }

        // Both dates are cloned, so the values passed on are independent copies of the stored
        // property and of the parsed value.
        com.aspose.email.system.DateTime date = properties.get_Item(0x390040L).getFileTimeValue().Clone();
        // The pattern is parsed with the invariant culture, so its format does not depend on the
        // machine's locale.
        com.aspose.email.system.DateTime ruleDate = DateTime.parse(val, DateCulture.getInvariantCulture()).Clone();

        // values longer than 12 characters are compared in another mode
        int dateMode = val.length() > 12 ? 1 : 0;

        // For example, a 10-character date-only value gives mode 0, and a 19-character value that
        // includes a time gives mode 1.
        return MapiUtils.evaluateDateRestriction(date.Clone(), relation, ruleDate.Clone(), dateMode);
    }

    private boolean matchesSize(String relation, String val)
    {
        if (!properties.containsKey(0xe080003L))
        {
            return false;
        }

        // The size property (tag 0xe080003) and the parsed pattern must both be positive. A zero
        // or negative size, or a pattern that leaves value at 0, gives false before any comparison
        // is made.
        long msgSize = properties.get_Item(0xe080003L).getLong();

        long[] value = {0};
        LongParser.tryParse(val, value);

        if (msgSize <= 0 || value[0] <= 0)
        {
            return false;
        }

        return MapiUtils.evaluateLongRestriction(msgSize, relation, value[0]);
    }
}
