package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.core.t.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Represents a PDF object in an output stream.
 */
public abstract class PdfObject {
    /**
     * The PDF rendering context.
     */
    protected PdfContext context;
    /**
     * The resource name of the object.
     */
    protected String resourceName;
    /**
     * The number uniquely identifying the object in the output PDF.
     */
    private final int objectNumber;

    /**
     * Initializes a new instance of the {@code PdfObject} class.
     *
     * @param context The PDF rendering context.
     */
    protected PdfObject(PdfContext context) {
        this.context = context;
        // The object number is assigned at construction, so getReference works before the object
        // is written. This is how images can reference palettes and masks that are written later.
        this.objectNumber = context.nextId();
        // getResourceType is virtual and is called here, before subclass fields are initialised.
        // An override must not depend on subclass state.
        if (this.hasResourceName())
            this.resourceName = this.generateResourceName();
    }

    /**
     * Obtains a {@code PdfContext} object being a source of rendering parameters.
     *
     * @return The {@code PdfContext} object.
     */
    PdfContext getContext() {
        return context;
    }

    /**
     * Obtains a number uniquely identifying the PDF object in the file.
     *
     * @return The object number.
     */
    int getObjectNumber() {
        return objectNumber;
    }

    /**
     * Obtains a reference for the given PDF object.
     *
     * @return The reference.
     */
    String getReference() {
        // The generation is always 0. For example, object 12 gives "12 0 R".
        return StringHelper.formatWithArgs("{0} 0 R", new Object[]{this.objectNumber});
    }

    /**
     * Obtains a value indicating whether a node implements a resource name.
     *
     * @return If {@code true}, the node implements a resource name.
     */
    boolean hasResourceName() {
        return this.getResourceType() != 0;
    }

    /**
     * Obtains a name specific only for the given object.
     *
     * @return The resource name of the object.
     */
    String getResourceName() {
        return this.resourceName;
    }

    /**
     * Obtains a resource type tag, that describes the node where it is placed.
     *
     * @return The node type.
     */
    int getResourceType() {
        return 0;
    }

    /**
     * Writes the PDF object to the output.
     *
     * @param output The PDF object output.
     */
    abstract public void write(PdfWriter output);

    /**
     * Generates a name for the node resource.
     *
     * @return The resource name.
     */
    protected String generateResourceName() {
        if (!this.hasResourceName())
            throw new InvalidOperationException2("Tried to generate a resource name not being a resource.");

        // This value is always null while the constructor runs. The check matters only for later
        // calls.
        if (this.resourceName != null)
            return this.resourceName;

        // The name is the type's prefix followed by the current resource count plus one. For
        // example, with two resources of that type, the prefix is followed by 3.
        return StringHelper.formatWithArgs("{0}{1}", new Object[]{PatternResources.getPrefix(this.getResourceType()), this.context.getDocument().countResources(this.getResourceType()) + 1});
    }

    /**
     * Obtains a low-level stream data encryptor.
     *
     * @return An {@code ObjectCipher} instance or a {@code null} reference if no encryption is requested.
     */
    protected ObjectCipher getEncryptor() {
        // The cipher is keyed by this object's number and generation 0. The result is null when
        // the settings carry no encryption.
        return this.context.getSettings().hasEncryption() ? this.context.getObjects().createCipher(this.objectNumber, 0) : null;
    }

}
