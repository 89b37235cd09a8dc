/*
 * Builds a list of two time zone components and compares each one's string form against an
 * expected text. Each component pairs a list holding one titled element with an entry list of
 * property groups. Every group holds a boundary, an identity and a text property, and gets a
 * formatter or a recurrence value only when that argument is non-null. buildItems4 uses
 * createElement for a one-group component and createElementWithOptions for a two-group one.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;

class ItemListBuilder {
    /**
     * Each component is appended before its string form is compared, so the returned list holds
     * both components in creation order.
     */
    static EntryList2 buildItems4() {
        EntryList2 nl = new EntryList2();

        // Null formatter and recurrence arguments mean the single group gets only the boundary,
        // identity and text properties.
        TimeZoneComponent tz = createElement(StringDecoder.decodeString(new byte[]{}), null, null, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        nl.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), tz.toString()));
        // The eleven arguments are the title, then five values for the first group, then five in
        // the same order for the second group.
        tz = createElementWithOptions(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        nl.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[]{}), tz.toString()));

        return nl;
    }

    /**
     * Creates a single element, for use in a list.
     */
    static TimeZoneComponent createElement(String t1, String ty, String c, String rV, String r, String tV) {
        ComponentList pl = new ComponentList();
        // Properties are added in a fixed order of formatter, boundary, identity, recurrence and
        // text, with the optional ones skipped when null, so a call with both null yields a
        // three-property group.
        if (ty != null)
            pl.add(new TimeFormatter(ty));
        pl.add(new BoundaryProperty(rV));
        pl.add(new IdentityProperty(r));
        if (c != null)
            pl.add(new RecurrenceValue(new NodePath(), c));
        pl.add(new StringProperty2(tV));
        // The property list becomes the only entry of the component's entry list, while the title
        // is kept in its own separate list.
        DefaultCommand df = new DefaultCommand(pl);
        ComponentList tl = new ComponentList();
        tl.add(new TitledElement(t1));
        EntryList2 l = new EntryList2();
        l.addItem(df);
        return new TimeZoneComponent(tl, l);
    }

    // Like createElement, but also adds a second property group built from the last five values.
    static TimeZoneComponent createElementWithOptions(String t1, String tyO, String cO, String rVO, String rO, String tVO,
                                                      String ty, String c, String rV, String r, String tV) {
        ComponentList pl = new ComponentList();
        ComponentList pll = new ComponentList();
        // Each optional value is checked on its own, so one group can carry a formatter or
        // recurrence value while the other does not.
        if (tyO != null)
            pl.add(new TimeFormatter(tyO));
        if (ty != null)
            pll.add(new TimeFormatter(ty));
        pl.add(new BoundaryProperty(rVO));
        pl.add(new IdentityProperty(rO));
        pll.add(new BoundaryProperty(rV));
        pll.add(new IdentityProperty(r));
        if (cO != null)
            pl.add(new RecurrenceValue(new NodePath(), cO));
        if (c != null)
            pll.add(new RecurrenceValue(new NodePath(), c));
        pl.add(new StringProperty2(tVO));
        pll.add(new StringProperty2(tV));
        // The first group is wrapped as a DefaultCommand and the second as a FixedPropertyGroup,
        // and they enter the entry list in that order.
        DefaultCommand df = new DefaultCommand(pl);
        FixedPropertyGroup df2 = new FixedPropertyGroup(pll);
        ComponentList tl = new ComponentList();
        tl.add(new TitledElement(t1));
        EntryList2 l = new EntryList2();
        l.addItem(df);
        l.addItem(df2);
        return new TimeZoneComponent(tl, l);
    }

    /**
     * Static and final, so the table is built once when the class loads and then shared by every
     * use in this class.
     */
    final static private DayNameTable dayNameTable = new DayNameTable
            (StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
}
