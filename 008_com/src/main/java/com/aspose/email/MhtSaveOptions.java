/*
 * Holds the options for saving a message as MHT. The constructor sets the save type to MHTML and
 * turns attachment saving on. It then fills a dictionary of format templates from the public
 * static fields of MhtTemplateName and of its Contact and Task nested classes, and reads a bundled
 * CSS resource into cssStyles. The remaining methods read or replace single option values; none of
 * them checks or combines the values.
 */
package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Class is to represent various options used during the saving/conversion of message as a multipart HTML (MHT) to the swap file.
 */
public class MhtSaveOptions extends SaveOptions {

    static final String defaultTemplate = StringDecoder.decode(new byte[]{});
    /**
     * Used as a format string with one argument, the value of the template-name field being
     * registered.
     */
    static final String fieldTemplate = StringDecoder.decode(new byte[]{});
    /**
     * Name of the bundled resource whose whole text becomes the initial cssStyles.
     */
    static final String stylesResource = StringDecoder.decode(new byte[]{});
    /**
     * Created and filled once in the constructor; the getter hands out this same instance, so
     * callers edit the templates in place.
     */
    private final StringDictionary formatTemplates;
    private boolean saveAttachments;
    private String cssStyles;
    private boolean preserveOriginalDate = true;
    /**
     * Bit set of MhtFormatOptions values; the default is 1 | 2 = 3, meaning header plus outlined
     * attachments.
     */
    private int mhtFormatOptions = MhtFormatOptions.WriteHeader | MhtFormatOptions.WriteOutlineAttachments;
    private boolean preserveOriginalBoundaries;
    private boolean checkBodyContentEncoding;
    private int renderedContactFields = 256;
    private boolean skipInlineImages;

    public MhtSaveOptions() {
        // Selects the MHTML save type before any template or style work, so the object reports
        // that format even for a subclass.
        setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
        this.saveAttachments = true;

        formatTemplates = new StringDictionary();
        // getDeclaredFields also returns private and instance fields. Only public static ones are
        // kept, because item.get(null) can read only static fields.
        java.lang.reflect.Field[] arrStaticFields = MhtTemplateName.class.getDeclaredFields();
        List<java.lang.reflect.Field> staticFields = new ArrayList<java.lang.reflect.Field>();
        for (java.lang.reflect.Field staticField : arrStaticFields) {
            if (Modifier.isStatic(staticField.getModifiers()) && Modifier.isPublic(staticField.getModifiers())) {
                staticFields.add(staticField);
            }
        }

        // Three field names are handled specially: one maps its value to defaultTemplate, one is
        // skipped, and one is keyed by its field name rather than its value. Every other field
        // maps its value to fieldTemplate formatted with that value. Any reflection or cast
        // failure is rethrown as IllegalAccessError with the original message.
        try {
            for (java.lang.reflect.Field item : staticFields) {
                if (com.aspose.ms.System.StringHelper.areEqual(item.getName(), StringDecoder.decode(new byte[]{}))) {
                    formatTemplates.add((String) item.get(null), defaultTemplate);
                } else if (com.aspose.ms.System.StringHelper.areEqual(item.getName(), StringDecoder.decode(new byte[]{}))) {
                    continue;
                } else if (com.aspose.ms.System.StringHelper.areEqual(item.getName(), StringDecoder.decode(new byte[]{}))) {
                    formatTemplates.add(item.getName(), StringDecoder.decode(new byte[]{}));
                } else {
                    formatTemplates.add((String) item.get(null), com.aspose.ms.System.StringHelper.format(fieldTemplate, new Object[]{item.get(null)}));
                }
            }
        } catch (Exception ex) {
            throw new IllegalAccessError(ex.getMessage());
        }

        java.lang.reflect.Field[] arrContactField = MhtTemplateName.Contact.class.getDeclaredFields();
        List<java.lang.reflect.Field> contactFields = new ArrayList<java.lang.reflect.Field>();
        for (java.lang.reflect.Field staticField : arrContactField) {
            if (Modifier.isStatic(staticField.getModifiers()) && Modifier.isPublic(staticField.getModifiers())) {
                contactFields.add(staticField);
            }
        }

        try {
            for (java.lang.reflect.Field item : contactFields) {
                // The containsKey check keeps a template already registered by the main loop. A
                // Contact value that equals an earlier key is neither overwritten nor added twice.
                if (!formatTemplates.containsKey((String) item.get(null))) {
                    formatTemplates.add((String) item.get(null), com.aspose.ms.System.StringHelper.format(fieldTemplate, new Object[]{item.get(null)}));
                }
            }
        } catch (Exception ex) {
            throw new IllegalAccessError(ex.getMessage());
        }

        java.lang.reflect.Field[] arrTaskField = MhtTemplateName.Task.class.getDeclaredFields();
        List<java.lang.reflect.Field> taskFields = new ArrayList<java.lang.reflect.Field>();
        for (java.lang.reflect.Field staticField : arrTaskField) {
            if (Modifier.isStatic(staticField.getModifiers()) && Modifier.isPublic(staticField.getModifiers())) {
                taskFields.add(staticField);
            }
        }

        try {
            for (java.lang.reflect.Field item : taskFields) {
                // Same guard as for Contact, so Task values that repeat earlier keys keep their
                // first template.
                if (!formatTemplates.containsKey((String) item.get(null))) {
                    formatTemplates.add((String) item.get(null), com.aspose.ms.System.StringHelper.format(fieldTemplate, new Object[]{item.get(null)}));
                }
            }
        } catch (Exception ex) {
            throw new IllegalAccessError(ex.getMessage());
        }

        // The resource is looked up through the type of the runtime class of this object, then
        // read through a StreamReader.
        StreamReader reader = new StreamReader(
                com.aspose.email.internal.t.ResourceLoader.getInstance().openResource(
                        com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(this.getClass()), stylesResource));
        try {
            // The whole stylesheet is read at construction, so every instance starts with its own
            // copy of the resource text.
            cssStyles = reader.readToEnd();
        } finally {
            // Runs even when readToEnd throws, so the reader is disposed either way.
            if (reader != null) reader.dispose();
        }
    }

