/*
 * Collects assembly metadata from every classpath resource found under a fixed root plus a
 * sub-path chosen by the subclass, using the thread's context class loader. Subclasses supply that
 * sub-path and turn each resource URL into a set of assemblies. getAssemblies drives the lookup,
 * then folds assemblies that share name, version and culture into the first one seen, so the
 * returned array holds one entry per identity carrying all of their modules.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.runtime.reflect.system.metadata.AssemblyInfo;
import com.aspose.slides.runtime.reflect.system.metadata.ModuleInfo;

import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class AssemblyScanner {
    protected static final String METADATA_ROOT = "com/aspose/metadata/";

    protected abstract Set<AssemblyInfo> loadFromUrl(URL url) throws Exception;

    protected abstract String getSubPath();

    public final AssemblyInfo[] getAssemblies() {
        Set<AssemblyInfo> assemblies = new LinkedHashSet<AssemblyInfo>();
        try {
            // If the lookup itself fails, for example because the context loader is null or an I/O
            // error occurs, the outer catch traces it and an empty array is returned instead of an
            // exception.
            Enumeration<URL> resources = Thread.currentThread().getContextClassLoader().getResources(METADATA_ROOT + getSubPath());
            while (resources.hasMoreElements()) {
                // The inner try traces and skips one unreadable resource while the remaining URLs
                // are still loaded.
                try {
                    URL url = resources.nextElement();
                    assemblies.addAll(loadFromUrl(url));
                } catch (Exception e) {
                    Trace.traceException(e);
                }
            }
        } catch (Exception e) {
            Trace.traceException(e);
        }
        final Set<AssemblyInfo> merged = mergeDuplicates(assemblies);
        return merged.toArray(new AssemblyInfo[merged.size()]);
    }

    // Assemblies with the same name, version and culture are combined into one, joining their modules
    private static Set<AssemblyInfo> mergeDuplicates(final Set<AssemblyInfo> assemblies) {
        final Set<AssemblyInfo> merged = new LinkedHashSet<AssemblyInfo>();
        for (AssemblyInfo assemblyInfo : assemblies) {
            AssemblyInfo existing = findSameAssembly(merged, assemblyInfo);
            if (existing == null) {
                merged.add(assemblyInfo);
            } else {
                Set<ModuleInfo> moduleInfoSet = unionModules(existing, assemblyInfo);
                // The first-seen instance is changed in place: its modules array is replaced by
                // the union, so anyone already holding that object sees the merged modules.
                existing.modules = moduleInfoSet.toArray(new ModuleInfo[moduleInfoSet.size()]);
            }
        }
        return merged;
    }

    private static Set<ModuleInfo> unionModules(final AssemblyInfo existing, final AssemblyInfo assemblyInfo) {
        final Set<ModuleInfo> moduleInfoSet = new LinkedHashSet<ModuleInfo>();
        // Existing modules come first, then the new ones, and entries the set treats as equal are
        // kept once. Both arrays must be non-null, or Collections.addAll throws.
        Collections.<ModuleInfo>addAll(moduleInfoSet, existing.modules);
        Collections.<ModuleInfo>addAll(moduleInfoSet, assemblyInfo.modules);
        return moduleInfoSet;
    }

    private static AssemblyInfo findSameAssembly(final Set<AssemblyInfo> assemblies, final AssemblyInfo assemblyInfo) {
        for (AssemblyInfo assemblyInfoCandidate : assemblies) {
            // This is a linear scan, so merging n assemblies takes up to n² comparisons. A
            // candidate's name, version and culture must be non-null, or equals throws
            // NullPointerException.
            if (assemblyInfoCandidate.identity.name.equals(assemblyInfo.identity.name)  &&
                    assemblyInfoCandidate.identity.version.equals(assemblyInfo.identity.version) &&
                    assemblyInfoCandidate.identity.culture.equals(assemblyInfo.identity.culture)) {
                return assemblyInfoCandidate;
            }
        }
        return null;
    }
}
