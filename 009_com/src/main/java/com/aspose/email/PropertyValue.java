/*
 * A list of date values that share one value kind and one time zone reference. The text
 * constructor splits on commas: it makes plain dates when the kind is DATE and zoned values
 * otherwise. Every addition goes through addChecked. A zoned item is set to UTC when flag is set
 * and to the list's table otherwise; a plain date is wrapped as a zoned value unless the kind is
 * DATE. toString joins the items with commas.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.collections.generic.i;

import java.util.Iterator;

class PropertyValue extends i {
    private KnownParameter parameter;
    private TimeZoneReference table;
    private boolean flag;

    public PropertyValue() {

    }

    public PropertyValue(KnownParameter parameter) {
        this(parameter, null);
    }

    public PropertyValue(KnownParameter parameter, TimeZoneReference table) {
        this.parameter = parameter;
        this.table = table;
    }

    public PropertyValue(String text, KnownParameter options, TimeZoneReference table) {
        this(options, table);
        ArgumentGuard.requireNonNull(text, EncodedStrings.decode(new byte[]{}));

        TokenSplitter tokenizer = new TokenSplitter(text, ",");
        while (tokenizer.hasMoreTokens()) {
            // The kind is checked for each token, and each token becomes one entry.
            if (KnownParameter.DATE.isSame(options)) {
                addChecked(new DateValue(ZonedDateValue.parseDate(tokenizer.nextToken()).bAZ()));
            } else {
                addChecked(new ZonedDateValue(tokenizer.nextToken(), table));
            }
        }
    }

    public KnownParameter getParameter() {
        return this.parameter;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public TimeZoneReference getTable() {
        return this.table;
    }

    @Override
    public String toString() {
        t sb = new t();

        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            sb.au((DateValue) iterator.next()).V(',');
        }

        return sb.b() > 0 ? sb.a(0, sb.b() - 1) : sb.toString();
    }
    
    public final boolean addChecked(DateValue modify) {
        ArgumentGuard.requireNonNull(modify, EncodedStrings.decode(new byte[]{}));

        ZonedDateValue modifyZone = com.belvovio.parser.internal.c.a.e.i.ht.b.a(modify, ZonedDateValue.class);
        // Zoned items are changed in place before they are added, so the caller's object picks up
        // this list's zone.
        if (modifyZone != null) {
            if (this.isFlag())
                modifyZone.setUtc(true);
            else
                modifyZone.setZone(this.getTable());
        } else if(!KnownParameter.DATE.isSame(this.getParameter())){
            // A plain date in a non-DATE list becomes a zoned value using the list's table. The
            // early return keeps the original plain item out of the list.
            ZonedDateValue addZone = new ZonedDateValue(modify.getDate().bAZ());
            addZone.setZone(this.getTable());
            super.addItem(addZone);
            return true;
        }

        super.addItem(modify);
        return true;
    }

    @Override
    public boolean add(Object item) {
        // Items are cast to DateValue, so any other object makes add throw a ClassCastException.
        return addChecked((DateValue) item);
    }

}
