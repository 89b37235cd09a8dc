/*
 * Holds the settings for saving a message as MHTML. The constructor fixes the save type to MHTML
 * and turns on attachment saving. It then fills a dictionary of format templates keyed by the
 * names declared in MhtTemplateName and its Contact and Task classes, and loads the default CSS
 * from a bundled resource. The remaining fields are plain options with defaults that callers can
 * read and replace through the accessors.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.specialized.StringDictionary;

public class MhtSaveOptions extends SaveOptions
{
    public MhtSaveOptions()
    {
        setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
        this.saveAttachments = true;
        formatTemplates = new StringDictionary();
        // Builds a format template for each public static name of MhtTemplateName and its nested classes.
        java.lang.reflect.Field[] fields = MhtTemplateName.class.getDeclaredFields();
        java.util.List<java.lang.reflect.Field> arrFields = new java.util.ArrayList<java.lang.reflect.Field>();
        // Only public static fields are kept, which excludes instance and non-public members
        // declared in MhtTemplateName.
        for (java.lang.reflect.Field fl : fields)
        {
            if (java.lang.reflect.Modifier.isStatic(fl.getModifiers()))
            {
                if (java.lang.reflect.Modifier.isPublic(fl.getModifiers()))
                {
                    arrFields.add(fl);
                }
            }
        }

        try
        {
            for (java.lang.reflect.Field fl : arrFields)
            {
                // Three field names get special handling. The first maps its value to the default
                // template, the second is skipped entirely, and the third is keyed by the field's
                // own name rather than its value, with a fixed template string.
                if (StringHelper.areEqual(fl.getName(), ResourceStringDecoder.decode(new byte[]{})))
                {
                    formatTemplates.add((String)fl.get(null), defaultTemplateValue);
                }
                else if (StringHelper.areEqual(fl.getName(), ResourceStringDecoder.decode(new byte[]{})))
                {
                    continue;
                }
                else if (StringHelper.areEqual(fl.getName(), ResourceStringDecoder.decode(new byte[]{})))
                {
                    formatTemplates.add(fl.getName(), ResourceStringDecoder.decode(new byte[]{}));
                }
                else
                {
                    // Every other field's value becomes the key and is also inserted into
                    // templateFormat to build its template.
                    formatTemplates.add((String)fl.get(null), StringHelper.format(templateFormat, new Object[]{ fl.get(null) }));
                }
            }
        }
        catch (Exception e)
        {
            // Any reflection failure, including a field whose value is not a String, is rethrown
            // as IllegalAccessError carrying only the message.
            throw new IllegalAccessError(e.getMessage());
        }

        java.lang.reflect.Field[] fields1 = MhtTemplateName.Contact.class.getDeclaredFields();
        java.util.List<java.lang.reflect.Field> arrFields1 = new java.util.ArrayList<java.lang.reflect.Field>();
        for (java.lang.reflect.Field fl : fields1)
        {
            if (java.lang.reflect.Modifier.isStatic(fl.getModifiers()))
            {
                if (java.lang.reflect.Modifier.isPublic(fl.getModifiers()))
                {
                    arrFields1.add(fl);
                }
            }
        }

        try
        {
            for (java.lang.reflect.Field fl : arrFields1)
            {
                // Keys already added from the outer class or an earlier group are left unchanged,
                // so the first definition of a name wins; the Task loop below follows the same
                // rule.
                if (!formatTemplates.containsKey((String)fl.get(null)))
                {
                    formatTemplates.add((String)fl.get(null), StringHelper.format(templateFormat, new Object[]{ fl.get(null) }));
                }
            }
        }
        catch (Exception e)
        {
            throw new IllegalAccessError(e.getMessage());
        }

        java.lang.reflect.Field[] fields2 = MhtTemplateName.Task.class.getDeclaredFields();
        java.util.List<java.lang.reflect.Field> arrFields2 = new java.util.ArrayList<java.lang.reflect.Field>();
        for (java.lang.reflect.Field fl : fields2)
        {
            if (java.lang.reflect.Modifier.isStatic(fl.getModifiers()))
            {
                if (java.lang.reflect.Modifier.isPublic(fl.getModifiers()))
                {
                    arrFields2.add(fl);
                }
            }
        }

        try
        {
            for (java.lang.reflect.Field fl : arrFields2)
            {
                if (!formatTemplates.containsKey((String)fl.get(null)))
                {
                    formatTemplates.add((String)fl.get(null), StringHelper.format(templateFormat, new Object[]{ fl.get(null) }));
                }
            }
        }
        catch (Exception e)
        {
            throw new IllegalAccessError(e.getMessage());
        }

        // The resource is looked up against the runtime class, and its whole text becomes the
        // initial CSS styles.
        com.aspose.email.system.io.StreamReader reader = new com.aspose.email.system.io.StreamReader(com.aspose.email.internal.t.ResourceLoader.getInstance().getResourceStream(com.aspose.email.internal.hu.TypeCast.typeOf(getClass()), templateResourceName));
        try
        {
            cssStyles = reader.readToEnd();
        }
        finally
        {
            // The reader is disposed in finally so the resource stream is released even when
            // reading fails.
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     * These three values are static, so they are ready before any constructor uses them as the
     * default template, the format pattern and the resource name.
     */
    static final String defaultTemplateValue = ResourceStringDecoder.decode(new byte[]{});
    static final String templateFormat = ResourceStringDecoder.decode(new byte[]{});
    static final String templateResourceName = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Built once in the constructor; the getter returns the dictionary itself, so changes made by
     * callers affect this instance's templates.
     */
    private final StringDictionary formatTemplates;
    private boolean saveAttachments;
    private String cssStyles;
    private boolean preserveOriginalDate = true;
    /**
     * The default options combine 1 and 2, giving 3, so the header and the attachment outline are
     * written.
     */
    private int mhtFormatOptions = MhtFormatOptions.WriteHeader | MhtFormatOptions.WriteOutlineAttachments;
    private boolean preserveOriginalBoundaries;
    private boolean checkBodyContentEncoding;
    private int renderedContactFields = 0x0100;
    private boolean skipInlineImages;

    public final int getRenderedContactFields()
    {
        return renderedContactFields;
    }

    public final void setRenderedContactFields(int value)
    {
        renderedContactFields = value;
    }

    public final int getMhtFormatOptions()
    {
        return mhtFormatOptions;
    }

    public final void setMhtFormatOptions(int value)
    {
        mhtFormatOptions = value;
    }

    public final boolean getPreserveOriginalBoundaries()
    {
        return preserveOriginalBoundaries;
    }

    public final void setPreserveOriginalBoundaries(boolean value)
    {
        preserveOriginalBoundaries = value;
    }

    public final boolean getCheckBodyContentEncoding()
    {
        return checkBodyContentEncoding;
    }

    public final void setCheckBodyContentEncoding(boolean value)
    {
        checkBodyContentEncoding = value;
    }

    public final boolean getSaveAttachments()
    {
        return saveAttachments;
    }

    public final void setSaveAttachments(boolean value)
    {
        saveAttachments = value;
    }

    public final boolean getPreserveOriginalDate()
    {
        return preserveOriginalDate;
    }

    public final void setPreserveOriginalDate(boolean value)
    {
        preserveOriginalDate = value;
    }

    public final String getCssStyles()
    {
        return cssStyles;
    }

    public final void setCssStyles(String value)
    {
        cssStyles = value;
    }

    public final StringDictionary getFormatTemplates()
    {
        return formatTemplates;
    }

    public final boolean getSkipInlineImages()
    {
        return skipInlineImages;
    }

    public final void setSkipInlineImages(boolean value)
    {
        skipInlineImages = value;
    }
}
