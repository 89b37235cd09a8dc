/*
 * Keeps XmpPackage objects in insertion order and lets callers append, copy them to an array, find
 * one by namespace URI, or enumerate them, all over one backing list. XmpDocument checks for
 * duplicate URIs before it calls addPackage.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * Keeps packages in insertion order, which is the order they are serialized in.
 */
public final class PackageList implements IGenericEnumerable<XmpPackage> {
    private final List<XmpPackage> packages;

    public PackageList() {
        this.packages = new List<XmpPackage>();
    }

    public final void addPackage(XmpPackage pkg) {
        // No duplicate check happens here, so a direct caller can store two packages with one URI,
        // and findByNamespaceUri then returns the earlier one.
        this.packages.addItem(pkg);
    }

    public final XmpPackage[] toArray() {
        // The zero-length array only fixes the element type of the returned array.
        return this.packages.toArray(new XmpPackage[0]);
    }

    public final XmpPackage findByNamespaceUri(String namespaceUri) {
        Iterator iterator = this.packages.iterator();
        try {
            while (iterator.hasNext()) {
                XmpPackage pack = (XmpPackage) iterator.next();
                // Returns the first package whose URI matches under comparison mode 5, or null
                // when none does.
                if (StringUtil.compareOptionsEquals(pack.getNamespaceUri(), namespaceUri, StringComparison.OrdinalIgnoreCase)) {
                    return pack;
                }
            }
            return null;
        } finally {
            // This runs on every exit path, including the early return on a match, so the iterator
            // is always disposed if it supports it.
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public final IGenericEnumerator<XmpPackage> iterator() {
        return this.packages.iterator();
    }
}