    /**
     * Gets or sets the rendered Contact fields values.
     */
    public final int getRenderedContactFields() {
        return renderedContactFields;
    }

    public final void setRenderedContactFields(int value) {
        // Stored as given, without any range or flag check.
        renderedContactFields = value;
    }

    /**
     * Gets or sets the MHT format options.
     *
     * @see MhtFormatOptions
     */
    public final int getMhtFormatOptions() {
        return mhtFormatOptions;
    }

    public final void setMhtFormatOptions(int value) {
        // Any int is accepted. Combine flags with bitwise OR; for example WriteHeader |
        // RenderCalendarEvent gives 1 | 512 = 513.
        mhtFormatOptions = value;
    }

    /**
     * Gets or sets a value indicating whether [preserve original boundaries].
     */
    public final boolean getPreserveOriginalBoundaries() {
        return preserveOriginalBoundaries;
    }

    public final void setPreserveOriginalBoundaries(boolean value) {
        preserveOriginalBoundaries = value;
    }

    /**
     * Gets or sets a value indicating whether this {@link com.aspose.email.MhtSaveOptions} is check body content encoding.
     */
    public final boolean getCheckBodyContentEncoding() {
        return checkBodyContentEncoding;
    }

    public final void setCheckBodyContentEncoding(boolean value) {
        checkBodyContentEncoding = value;
    }

    /**
     * Gets or sets whether the attachments will be saved in body or not.
     */
    public final boolean getSaveAttachments() {
        return saveAttachments;
    }

    public final void setSaveAttachments(boolean value) {
        saveAttachments = value;
    }

    /**
     * Gets or sets the preserve original date.
     */
    public final boolean getPreserveOriginalDate() {
        return preserveOriginalDate;
    }

    public final void setPreserveOriginalDate(boolean value) {
        preserveOriginalDate = value;
    }

    /**
     * Gets or sets css content like ".className {styleDescription}"
     *
     * @see com.aspose.email.MhtSaveOptions#getFormatTemplates()
     */
    public final String getCssStyles() {
        return cssStyles;
    }

    public final void setCssStyles(String value) {
        // Replaces the stylesheet loaded by the constructor entirely rather than appending to it.
        cssStyles = value;
    }

    /**
     * Gets the format templates.
     */
    public final StringDictionary getFormatTemplates() {
        // Returns the live dictionary rather than a copy, so adding or changing an entry alters
        // the templates this object uses.
        return formatTemplates;
    }

    /**
     * Allows user to skip inline images.
     */
    public final boolean getSkipInlineImages() {
        return skipInlineImages;
    }

    public final void setSkipInlineImages(boolean value) {
        skipInlineImages = value;
    }
}
