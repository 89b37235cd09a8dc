/*
 * Describes a loaded PDF document. It exposes load, modification, encryption and repair flags, its
 * source, version, file name and info. It also gives access to its pages, resources, form fields,
 * embedded files and field reference filter. It can be released through Closeable's close or the
 * deprecated dispose.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.Disposable;
import com.belvovio.parser.internal.vendor.core.pdf.internal.engine.DocumentSource;
import java.io.Closeable;

public interface PdfDocument3 extends Disposable, Closeable {
    boolean isLoaded();

    boolean isModified();

    DocumentSource getSource();

    String getVersion();

    PageCollection getPages();

    ResourceCollection getResources();

    FormFieldCollection getFormFields();

    EmbeddedFileCollection getEmbeddedFiles();

    String getFileName();

    boolean isEncrypted();

    DocumentInfo2 getInfo();

    FieldRefFilter getFieldRefFilter();

    boolean isRepaired();

    @Override
    @Deprecated
    void dispose();
}
