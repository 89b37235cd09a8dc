/*
 * Holds one package document's normalized path and its ordered spine of content paths. The spine
 * is wrapped read-only at construction, and the directory is derived from the normalized path.
 */
package com.belvovio.parser;

final class RootFile {

    private String filePath;

    private String directory;

    /**
     * Ordered XHTML paths; for root file 0, its size is the page count that EpubDocument reports.
     */
    private com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<String> spineItems;

    public RootFile(String filePath, com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<String> spineItems) {
        setFilePath(RectangleFilter.normalizePath(filePath));
        setSpineItems(new com.belvovio.parser.internal.core.adapters.ms.System.Collections.ObjectModel.ReadOnlyCollection<String>(spineItems));
        // The directory comes from the already normalized file path, so setFilePath must run
        // before this line.
        setDirectory(RectangleFilter.normalizePath(com.belvovio.parser.internal.core.adapters.ms.System.IO.Path.getDirectoryName(getFilePath())));
    }

    public final String getFilePath() {
        return this.filePath;
    }

    private void setFilePath(String value) {
        this.filePath = value;
    }

    private void setDirectory(String value) {
        this.directory = value;
    }

    public final com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<String> getSpineItems() {
        return this.spineItems;
    }

    private void setSpineItems(com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<String> value) {
        this.spineItems = value;
    }
}
