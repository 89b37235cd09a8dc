package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.formats.office.slides.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.formats.office.slides.internal.types.TypeHelper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.DateTime;
import com.belvovio.parser.internal.formats.office.slides.ms.System.Disposable;
import com.belvovio.parser.internal.formats.office.slides.ms.System.Int32Parser;
import com.belvovio.parser.internal.formats.office.slides.ms.System.StringComparer;
import com.belvovio.parser.internal.formats.office.slides.ms.System.StringHelper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.TimeSpan;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

/**
 * Presentation level meta info
 */
public class DocumentProperties implements DocumentProperties2, RecurrenceTransitionBase, Cloneable
{
    private Dictionary2<String, Object> customProperties;
    private int revisionNumber;
    private TimeSpan editingTime;
    private String[] propertyValues;
    private DateTime[] dateValues;
    private boolean[] flags;
    private Presentation parent;

    public DocumentProperties(){
        this.customProperties = new Dictionary2<String, Object>(StringComparer.getDefault());
        this.revisionNumber = 0;
        this.editingTime = new TimeSpan();
        this.parent = null;

        this.initialize();
    }

    DocumentProperties(final Presentation presentation) {
        this.customProperties = new Dictionary2<String, Object>(StringComparer.getDefault());
        this.revisionNumber = 0;
        this.editingTime = new TimeSpan();
        if (presentation == null) {
            throw new ArgumentNullException("parent");
        }
        this.parent = presentation;
        this.initialize();
    }

    @Override
    public final String getTemplate() {
        return this.propertyValues[15];
    }

    final void setTemplate(final String value) {
        this.propertyValues[15] = value;
    }

    @Override
    public final String getNameOfApplication() {
        return this.propertyValues[9];
    }

    @Override
    public final void setNameOfApplication(final String value) {
        this.propertyValues[9] = value;
    }

    @Override
    public final String getCompany() {
        return this.propertyValues[10];
    }

    public final void setCompany(final String value) {
        this.propertyValues[10] = value;
    }

    @Override
    public final String getManager() {
        return this.propertyValues[11];
    }

    public final void setManager(final String value) {
        this.propertyValues[11] = value;
    }

    @Override
    public final String getManagerName() {
        return this.propertyValues[12];
    }

    @Override
    public final void setManagerName(final String value) {
        this.propertyValues[12] = value;
    }

    public final boolean isSharedDocument() {
        return this.flags['\0'];
    }

    @Override
    public final void setSharedDocument(final boolean value) {
        this.flags['\0'] = value;
    }

    public final String getPresentationFormat() {
        return this.propertyValues[13];
    }

    public final void setPresentationFormat(final String value) {
        this.propertyValues[13] = value;
    }

    @Override
    public final double getTotalEditingTime() {
        return TimeSpan.toMinutes(this.getEditingTime());
    }

    TimeSpan getEditingTime() {
        return this.editingTime;
    }

    void copyEditingTime(final TimeSpan targetEditingTime) {
        targetEditingTime.cloneTo(this.editingTime);
    }

    @Override
    public final String getTitle() {
        return this.propertyValues[0];
    }

    @Override
    public final void setTitle(final String value) {
        this.propertyValues[0] = value;
    }

    @Override
    public final String getSubject() {
        return this.propertyValues[1];
    }

    @Override
    public final void setSubject(final String value) {
        this.propertyValues[1] = value;
    }

    @Override
    public final String getAuthor() {
        return this.propertyValues[2];
    }

    @Override
    public final void setAuthor(final String value) {
        this.propertyValues[2] = value;
    }

    @Override
    public final String getKeywords() {
        return this.propertyValues[3];
    }

    @Override
    public final void setKeywords(final String value) {
        this.propertyValues[3] = value;
    }

    @Override
    public final String getComments() {
        return this.propertyValues[4];
    }

    @Override
    public final void setComments(final String value) {
        this.propertyValues[4] = value;
    }

    @Override
    public final String getCategory() {
        return this.propertyValues[5];
    }

    @Override
    public final void setCategory(final String value) {
        this.propertyValues[5] = value;
    }

    @Override
    public final Date getCreatedTime() {
        return DateTime.toJavaDate(this.getCreatedTimeValue());
    }

    DateTime getCreatedTimeValue() {
        return this.dateValues[0];
    }

    void copyCreatedTimeTo(final DateTime targetCreated) {
        targetCreated.cloneTo(this.dateValues[0]);
    }

    @Override
    public final Date getLastSavedTime() {
        return DateTime.toJavaDate(this.getLastSavedTimeValue());
    }

    DateTime getLastSavedTimeValue() {
        return this.dateValues[1];
    }

    @Override
    public final Date getLastPrinted() {
        return DateTime.toJavaDate(this.getLastPrintedTimeValue());
    }

    DateTime getLastPrintedTimeValue() {
        return this.dateValues[2];
    }

    void copyLastPrintedTimeTo(final DateTime targetPrinted) {
        targetPrinted.cloneTo(this.dateValues[2]);
    }

    @Override
    public final String getLastSavedBy() {
        return this.propertyValues[8];
    }

    @Override
    public final void setLastSavedBy(final String value) {
        this.propertyValues[8] = value;
    }

    @Override
    public final int getRevisionNumber() {
        return this.revisionNumber;
    }

    @Override
    public final void setRevisionNumber(final int value) {
        this.revisionNumber = value;
    }

    @Override
    public final String getContentStatus() {
        return this.propertyValues[6];
    }

    @Override
    public final void setContentStatus(final String value) {
        this.propertyValues[6] = value;
    }

    @Override
    public final String getContentType() {
        return this.propertyValues[7];
    }

    @Override
    public final void setContentType(final String value) {
        this.propertyValues[7] = value;
    }

