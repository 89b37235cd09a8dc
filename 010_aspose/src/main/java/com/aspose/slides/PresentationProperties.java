/*
 * Reads and writes a presentation's document properties, which are held in two property-set
 * documents. summary holds title, author, dates and similar fields. docSummary holds manager,
 * company, category and the named custom properties. Built-in getters look up a fixed numeric id
 * in the primary storage and fall back to an empty string or a default value when the document,
 * storage or value is missing. Setters first run an ensure check that throws PptException when the
 * target document is null or reports format type zero, then overwrite that id. Custom properties
 * live in docSummary's secondary storage, where a name table maps each name to a numeric key, and
 * the counting, lookup, existence and indexing methods filter them by the same seven value types.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * Both documents are final fields, so setters can add or replace properties inside them but never
 * swap in a different stream.
 */
class PresentationProperties {
    /**
     * The primary storage holds manager (id 14), company (15) and category (2). The secondary
     * storage holds the custom named properties and the value stored under linkBaseKey.
     */
    final com.aspose.slides.binary.BinaryDocument docSummary;
    /**
     * The primary storage holds every built-in field here except manager, company and category,
     * under ids 2 through 13 and 18.
     */
    final com.aspose.slides.binary.BinaryDocument summary;

    /**
     * Either argument may be null: getters check for it and return defaults, while setters reject
     * it through the ensure checks.
     */
    PresentationProperties(com.aspose.slides.binary.BinaryDocument docSummary, com.aspose.slides.binary.BinaryDocument summary) {
        this.docSummary = docSummary;
        this.summary = summary;
    }

    PresentationProperties() {

        // Builds two empty in-memory documents. docSummary's storage is created from pptClassId
        // and summary's from rootClassId.
        this.docSummary = new com.aspose.slides.binary.BinaryDocument(new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream(com.aspose.slides.binary.BinaryDocument.createStorage(com.aspose.slides.binary.BinaryDocument.pptClassId.toBytes())));
        this.summary = new com.aspose.slides.binary.BinaryDocument(new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream(com.aspose.slides.binary.BinaryDocument.createStorage(com.aspose.slides.binary.BinaryDocument.rootClassId.toBytes())));
    }

