/*
 * Loads a VBA project from a compound document, or creates an empty one from a code page and a
 * name. Loading reads the VBA directory first, because module, properties and signature loading
 * all take the code page from its information record. It then collects module streams by name,
 * decodes the PROJECT stream into properties, and keeps the optional lock and signature streams. A
 * missing VBA or PROJECT entry aborts loading with BinaryFormatException.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.core.exceptions.WrappedException;
import com.belvovio.parser.internal.chart.render.core.internal.compound.CompoundDocument;
import com.belvovio.parser.internal.chart.render.core.internal.compound.CompoundDocumentException;
import com.belvovio.parser.internal.chart.render.core.internal.compound.DirectoryEntry;
import com.belvovio.parser.internal.chart.render.core.internal.compound.PlainStreamEntry;
import com.belvovio.parser.internal.chart.render.core.internal.compound.VbaStreamEntry;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.core.internal.types.TypeHelper;

public final class VbaProject {
    private ModuleTable dirInfo;
    /**
     * Module entries keyed by the reference name of their item record. The map is filled only when
     * loading from a document.
     */
    private Dictionary<String, ModuleEntry> modulesByName = new Dictionary<String, ModuleEntry>();
    private PlainStreamEntry projectLock;
    private SignatureRecord projectSignature;
    private ProjectInfoReader projectProperties;

    /**
     * Initializes a new instance of the {@link VbaProject} class with empty modules table.
     *
     * @param codePage    The codepage.
     * @param projectName Name of the project
     */
    public VbaProject(int codePage, String projectName) {
        // The empty project gets a module table, a signature record and properties built from the
        // code page and name alone. projectLock stays null.
        dirInfo = new ModuleTable(codePage, projectName);
        projectSignature = new SignatureRecord(TypeHelper.convertValue(Integer.valueOf(codePage), 8));
        projectProperties = new ProjectInfoReader(TypeHelper.convertValue(Integer.valueOf(codePage), 8), projectName);
    }

    /**
     * Initializes a new instance of the {@link VbaProject} class from the specified compound document.
     *
     * @param vbaProject The compound document with VBA project structure.
     */
    @SuppressWarnings("boxing")
    public VbaProject(byte[] vbaProject) {
        // The bytes are wrapped in a memory stream, which is disposed once the structure has been
        // read.
        MemoryStream stream = new MemoryStream(vbaProject);
        try {
            CompoundDocument document = openCompoundDocument(stream);
            readStructure(document);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Initializes a new instance of the {@link VbaProject} class from the specified compound document.
     *
     * @param vbaProject The document with VBA project structure.
     */
    public VbaProject(CompoundDocument vbaProject) {
        readStructure(vbaProject);
    }

    /**
     * Gets the directory information of the project.
     *
     * @return The directory information.
     */
    public ModuleTable getDirInfo() {
        return dirInfo;
    }

    /**
     * The order matters: readDirectory sets dirInfo, which readModules, readProjectProperties and
     * readProjectSignature all read for the module list or the code page.
     */
    private void readStructure(CompoundDocument vbaProjectImpl) {
        readDirectory(vbaProjectImpl);
        readModules(vbaProjectImpl);
        readProjectProperties(vbaProjectImpl);
        readProjectLock(vbaProjectImpl);
        readProjectSignature(vbaProjectImpl);
    }

    @SuppressWarnings("boxing")
    private static CompoundDocument openCompoundDocument(BaseStream stream) {
        CompoundDocument document = null;
        try {
            document = new CompoundDocument(stream);
        } catch (CompoundDocumentException ex) {
            // Both a document parse failure and any other runtime failure are rethrown as
            // BinaryFormatException, so callers see a single exception type.
            throw new BinaryFormatException("Can't read VBA project", ex);
        } catch (RuntimeException ex) {
            throw new BinaryFormatException("Can't read VBA project.", new WrappedException(ex.getCause()));
        }
        return document;
    }

    @SuppressWarnings("boxing")
    private void readDirectory(CompoundDocument vbaProjectImpl) {
        DirectoryEntry entry = vbaProjectImpl.getRoot().getEntry("VBA");
        // An entry that exists but is not a VBA stream is treated the same as a missing one.
        VbaStreamEntry vbaStreamEntry = entry instanceof VbaStreamEntry ? (VbaStreamEntry) entry : null;
        if (vbaStreamEntry == null) {
            throw new BinaryFormatException("Can't read VBA project");
        }

        dirInfo = new ModuleTable(vbaStreamEntry);
    }

    @SuppressWarnings("boxing")
    private void readModules(CompoundDocument vbaProjectImpl) {
        Iterator iterator = dirInfo.getDirectory().getModules().getItems().getEnumerator();
        while (iterator.hasNext()) {
            ItemRecord item = (ItemRecord) iterator.next();
            // Only items whose inner record carries tag 0x22 are loaded; items with any other tag
            // are skipped.
            if (item.getRecord().getTag() != 0x22) {
                continue;
            }

            // The module stream is looked up under the item's reference name. If no VBA stream
            // entry has that name, the item is skipped instead of failing the load.
            DirectoryEntry entry = vbaProjectImpl.getRoot().getEntry(item.getReference().getName());
            VbaStreamEntry vbaStreamEntry = entry instanceof VbaStreamEntry ? (VbaStreamEntry) entry : null;
            if (vbaStreamEntry == null) {
                continue;
            }

            // Each module is decoded with the code page taken from the directory information
            // record.
            ModuleEntry module = new ModuleEntry(vbaStreamEntry, dirInfo.getDirectory().getInformation().getCodePageRecord().getCodePage());
            modulesByName.addItem(item.getReference().getName(), module);
        }
    }

    @SuppressWarnings("boxing")
    private void readProjectProperties(CompoundDocument bookEntryImpl) {
        // PROJECT is required, but only its presence is checked. An entry of another type yields a
        // null stream, and the ProjectInfoReader constructor then throws ArgumentNullException.
        if (bookEntryImpl.getRoot().getEntry("PROJECT") == null) {
            throw new BinaryFormatException("Can't read VBA project");
        }

        DirectoryEntry entry = bookEntryImpl.getRoot().getEntry("PROJECT");
        PlainStreamEntry stream = entry instanceof PlainStreamEntry ? (PlainStreamEntry) entry : null;

        projectProperties = new ProjectInfoReader(stream, dirInfo.getDirectory().getInformation().getCodePageRecord().getCodePage());
    }

    private void readProjectLock(CompoundDocument bookEntryImpl) {
        DirectoryEntry entry = bookEntryImpl.getRoot().getEntry("PROJECTlk");
        // PROJECTlk is optional; the field stays null when the entry is absent or is not a plain
        // stream.
        projectLock = entry instanceof PlainStreamEntry ? (PlainStreamEntry) entry : null;
    }

    private void readProjectSignature(CompoundDocument bookEntryImpl) {
        DirectoryEntry entry = bookEntryImpl.getRoot().getEntry("PROJECTwm");
        PlainStreamEntry projectSignatureEntry = entry instanceof PlainStreamEntry ? (PlainStreamEntry) entry : null;
        // PROJECTwm is optional. When it is absent the signature keeps its previous value, which
        // is null for a project loaded from a document.
        if (projectSignatureEntry != null) {
            projectSignature = new SignatureRecord(projectSignatureEntry, dirInfo.getDirectory().getInformation().getCodePageRecord().getCodePage());
        }
    }

}