    @Override
    public final String getHyperlinkBase() {
        return this.propertyValues[14];
    }

    public final void setHyperlinkBase(final String value) {
        this.propertyValues[14] = value;
    }

    @Override
    public final int getPageCount() {
        return this.customProperties.size();
    }

    @Override
    public final String getPropertyName(final int index) {
        if (index < 0 || index >= this.getPageCount()) {
            throw new ArgumentOutOfRangeException("index", (Object)index, "Property index is out of range." );
        }
        return (String)this.customProperties.getKeys().get_Item(index);
    }

    final Object getCustomPropertyValue(final String propertyName) {
        final Object[] results = { null };
        this.customProperties.tryGetValue(propertyName, results);
        return results[0];
    }

    final void setCustomPropertyValue(final String propertyName, final Object value) {
        if (value != null && TypeHelper.is(value, Boolean.class) || TypeHelper.is(value, DateTime.class) || TypeHelper.is(value, String.class) || TypeHelper.is(value, TimeSpan.class) || TypeHelper.is(value, Integer.class) || TypeHelper.is(value, Float.class) || TypeHelper.is(value, Double.class) || TypeHelper.is(value, Date.class)) {
            this.customProperties.set_Item(propertyName, value);
            return;
        }
        throw new ReaderArgumentException("Wrong value type of the custom property. The type can be bool, int, float, double, string, DateTime." );
    }

    public final void addBooleanProperty(final String propertyName, final boolean value) {
        this.setCustomPropertyValue(propertyName, value);
    }

    public final void addIntegerProperty(final String propertyName, final int value) {
        this.setCustomPropertyValue(propertyName, value);
    }

    void addDateProperty(final String propertyName, final DateTime value) {
        this.setCustomPropertyValue(propertyName, value.box());
    }

    public final void addStringProperty(final String propertyName, final String value) {
        this.setCustomPropertyValue(propertyName, value);
    }

    public final void addFloatProperty(final String propertyName, final float value) {
        this.setCustomPropertyValue(propertyName, value);
    }

    public final void addDoubleProperty(final String propertyName, final double value) {
        this.setCustomPropertyValue(propertyName, value);
    }

    public final void resetDefaults() {
        for (int i = 0; i < 16; ++i) {
            this.propertyValues[i] = StringHelper.EMPTY;
        }
        for (int i = 0; i < 3; ++i) {
            DateTime.getDefaultValue().cloneTo(this.dateValues[i]);
        }
        for (int i = 0; i < 3; ++i) {
            this.flags[i] = false;
        }
        TimeSpan.DEFAULT_VALUE.cloneTo(this.editingTime);
        this.revisionNumber = 1;

        final String[] version = StringHelper.split("23.3", '.');
        this.setTemplate(StringHelper.format("{0:00}.{1:00}{2:00}", 23, 3, (version.length > 2) ? Int32Parser.parse(version[2]) : 0));
    }

    final boolean isPropertiesChanged() {
        return this.flags['\u0001'];
    }

    final void setPropertiesChanged(final boolean value) {
        this.flags['\u0001'] = value;
    }

    final boolean isAuxiliaryChanged() {
        return this.flags['\u0002'];
    }

    final void setAuxiliaryChanged(final boolean value) {
        this.flags['\u0002'] = value;
    }

    final boolean isPowerPointApplication() {
        final GenericList<String> powerPointAppNames = new GenericList<String>();
        powerPointAppNames.addItem("Microsoft Office PowerPoint");
        powerPointAppNames.addItem("Microsoft PowerPoint");
        powerPointAppNames.addItem("Aspose.Slides for");
        powerPointAppNames.addItem("Microsoft Macintosh PowerPoint");
        final GenericEnumerator<String> iterator = powerPointAppNames.getEnumerator();
        try {
            while (iterator.hasNext()) {
                final String name = (String)iterator.next();
                if (StringHelper.startsWith(this.getNameOfApplication(), name)) {
                    return true;
                }
            }
        }
        finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        return false;
    }

    final void copyLastSavedTimeTo(final DateTime targetTime) {
        targetTime.cloneTo(this.dateValues[1]);
    }

    private void initialize() {
        this.propertyValues = new String[16];
        this.dateValues = (DateTime[])(Object)ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.typeOf(DateTime.class), 3));
        this.flags = new boolean[3];
        this.resetDefaults();
    }

    public final DocumentProperties2 deepCopy() {
        final DocumentProperties copy = (DocumentProperties)this.memberwiseClone();
        copy.customProperties = new Dictionary2<String, Object>();
        final Iterator iterator = this.customProperties.getItemIterator();
        try {
            while (iterator.hasNext()) {
                final KeyValuePair<String, Object> item = (KeyValuePair<String, Object>)iterator.next();
                copy.customProperties.addItem(item.getKey(), item.getValue());
            }
        }
        finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        copy.editingTime = new TimeSpan();
        this.editingTime.cloneTo(copy.editingTime);
        copy.dateValues = (DateTime[])(Object)ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.typeOf(DateTime.class), this.dateValues.length));
        for (int i = 0; i < this.dateValues.length; ++i) {
            this.dateValues[i].cloneTo(copy.dateValues[i]);
        }
        copy.parent = null;
        return copy;
    }

    protected Object memberwiseClone() {
        try {
            final DocumentProperties obj = (DocumentProperties)super.clone();
            if (this.dateValues != null) {
                obj.dateValues = Arrays.copyOf(this.dateValues, this.dateValues.length);
            }
            if (this.flags != null) {
                obj.flags = Arrays.copyOf(this.flags, this.flags.length);
            }
            if (this.propertyValues != null) {
                obj.propertyValues = Arrays.copyOf(this.propertyValues, this.propertyValues.length);
            }
            return obj;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object copy() {
        return deepCopy();
    }
}
