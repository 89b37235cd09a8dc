/*
 * Exposes a ZIP archive read from the document source as a list of container items, and derives
 * image areas from those items. The archive is opened on first request through getContainer, which
 * reads the source stream from its start and caches the resulting ZipContainer. dispose(true)
 * releases that cached container and clears the field, so a later request would build it again.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.core.runtime.ms.lang.StringSwitch;
import com.belvovio.parser.options.PageAreaOptions;

/**
 * Handles ZIP archives as containers
 */
final class ImageContainerHandler extends DocumentParserBase {

    private static final StringSwitch SUPPORTED_FEATURES =
            new StringSwitch("Container", "Images");
    private ZipContainer container;

    public ImageContainerHandler(StreamDocumentSource fileSource, ParserSettings2 customSettings) {
        super(fileSource, customSettings);
    }

    @Override
    public boolean isFeatureSupported(String name) {
        // Index 0 or 1 means the name matched "Container" or "Images"; any other index answers
        // false.
        switch (SUPPORTED_FEATURES.indexOf(name)) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public IGenericEnumerable<ContainerItem> getContainers() {
        return getContainer().getItems();
    }

    @Override
    public IGenericEnumerable<PageImageArea> getImageAreas(Nullable<Integer> pageIndex, PageAreaOptions options) {
        // Image areas come from every container item, because the page index and options are not
        // passed on and do not narrow the result.
        return ParserUtils.collectImageAreas(getContainers());
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing && this.container != null) {
            this.container.dispose();
            this.container = null;
        }
        super.dispose(disposing);
    }

    private ZipContainer getContainer() {
        if (this.container == null) {
            this.container = new ZipContainer(getFileSource().getStreamFromStart(),
                    getLoadOptions(), getMemoryUsageTracker());
        }
        return this.container;
    }
}
