/*
 * Builds a VBA project over VbaProjectData: construction checks the data, then fills a module
 * collection and a reference collection from the data's directory info. Modules come from the
 * module table, keeping only entries whose type record is supported; references come from the
 * reference record, each made into a project, named or type-library reference by its payload type.
 * The name is read straight from the data, and copyProject builds a new default project carrying
 * the name and copies of the modules.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.SerializationException;
import com.belvovio.parser.internal.chart.render.internal.typeutil.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

/**
 * Represents a VBA project with its modules and references.
 */
public final class VbaProject implements IVbaProject {
    private com.belvovio.parser.internal.chart.render.internal.vba.VbaProjectData projectData;
    private VbaModuleCollection modules;
    private VbaReferenceCollection references;

    /**
     * Initializes a new instance of the class.
     */
    public VbaProject() {
        // Data for a new project is made from code page 1252 and the text "VBAProject", passed in
        // that order.
        final String VbaCodePagePropertyName = "VBAProject";
        final int DefaultDirInfoCodePageCode = 1252;
        initialize(new com.belvovio.parser.internal.chart.render.internal.vba.VbaProjectData(
                DefaultDirInfoCodePageCode, VbaCodePagePropertyName));
    }

    VbaProject(com.belvovio.parser.internal.chart.render.internal.vba.VbaProjectData vbaProjectData) {
        initialize(vbaProjectData);
    }

    /**
     * Initializes the project from its data and loads modules and references.
     *
     * @param vbaProjectData VBA project data.
     */
    private void initialize(com.belvovio.parser.internal.chart.render.internal.vba.VbaProjectData vbaProjectData) {
        // A null argument fails before any field is set.
        if (vbaProjectData == null) {
            throw new ArgumentNullException();
        }

        // Both collections must exist before loading, since the load methods add into them;
        // modules load before references, and a failure in loadReferences aborts the constructor.
        this.modules = new VbaModuleCollection(this);
        this.references = new VbaReferenceCollection(this);
        this.projectData = vbaProjectData;
        loadModules();
        loadReferences();
    }

    /**
     * Gets a name this VBA project.
     */
    public final String getName() {
        return projectData.getDirInfo().getProjectInfo().getProjectProperties().getProjectName().getValue();
    }

    /**
     * Gets list of document {@link com.belvovio.parser.internal.chart.render.IVbaModule}.
     */
    public final IVbaModuleCollection getModules() {
        return modules;
    }

    /**
     * Create a fully copy of the current project.
     *
     * @return The copy of the current project with all modules.
     */
    final VbaProject copyProject() {
        // The copy starts from default project data, so its references are the ones loaded from
        // that data rather than those of this project.
        VbaProject result = new VbaProject();
        result.projectData.getDirInfo().getProjectInfo().getProjectProperties().getProjectName().setValue(getName());

        // Each module is cast to VbaModule and copied with VbaModule.copy, which builds a new
        // ModuleSource from the same module and stream records and then sets the copied source
        // text.
        Iterator enumerator = getModules().getItems();
        try {
            while (enumerator.hasNext()) {
                VbaModule module = (VbaModule) enumerator.next();
                result.modules.add(module.copy());
            }
        } finally {
            // Enumerators that implement Disposable are disposed even if the loop throws;
            // loadModules and loadReferences close their loops the same way.
            if (TypeHelper.canCast(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return result;
    }

    /**
     * Load VBA modules into collection.
     */
    private void loadModules() {
        Iterator enumerator = this.projectData
                .getDirInfo().getModuleTable().getEntries();
        try {
            while (enumerator.hasNext()) {
                // Each table entry maps a module name key to its ModuleSource value.
                KeyValuePair entry = (KeyValuePair) enumerator.next();
                com.belvovio.parser.internal.chart.render.internal.vba.ModuleSource sourceHolder = (com.belvovio.parser.internal.chart.render.internal.vba.ModuleSource) entry.getValue();
                // Modules whose type record is not supported are skipped and never appear in
                // getModules.
                if (sourceHolder.getModuleRecord().getTypeRecord().isSupported()) {
                    VbaModule item = new VbaModule((String) entry.getKey(), sourceHolder);
                    modules.add(item);
                }
            }
        } finally {
            if (TypeHelper.canCast(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    /**
     * Load VBA reference into collection.
     */
    private void loadReferences() {
        // A project whose data has no reference record cannot be built; this exception leaves
        // either constructor.
        if (projectData.getDirInfo().getProjectInfo().getReferenceRecord() == null) {
            throw new SerializationException();
        }

        Iterator enumerator = projectData.getDirInfo().getProjectInfo().getReferenceRecord().getItems().getItemEnumerator();
        try {
            while (enumerator.hasNext()) {
                com.belvovio.parser.internal.chart.render.shared.internal.records.SegmentEntry entry = (com.belvovio.parser.internal.chart.render.shared.internal.records.SegmentEntry) enumerator.next();
                // Library name stays empty when the link table or its value is null.
                String libraryName = "";
                if (entry.getLinkTable() != null && entry.getLinkTable().getValue() != null) {
                    libraryName = entry.getLinkTable().getValue();
                }

                com.belvovio.parser.internal.chart.render.shared.internal.records.TableRecord projectReferenceInfo;
                com.belvovio.parser.internal.chart.render.shared.internal.records.NameRecord namedReferenceInfo;
                com.belvovio.parser.internal.chart.render.internal.vba.ProjectReferenceType typeLibReferenceType;
                // Payload types are tried in the order TableRecord, NameRecord,
                // ProjectReferenceType; the first match picks the reference class, and only the
                // named reference also keeps the record's name.
                if ((projectReferenceInfo = TypeHelper.as(entry.getPayload(), com.belvovio.parser.internal.chart.render.shared.internal.records.TableRecord.class)) != null) {
                    VbaProjectReference linkedLib = new VbaProjectReference(libraryName);
                    references.getItemList().addItem(linkedLib);
                } else {
                    if ((namedReferenceInfo = TypeHelper.as(entry.getPayload(), com.belvovio.parser.internal.chart.render.shared.internal.records.NameRecord.class)) != null) {
                        VbaNamedReference linkedLib = new VbaNamedReference(libraryName, namedReferenceInfo.getName());
                        references.getItemList().addItem(linkedLib);
                    } else {
                        if ((typeLibReferenceType = TypeHelper.as(entry.getPayload(), com.belvovio.parser.internal.chart.render.internal.vba.ProjectReferenceType.class)) != null) {
                            VbaTypeLibReference linkedLib = new VbaTypeLibReference(libraryName);
                            references.getItemList().addItem(linkedLib);
                        } else {
                            // Any other payload stops loading; references added before it stay in
                            // the collection, but the constructor fails.
                            throw new SerializationException("Unknown VBA Project reference type");
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.canCast(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    /**
     * Gets the VBA project data.
     * @return the VBA project data.
     */
    final com.belvovio.parser.internal.chart.render.internal.vba.VbaProjectData getProjectData() {
        return projectData;
    }
}
