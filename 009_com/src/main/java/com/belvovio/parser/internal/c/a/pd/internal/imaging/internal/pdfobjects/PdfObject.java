/*
 * Base for every PDF object: each instance takes its object number from the context when
 * constructed, so creation order fixes numbering. Subclasses that report a non-zero resource type
 * also get a resource name then. Subclasses write themselves through writeTo; references and
 * per-object security are derived from the object number.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pdfobjects;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.PdfGenerationException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.Strings;

public abstract class PdfObject
{
    protected PdfContext context;

    protected String resourceName;

    private final int objectNumber;

    protected PdfObject(PdfContext context)
    {
        this.context = context;
        // getResourceType is called here from the superclass constructor, before subclass fields
        // are initialised, so overrides must not depend on their own fields.
        this.objectNumber = context.nextObjectNumber();

        if (isResource())
        {
            resourceName = generateResourceName();
        }
    }

    PdfContext getContext()
    {
        return context;
    }

    int getObjectNumber()
    {
        return objectNumber;
    }

    String getReference()
    {
        // Generation is always 0: object 7 yields "7 0 R".
        return Strings.format("{0} 0 R", Integer.valueOf(objectNumber));
    }

    boolean isResource()
    {
        return getResourceType() != 0;
    }

    String getResourceName()
    {
        return resourceName;
    }

    int getResourceType()
    {
        return 0;
    }

    public abstract void writeTo(PdfWriter writer);

    protected String generateResourceName()
    {
        if (!isResource())
        {
            throw new PdfGenerationException("Tried to generate a resource name not being a resource.");
        }

        // An already assigned name is returned unchanged rather than being renumbered.
        if (resourceName != null)
        {
            return resourceName;
        }

        // The name is a prefix for the type followed by the type's current count plus one; a count
        // of 2 gives suffix 3.
        return Strings.format("{0}{1}", new Object[] { TiffEmptyFrame.getResourcePrefix(getResourceType()), Integer.valueOf(context.getResourceCounter().getCount(getResourceType()) + 1) });
    }

    protected ObjectSecurity getSoftMaskObject()
    {
        return context.getSettings().isSecurityEnabled()
            ? context.getSecurityHandler().getObjectSecurity(objectNumber, 0) : null;
    }
}
