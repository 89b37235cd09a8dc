/*
 * Wraps a PDF document-info dictionary. String entries are read and written by key, and a null
 * value removes the key. Date entries go through PdfObjectFactory's date parser and builder, and
 * their getters throw PdfMissingValueException when the key is absent. A static per-thread flag
 * records that ModDate was assigned. Every instance on the same thread shares that flag: both
 * ModDate setters set it, and isModDateSuppressed and setModDateSuppressed read and overwrite it.
 */
package com.belvovio.parser.internal.pdf.internal.engine;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Guid;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.pdf.exceptions.PdfMissingValueException;
import com.belvovio.parser.internal.c.a.pd.internal.structure.PdfDateBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;

/**
 * Provide access to document info key-value pairs.
 */
public class DocumentInfo2 implements DocumentInfo {

    	/**
	 * Gets whether ModDate was set explicitly on the current thread.
	 *
	 * @return true, if ModDate is suppressed; otherwise false
	 */
	/* package */
	static synchronized boolean isModDateSuppressed2() {
		// A ThreadLocal starts as null in each thread, so seeding FALSE here keeps the unboxing
		// return below from throwing on a thread's first call.
		if (modDateSuppressed.get() == null) {
			modDateSuppressed.set(Boolean.FALSE);
		}
		return modDateSuppressed.get();
	}
	
	/**
	 * Per-thread flag, set whenever ModDate is assigned.
	 */
	private static ThreadLocal<Boolean> modDateSuppressed = new ThreadLocal<Boolean>();

    /**
     * Every getter and setter reads or writes this dictionary in place, and getDictionary hands
     * out the same reference, so any holder of that object sees the changes.
     */
    private PdfDictionary dictionary;

    public DocumentInfo2(PdfDictionary dictionary) {
        // Null is rejected here so the accessors below can use the dictionary without null checks.
        if (dictionary == null)
            throw new ArgumentNullException("dictionary");

        this.dictionary = dictionary;
    }

    /**
     * A non-null value is wrapped as a string object by the factory, while null deletes the key
     * instead of storing an empty entry.
     */
    private void setEntry(String key, String value) {
        if (value != null)
            dictionary.put(key, PdfObjectFactory.createString(value, dictionary));
        else
            dictionary.remove(key);
    }

    /**
     * Returns null when the key is absent. A dictionary item yields its getStringValue, a name
     * yields its string value, and any other object yields toString().
     */
    private String getEntry(String key) {
        PdfObject item = dictionary.getItem(key);
        if (item != null) {
            if (item.isDictionary())
                return item.asDictionary().getStringValue();
            else if (item.isName())
                return item.asName().getStringValue();
            else
                return item.toString();
        }
        return null;
    }

    @Override
    public PdfDictionary getDictionary() {
        return dictionary;
    }

    @Override
    public String getTitle() {
        return getEntry("Title");
    }

    @Override
    public void setTitle(String value) {
        setEntry("Title", value);
    }

    @Override
    public String getCreator() {
        return getEntry("Creator");
    }

    @Override
    public void setCreator(String value) {
        setEntry("Creator", value);
    }

    @Override
    public String getAuthor() {
        return getEntry("Author");
    }

    @Override
    public void setAuthor(String value) {
        setEntry("Author", value);
    }

    @Override
    public String getSubject() {
        return getEntry("Subject");
    }

    @Override
    public void setSubject(String value) {
        setEntry("Subject", value);
    }

    @Override
    public String getKeywords() {
        return getEntry("Keywords");
    }

    @Override
    public void setKeywords(String value) {
        setEntry("Keywords", value);
    }

    @Override
    public String getProducer() {
        return getEntry("Producer");
    }

    public void setProducer(String value) {
        setEntry("Producer", value);
    }

    @Override
    public DateTime getCreationDate() {
        // Unlike the string getters, a missing key throws instead of returning null, and an
        // existing entry is read as a dictionary and parsed into a DateTime.
        if (dictionary.containsKey("CreationDate"))
            return PdfObjectFactory.parseDate(dictionary.get("CreationDate").asDictionary()).toDateTime();
        else
            throw new PdfMissingValueException("CreationDate value is empty");
    }

    @Override
    public void setCreationDate(DateTime value) {
        // A value whose ticks equal 1 is rejected with PathException before anything is written.
        if (value.getTicks() == 1) {
            throw new PathException(
                    "Should be specified local time");
        }

        // The value is converted to UTC, built with the dictionary's local zone, and stored as the
        // string of the builder's result.
        setEntry("CreationDate", PdfObjectFactory
                .createDateBuilder(value.toUtc(), PdfObjectFactory.getLocalZone(dictionary)).getResult().toString());
    }

    @Override
    public Guid getCreationDateTime() {
        if (dictionary.containsKey("CreationDate"))
            return PdfObjectFactory.parseDate(dictionary.get("CreationDate").asDictionary()).toGuid();
        else
            throw new PdfMissingValueException("CreationDate value is empty");
    }

    @Override
    public void setCreationDateTime(Guid value) {
        // Starts from the stored CreationDate, so this throws PdfMissingValueException when no
        // creation date exists yet; setValue then applies the Guid before the result is written
        // back.
        PdfDateBuilder builder = PdfObjectFactory.createDateBuilder(getCreationDate(),
                PdfObjectFactory.getLocalZone(dictionary));
        builder.setValue(value);
        setEntry("CreationDate", builder.getResult().toString());
    }

    @Override
    public DateTime getModDate() {
		if (dictionary.containsKey("ModDate"))
			return PdfObjectFactory.parseDate(dictionary.get("ModDate").asDictionary()).toDateTime();
		else
			throw new PdfMissingValueException("ModDate value is empty");
    }

    @Override
    public void setModDate(DateTime value) {
        if (value.getTicks() == 1) {
			throw new PathException("Should be specified local time");
		}
		setEntry("ModDate", PdfObjectFactory
				.createDateBuilder(value.toUtc(), PdfObjectFactory.getLocalZone(dictionary)).getResult().toString());
		// Marks ModDate as explicitly set for the current thread, for all instances on it.
		modDateSuppressed.set(true);
    }

    @Override
    public Guid getModDateTime() {
        if (dictionary.containsKey("ModDate"))
			return PdfObjectFactory.parseDate(dictionary.get("ModDate").asDictionary()).toGuid();
		else
			throw new PdfMissingValueException("ModDate value is empty");
    }

    @Override
    public void setModDateTime(Guid value) {
        // Same pattern as setCreationDateTime: with no existing ModDate, getModDate throws before
        // anything changes.
        PdfDateBuilder builder = PdfObjectFactory.createDateBuilder(getModDate(),
				PdfObjectFactory.getLocalZone(dictionary));
		builder.setValue(value);
		setEntry("ModDate", builder.getResult().toString());
		modDateSuppressed.set(true);
    }

	@Override
    public boolean isModDateSuppressed() {
        // The answer reflects the current thread's flag, not anything stored in this instance.
        return isModDateSuppressed2();
    }

	@Override
    public void setModDateSuppressed(boolean value) {
        // Overwrites the flag for every instance on this thread, including one just set by
        // setModDate.
        modDateSuppressed.set(value);
    }
}
