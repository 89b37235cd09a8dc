/*
 * Exposes a PDF document's information dictionary as a string-keyed dictionary view. Reads go
 * through the engine's info object and its entries dictionary, and after each change refreshItems
 * rebuilds the inherited dictionary from entries so the two stay in step. Setting the creator, the
 * author or a custom item throws PdfIOException when the document reports PDF version 2.0. Setting
 * the creation date and clearing have no version check. The Object-typed overrides cast their
 * arguments to String and forward to the string methods.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;

import java.util.Iterator;
import java.util.TimeZone;

/**
 * Pdf Document Info
 * <p>
 * The pdf document info.</p>.
 */
public final class DocumentInfo2 extends com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary {


    /**
     * The engine Information.
     */
    private com.belvovio.parser.internal.pdf.internal.engine.PdfInfo info;

    /**
     * The entries
     */
    private com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary entries;

    /**
     * is something is modified
     */
    boolean isDirty = false;
    boolean isLoading = false;

    /**
     * Cached from the source when the instance is built. Because the checks compare it with
     * exactly 2.0, a version read as 1.7 or 2.1 allows every write.
     */
    private double pdfVersion;

    /**
     * The standard keys
     */
    private final static com.belvovio.parser.internal.pdf.internal.util.ContentOperatorSet standardKeys
            = new com.belvovio.parser.internal.pdf.internal.util.ContentOperatorSet("Title", "Creator", "Author", "Subject"
            , "Keywords", "Producer", "CreationDate", "ModDate", "Trapped");

    public String getTitle() {
        return info.getTitle();
    }

    public String getProducer() {
        return info.getProducer();
    }

    /**
     * Only an exact version of 2.0 is rejected. Otherwise it marks the info as modified, stores
     * the value and rebuilds the view so the new Creator entry shows up.
     */
    public void setCreator(String value) {
        if (pdfVersion == 2.0) {
            throw new com.belvovio.parser.internal.pdf.exceptions.PdfIOException(com.belvovio.parser.internal.pdf.internal.ms.System.Strings.format("The field '{0}' is deprecated in PDF 2.0!", new Object[]{"Creator"}));
        }
        isDirty = true;
        info.setCreator(value);
        refreshItems();

    }

    public String getAuthor() {
        return info.getAuthor();
    }

    /**
     * Uses the same version check as setCreator, then stores the value and rebuilds the view.
     */
    public void setAuthor(String value) {
        if (pdfVersion == 2.0) {
            throw new com.belvovio.parser.internal.pdf.exceptions.PdfIOException(com.belvovio.parser.internal.pdf.internal.ms.System.Strings.format("The field '{0}' is deprecated in PDF 2.0!", new Object[]{"Author"}));
        }
        info.setAuthor(value);
        refreshItems();

    }

    public String getSubject() {
        return info.getSubject();
    }

    public String getKeywords() {
        return info.getKeywords();
    }

    /**
     * Besides storing the given creation date, it sets the modification date to the current time
     * converted to local time in the JVM's default time zone, then rebuilds the view.
     */
    void setCreationDate(com.belvovio.parser.internal.pdf.internal.ms.System.DateTime value) {
        info.setCreationDate(value.toDate());
        info.setModificationDate(com.belvovio.parser.internal.pdf.internal.ms.System.TimeZones.toLocalTime(TimeZone.getDefault(), com.belvovio.parser.internal.pdf.internal.ms.System.DateTime.now().toDate()));
        refreshItems();
    }

    /**
     * Initializes a new instance of the {@link DocumentInfo2} class.
     *
     * @param document The PDF document.
     */
    public DocumentInfo2(PdfDocument3 document) {

        this.info = document.getSource().getPdfInfo();
        // Clearing read-only lets the setters below write into the info object taken from the
        // source.
        this.info.setReadOnly(false);
        this.entries = this.info.getEntries();
        pdfVersion = document.getSource().getPdfVersion();
        // Fills the inherited dictionary from entries so that lookups work straight after
        // construction.
        refreshItems();
    }

    /**
     * Removes all items from the collection
     */
    @Override
    public void clear() {
        // Removes every key from entries, walking indexes from last to first. The start index is
        // read once, before any removal. Afterwards the view is rebuilt and comes out empty.
        com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Future2 f1 = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Future2(this.entries.getKeyNames());
        for (int i1 = this.entries.getKeyNames().size() - 1; i1 >= 0; i1--) {
            this.entries.remove((String) f1.get_Item(i1));
        }
        refreshItems();
    }

    /**
     * Discards the inherited contents and copies each pair from entries back in. Form field values
     * become their text, and every other object becomes its toString form. Each mutator calls this
     * last, so the view always reflects entries after a change.
     */
    private void refreshItems() {
        super.clear();
        Iterator iterator = this.entries.entryIterator();
        while (iterator.hasNext()) {
            com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.KeyValuePair pair = (com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.KeyValuePair) iterator.next();
            if (pair.getValue() instanceof PdfFormField) {
                super.addItem(pair.getKey(), ((PdfFormField) pair.getValue()).getText());
            } else {
                super.addItem(pair.getKey(), ((com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject) pair.getValue()).toString());
            }
        }
    }

    /**
     * Refused for PDF 2.0. Otherwise the value is wrapped as a PdfString tied to entries and
     * written under the key. The key is not checked against the standard keys, so calling this
     * with "Title" writes the title as well.
     */
    public void setCustomItem(String key, String value) {
        if (pdfVersion == 2.0) {
            throw new com.belvovio.parser.internal.pdf.exceptions.PdfIOException("Unable to add value for PDF 2.0. Use metadata to add a new element.");
        }
        entries.set(key, new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString(entries, value));
        refreshItems();
    }

    /**
     * Gets the value of the entry with the specified key.
     *
     * @param key the entry key
     * @return the entry value as text, or null if there is none
     */
    public String get_Item(String key) {
        // Tries string, then name, then boolean, then number, and the first kind that matches
        // wins. A boolean gives "true" or "false", and a number is formatted with the default
        // format provider. A missing key, or a value of any other kind such as an array or
        // dictionary, gives null.
        String s = null;
        if (entries.containsKey(key)) {
            if (entries.get(key).asString() != null) {
                s = PdfValues.getString(this.entries, key);
            } else if (entries.get(key).asName() != null) {
                s = PdfValues.getName(this.entries, key);
            } else if (entries.get(key).asBoolean() != null) {
                s = entries.get(key).asBoolean().booleanValue() ? "true" : "false";
            } else if (entries.get(key).asNumber() != null) {
                s = com.belvovio.parser.internal.pdf.internal.ms.System.Conversions.toText(entries.get(key).asNumber().toDouble(), com.belvovio.parser.internal.pdf.internal.formatting.FormatProvider.getDefault());
            }
        }
        return s;
    }

    public void set_Item(String key, String value) {
        setCustomItem(key, value);
    }

    /**
     * Returns true only when the set's index for the key is between 0 and 8. Nine names are given
     * to the set, in the order Title through Trapped.
     */
    public static boolean isStandardKey(String key) {
        switch (standardKeys.getIndex(key)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }

    /**
     * Goes through setCustomItem, so it has the same version check. A key or value that is not a
     * String throws ClassCastException.
     */
    @Override
    public void addItem(Object obj, Object obj1) {
        setCustomItem((String)obj,(String) obj1);
    }

    @Override
    public void set_Item(Object obj, Object obj1) {
        // Narrows both arguments to String and uses the string overload, which in turn calls
        // setCustomItem.
        set_Item((String)obj,(String)obj1);
    }

    @Override
    public Object get_Item(Object obj) {
        return get_Item((String) obj);
    }
}
