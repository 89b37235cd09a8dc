/*
 * Assembles a full XMP packet from an optional header, an optional x:xmpmeta wrapper, a namespace
 * block and a list of schema packages, and writes it all out in toXmlString. Packages are kept
 * unique by namespace URI: addPackage rejects a second package for a URI already present, and
 * lookups go through the private PackageList. The text is built by nested formatting. The
 * metadata's {0} placeholder receives the namespace block, and that result is then used as the
 * format string whose {0} receives the package descriptions.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public class XmpDocument {
    private XmpHeader header;
    private XmpMetadata meta;
    private XmpPacketTrailer trailer;
    private PackageList packageList;
    private XmpNamespaces info;

    public XmpDocument(XmpHeader header, XmpPacketTrailer trailer, XmpMetadata meta) {
        setHeader(header);
        setTrailer(trailer);
        setMeta(meta);
        setInfo(new XmpNamespaces());
        setPackageList(new PackageList());
    }

    public XmpDocument() {
        // The parameterless form supplies a header and a trailer but no metadata, so toXmlString
        // emits no x:xmpmeta wrapper.
        this(new XmpHeader(), new XmpPacketTrailer(), null);
    }

    public final XmpHeader getHeader() {
        return this.header;
    }

    public final void setHeader(XmpHeader value) {
        this.header = value;
    }

    public final XmpMetadata getMeta() {
        return this.meta;
    }

    public final void setMeta(XmpMetadata value) {
        this.meta = value;
    }

    public final XmpPacketTrailer getTrailer() {
        return this.trailer;
    }

    public final void setTrailer(XmpPacketTrailer value) {
        this.trailer = value;
    }

    public final XmpPackage[] getPackages() {
        return getPackageList().toArray();
    }

    final XmpNamespaces getInfo() {
        return this.info;
    }

    public final void setInfo(XmpNamespaces value) {
        this.info = value;
    }

    private PackageList getPackageList() {
        return this.packageList;
    }

    private void setPackageList(PackageList value) {
        this.packageList = value;
    }

    public final void addPackage(XmpPackage pkg) {
        if (pkg == null) {
            throw new ArgumentNullException("package");
        }
        // hasPackage throws ArgumentNullException when the package's namespace URI is null or
        // empty, so such a package can never be added.
        if (hasPackage(pkg.getNamespaceUri())) {
            throw new ArgumentException("Package is already exist. Use GetPackage method before", "package");
        }
        getPackageList().addPackage(pkg);
    }

    public final XmpPackage findPackage(String namespaceUri) {
        if (StringUtil.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("namespaceUri");
        }
        // Returns whatever PackageList.findByNamespaceUri gives; hasPackage treats a null result
        // as absent.
        return getPackageList().findByNamespaceUri(namespaceUri);
    }

    public final boolean hasPackage(String namespaceUri) {
        if (StringUtil.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("namespaceUri");
        }
        return findPackage(namespaceUri) != null;
    }

    public final String toXmlString() {
        TextBuilder xmp = new TextBuilder();
        if (getHeader() != null) {
            xmp.append(getHeader().toXml());
            xmp.append('\n');
        }
        String docInfo = getInfo().toXml();
        if (getMeta() != null) {
            docInfo = StringUtil.format(getMeta().toXml(), new Object[]{docInfo});
        }
        TextBuilder packages = new TextBuilder();
        Iterator iterator = getPackageList().iterator();
        try {
            while (iterator.hasNext()) {
                XmpPackage pkg = (XmpPackage) iterator.next();
                // Each package becomes one rdf:Description element. Its opening tag carries
                // xmlns:prefix="uri", followed by any registered type namespace attributes, each
                // already led by a space. The package's properties follow, then the closing tag
                // and a newline.
                packages.appendFormat("<{0} {1}{2}>", "rdf:Description", pkg.toNamespaceAttribute(), pkg.getTypeNamespaceAttributes());
                packages.append(pkg.toXml());
                packages.appendFormat("</{0}>", new Object[]{"rdf:Description"});
                packages.append('\n');
            }
        } finally {
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        xmp.appendFormat(docInfo, new Object[]{packages});
        // Header and trailer each sit on their own line; a null one is skipped along with its
        // newline.
        if (getTrailer() != null) {
            xmp.append('\n');
            xmp.append(getTrailer().toXml());
        }
        return xmp.toString();
    }
}