    /**
     * Reads id 2 and casts it to String. A missing storage or a null cast result gives an empty
     * string, so callers never receive null.
     */
    public String getTitle() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(2L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    /**
     * ensureSummaryInformation throws before any storage is touched, so a failed set leaves the
     * properties unchanged. set_Item replaces any earlier id 2 value.
     */
    public void setTitle(String s) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(2L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Same lookup as getTitle, on id 3.
     */
    public String getSubject() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(3L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setSubject(String s) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(3L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Same lookup as getTitle, on id 4.
     */
    public String getAuthor() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(4L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setAuthor(String s) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(4L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Same lookup as getTitle, on id 5.
     */
    public String getKeywords() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(5L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setKeywords(String s) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(5L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Same lookup as getTitle, on id 6.
     */
    public String getComments() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(6L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setComments(String s) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(6L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Same lookup as getTitle, on id 8.
     */
    public String getLastSavedBy() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(8L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setLastSavedBy(String s) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(8L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Returns the id 11 value only when it is already a DateValue. Any other stored type gives
     * DateValue.defaultValue().
     */
    public com.aspose.slides.p6a2feef8.convert.DateValue getLastPrinted() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            Object o = this.summary.getPrimaryStorage().getPropertyValue(11L);
            if (o != null && o instanceof com.aspose.slides.p6a2feef8.convert.DateValue) {
                return (com.aspose.slides.p6a2feef8.convert.DateValue) o;
            }
        }

        return com.aspose.slides.p6a2feef8.convert.DateValue.defaultValue();
    }

    public void setLastPrinted(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        this.ensureSummaryInformation();
        // The date is stored as its tick count, not as a DateValue object. A null argument throws
        // NullPointerException here, after the ensure check has passed.
        this.summary.getPrimaryStorage().getProperties().set_Item(11L, new com.aspose.slides.binary.TypedValue(value.getTicks()));
    }

    /**
     * Reads id 10 as a DateValue and rewraps its raw value in a ColorValue. A missing or
     * differently typed value gives ColorValue.DEFAULT.
     */
    public com.aspose.slides.p6a2feef8.convert.ColorValue getEditTime() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            Object o = this.summary.getPrimaryStorage().getPropertyValue(10L);
            if (o != null && o instanceof com.aspose.slides.p6a2feef8.convert.DateValue) {
                return new com.aspose.slides.p6a2feef8.convert.ColorValue(((com.aspose.slides.p6a2feef8.convert.DateValue) o).getRawValue());
            }
        }

        return com.aspose.slides.p6a2feef8.convert.ColorValue.DEFAULT;
    }

    public void setEditTime(com.aspose.slides.p6a2feef8.convert.ColorValue value) {
        this.ensureSummaryInformation();
        // date starts as the zero-tick value and is only overwritten in place by copyTo.
        com.aspose.slides.p6a2feef8.convert.DateValue date = com.aspose.slides.p6a2feef8.convert.DateValue.fromTicks(0L);
        // Only values strictly between 0 and the raw value of DateValue.MAX_VALUE are converted.
        // For example, 0 or -5 keeps zero ticks, while 600 goes through fromTicks(600) and is
        // copied into date.
        if (value.getValue() > 0L && value.getValue() < com.aspose.slides.p6a2feef8.convert.DateValue.MAX_VALUE.getRawValue()) {
            com.aspose.slides.p6a2feef8.convert.DateValue.fromTicks(value.getValue()).copyTo(date);
        }

        this.summary.getPrimaryStorage().getProperties().set_Item(10L, new com.aspose.slides.binary.TypedValue(date.getTicks()));
    }

    /**
     * Same DateValue lookup as getLastPrinted, on id 12.
     */
    public com.aspose.slides.p6a2feef8.convert.DateValue getCreated() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            Object o = this.summary.getPrimaryStorage().getPropertyValue(12L);
            if (o != null && o instanceof com.aspose.slides.p6a2feef8.convert.DateValue) {
                return (com.aspose.slides.p6a2feef8.convert.DateValue) o;
            }
        }

        return com.aspose.slides.p6a2feef8.convert.DateValue.defaultValue();
    }

    public void setCreated(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(12L, new com.aspose.slides.binary.TypedValue(value.getTicks()));
    }

    /**
     * Same DateValue lookup as getLastPrinted, on id 13.
     */
    public com.aspose.slides.p6a2feef8.convert.DateValue getLastSaved() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            Object o = this.summary.getPrimaryStorage().getPropertyValue(13L);
            if (o != null && o instanceof com.aspose.slides.p6a2feef8.convert.DateValue) {
                return (com.aspose.slides.p6a2feef8.convert.DateValue) o;
            }
        }

        return com.aspose.slides.p6a2feef8.convert.DateValue.defaultValue();
    }

    public void setLastSaved(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(13L, new com.aspose.slides.binary.TypedValue(value.getTicks()));
    }

    /**
     * Reads from docSummary rather than summary, on id 14.
     */
    public String getManager() {
        if (this.docSummary != null && this.docSummary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.docSummary.getPrimaryStorage().getPropertyValue(14L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setManager(String s) {
        // This is the docSummary check, because the value goes to docSummary.
        this.ensureDocumentSummaryInformation();
        this.docSummary.getPrimaryStorage().getProperties().set_Item(14L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Same docSummary lookup as getManager, on id 15.
     */
    public String getCompany() {
        if (this.docSummary != null && this.docSummary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.docSummary.getPrimaryStorage().getPropertyValue(15L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setCompany(String s) {
        this.ensureDocumentSummaryInformation();
        this.docSummary.getPrimaryStorage().getProperties().set_Item(15L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Uses id 2 like getTitle, but in docSummary's storage, so category and title are kept apart.
     */
    public String getCategory() {
        if (this.docSummary != null && this.docSummary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.docSummary.getPrimaryStorage().getPropertyValue(2L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setCategory(String s) {
        this.ensureDocumentSummaryInformation();
        this.docSummary.getPrimaryStorage().getProperties().set_Item(2L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Same lookup as getTitle, on id 18 of summary.
     */
    public String getContentType() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(18L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setContentType(String s) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(18L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * The slide count is kept as a string under id 7. If the cast yields null, an empty string is
     * returned.
     */
    public String getSlideCount() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(7L), String.class);
            if (s != null) {
                return s;
            }
        }

        return "";
    }

    public void setSlideCount(String s) {
        this.ensureSummaryInformation();
        this.summary.getPrimaryStorage().getProperties().set_Item(7L, new com.aspose.slides.binary.TypedValue(s));
    }

    /**
     * Reads id 9 as a string and parses it. A null storage, a null or empty string, or a
     * ParseException all give 0.
     */
    public int getRevisionNumber() {
        if (this.summary != null && this.summary.getPrimaryStorage() != null) {
            try {
                String s = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.summary.getPrimaryStorage().getPropertyValue(9L), String.class);
                // For example, "12" gives 12 and "" gives 0 without any parse attempt.
                return com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(s) ? 0 : com.aspose.slides.p6a2feef8.convert.IntConverter.parseInt(s);
            } catch (com.aspose.slides.p6a2feef8.convert.ParseException parseException) {
                // The failure is logged and swallowed, so a malformed revision reads as 0 instead
                // of propagating.
                com.aspose.slides.binary.Utilities.logException(parseException);
                return 0;
            }
        } else {
            return 0;
        }
    }

    public void setRevisionNumber(int i) {
        this.ensureSummaryInformation();
        // The number is written as text through formatInt, so getRevisionNumber can parse it back.
        this.summary.getPrimaryStorage().getProperties().set_Item(9L, new com.aspose.slides.binary.TypedValue(com.aspose.slides.p6a2feef8.convert.IntConverter.formatInt(i)));
    }

    /**
     * Walks docSummary's secondary-storage name table and counts names whose stored value has one
     * of seven types. The count is 0 when the storage or the dictionary is absent.
     */
    public int getPropertyCount() {
        int count = 0;
        if (this.docSummary != null && this.docSummary.getSecondaryStorage() != null && this.docSummary.getSecondaryStorage().getDictionary() != null) {
            Iterator iterator = this.docSummary.getSecondaryStorage().getDictionary().getNames().iterator();

            while (true) {
                // The do-while skips entries named _PID_HLINKS. The outer loops only keep pulling
                // entries, and the method returns from inside once the iterator is exhausted.
                while (true) {
                    KeyValuePair pair;
                    do {
                        if (!iterator.hasNext()) {
                            return count;
                        }

                        pair = (KeyValuePair) iterator.next();
                    } while (com.aspose.slides.p6a2feef8.convert.StringHelper.equals((String) pair.getKey(), "_PID_HLINKS"));

                    // Each name-table value is the key under which the property is stored. It is
                    // unboxed as Long, so any other boxed type would throw ClassCastException.
                    long key = (Long) pair.getValue();
                    Object o = this.docSummary.getSecondaryStorage().getPropertyValue(key);
                    // This type list must stay identical in getPropertyValue, hasProperty and
                    // getPropertyName. Otherwise getPropertyName's range check and its walk would
                    // count different entries.
                    if (o instanceof String || o instanceof Integer || o instanceof Short || o instanceof com.aspose.slides.p6a2feef8.convert.DateValue || o instanceof Boolean || o instanceof Double || o instanceof Float) {
                        ++count;
                    }
                }
            }
        } else {
            return count;
        }
    }

    /**
     * Reads the linkBaseKey named value from the secondary storage as bytes and rebuilds a
     * PrefixedString from them. It returns an empty string when the storage or the bytes are
     * missing.
     */
    public String getBinaryString() {
        if (this.docSummary != null && this.docSummary.getSecondaryStorage() != null) {
            byte[] bytes = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(this.docSummary.getSecondaryStorage().getNamedValue(com.aspose.slides.binary.PropertyStorage.linkBaseKey), byte[].class);
            if (bytes != null) {
                return (new com.aspose.slides.binary.PrefixedString(bytes)).toString();
            }
        }

        return "";
    }

    public void setBinaryString(String s) {
        this.ensureDocumentSummaryInformation();
        // The format type is compared as an unsigned 32-bit value. Below 2, the secondary storage
        // is created first so that setNamedValue has a target.
        if ((this.docSummary.getFormatType() & 4294967295L) < 2L) {
            this.docSummary.getOrCreateSecondaryStorage();
        }

        // The string is wrapped in a PrefixedString, the type that getBinaryString rebuilds from
        // bytes.
        com.aspose.slides.binary.PrefixedString prefixedString = new com.aspose.slides.binary.PrefixedString();
        prefixedString.setString(s);
        com.aspose.slides.binary.TypedValue value = new com.aspose.slides.binary.TypedValue(prefixedString);
        this.docSummary.getSecondaryStorage().setNamedValue(com.aspose.slides.binary.PropertyStorage.linkBaseKey, value);
    }

    /**
     * Returns the first secondary-storage property whose value is a SummaryInformation, or null
     * when there is none or no secondary storage.
     */
    public com.aspose.slides.binary.SummaryInformation getDocumentSection() {
        com.aspose.slides.binary.SummaryInformation section = null;
        if (this.docSummary != null && this.docSummary.getSecondaryStorage() != null) {
            Iterator iterator = this.docSummary.getSecondaryStorage().getProperties().iterator();

            while(iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair)iterator.next();
                if (pair.getValue() instanceof com.aspose.slides.binary.SummaryInformation) {
                    section = (com.aspose.slides.binary.SummaryInformation)pair.getValue();
                    // The break keeps the first match in iteration order and ignores any later
                    // ones.
                    break;
                }
            }
        }

        return section;
    }

    /**
     * Returns the stored value for a custom name only when it has one of the seven counted types.
     * Otherwise, including for unknown names, it returns null.
     */
    public Object getPropertyValue(String s) {
        if (this.docSummary != null && this.docSummary.getSecondaryStorage() != null && this.docSummary.getSecondaryStorage().getDictionary() != null) {
            com.aspose.slides.binary.NameTable nameTable = this.docSummary.getSecondaryStorage().getDictionary();
            if (nameTable.getNames().containsKey(s)) {
                // The name table maps the name to the numeric key that getPropertyValue(long)
                // uses.
                long key = (Long) nameTable.getNames().get_Item(s);
                Object o = this.docSummary.getSecondaryStorage().getPropertyValue(key);
                if (o instanceof String || o instanceof Integer || o instanceof Short || o instanceof com.aspose.slides.p6a2feef8.convert.DateValue || o instanceof Boolean || o instanceof Double || o instanceof Float) {
                    return o;
                }
            }
        }

        return null;
    }

    /**
     * Replaces or adds a custom property. Any earlier entry with that name is removed, a key is
     * taken from nextKey, and both the value and the name-to-key mapping are written.
     */
    public void setPropertyValue(String s, Object o) {
        this.ensureDocumentSummaryInformation();
        if (this.docSummary.getSecondaryStorage() == null) {
            // Creates the secondary storage on demand, so the first custom property on a document
            // works.
            this.docSummary.getOrCreateSecondaryStorage();
        }

        com.aspose.slides.binary.PropertyStorage storage = this.docSummary.getSecondaryStorage();
        com.aspose.slides.binary.NameTable nameTable = storage.getDictionary();
        // Removing the old name first means a reassigned property gets a fresh key from nextKey
        // instead of its old one.
        if (nameTable.getNames().containsKey(s)) {
            storage.removeNamedValue(s);
        }

        // custom property ids start at 3
        long key = storage.nextKey();
        // The low 32 bits are compared as unsigned: a nextKey of 0, 1 or 2 becomes 3, while 4
        // stays 4.
        if ((key & 4294967295L) < 3L) {
            key = 3L;
        }

        com.aspose.slides.binary.TypedValue value = null;
        // Only these five types are converted, and a DateValue is stored by tick count as the
        // built-in dates are. Any other type, Double and Float included, leaves value null.
        if (o instanceof String) {
            value = new com.aspose.slides.binary.TypedValue((String)o);
        } else if (o instanceof Short) {
            value = new com.aspose.slides.binary.TypedValue(((Short)o).shortValue());
        } else if (o instanceof Integer) {
            value = new com.aspose.slides.binary.TypedValue(((Integer)o).intValue());
        } else if (o instanceof Boolean) {
            value = new com.aspose.slides.binary.TypedValue(((Boolean)o).booleanValue());
        } else if (o instanceof com.aspose.slides.p6a2feef8.convert.DateValue) {
            value = new com.aspose.slides.binary.TypedValue(((com.aspose.slides.p6a2feef8.convert.DateValue)o).getTicks());
        }

        // The storage entry and the name mapping are written together, and only when a value was
        // built.
        if (value != null) {
            storage.getProperties().set_Item(key, value);
            nameTable.getNames().set_Item(s, key);
        }

    }

    /**
     * Removes a named custom property through the secondary storage. It does nothing when the
     * storage or its dictionary is absent.
     */
    public void removePropertyValue(String s) {
        if (this.docSummary.getSecondaryStorage() != null && this.docSummary.getSecondaryStorage().getDictionary() != null) {
            this.docSummary.getSecondaryStorage().removeNamedValue(s);
        }

    }

    /**
     * Returns true exactly when getPropertyValue would return non-null for the same name, because
     * both apply the same checks.
     */
    public boolean hasProperty(String s) {
        if (this.docSummary != null && this.docSummary.getSecondaryStorage() != null && this.docSummary.getSecondaryStorage().getDictionary() != null) {
            com.aspose.slides.binary.NameTable nameTable = this.docSummary.getSecondaryStorage().getDictionary();
            if (nameTable.getNames().containsKey(s)) {
                long key = (Long) nameTable.getNames().get_Item(s);
                Object o = this.docSummary.getSecondaryStorage().getPropertyValue(key);
                if (o instanceof String || o instanceof Integer || o instanceof Short || o instanceof com.aspose.slides.p6a2feef8.convert.DateValue || o instanceof Boolean || o instanceof Double || o instanceof Float) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the name at position i among the counted properties, walking the name table in the
     * same order and with the same filter as getPropertyCount.
     */
    public String getPropertyName(int i) {
        if (i >= 0 && i < this.getPropertyCount()) {
            int count = 0;
            if (this.docSummary.getSecondaryStorage() != null && this.docSummary.getSecondaryStorage().getDictionary() != null) {
                Iterator iterator = this.docSummary.getSecondaryStorage().getDictionary().getNames().iterator();

                while (iterator.hasNext()) {
                    KeyValuePair pair = (KeyValuePair) iterator.next();
                    String name = (String) pair.getKey();
                    if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(name, "_PID_HLINKS")) {
                        continue;
                    }

                    long key = (Long) pair.getValue();
                    Object o = this.docSummary.getSecondaryStorage().getPropertyValue(key);
                    // The post-increment compares before counting, so i = 0 returns the first
                    // qualifying name. With three qualifying names, i = 2 returns the third and i
                    // = 3 already fails the range check above.
                    if ((o instanceof String || o instanceof Integer || o instanceof Short || o instanceof com.aspose.slides.p6a2feef8.convert.DateValue || o instanceof Boolean || o instanceof Double || o instanceof Float) && count++ == i) {
                        return name;
                    }
                }
            }
        }

        // Reached for a negative index, for an index at or past getPropertyCount, or when the walk
        // ends without a match.
        throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("index", i, "Property index is out of range.");
    }

    private void ensureSummaryInformation() {
        // The format type is masked to its unsigned 32 bits, and zero is treated as the stream
        // being absent.
        if (this.summary == null || (this.summary.getFormatType() & 4294967295L) == 0L) {
            throw new PptException("Presentation doesn't have SummaryInformation stream.");
        }
    }

    void ensureDocumentSummaryInformation() {
        // Same rule as ensureSummaryInformation, applied to docSummary.
        if (this.docSummary == null || (this.docSummary.getFormatType() & 4294967295L) == 0L) {
            throw new PptException("Presentation doesn't have DocumentSummaryInformation stream.");
        }
    }

    /**
     * Returns the field itself, not a copy, so callers share the same document.
     */
    com.aspose.slides.binary.BinaryDocument getDocumentSummaryStream() {
        return this.docSummary;
    }

    com.aspose.slides.binary.BinaryDocument getSummaryStream() {
        return this.summary;
    }
}
