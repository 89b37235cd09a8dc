/*
 * Builds a DocumentImage from a stream. It sets up a reader and empty state, content and product
 * holders, then lets DocumentImage.tryReadStructure fill or replace them and records whether that
 * worked. A new image is then initialized with the results and a load context. All of this runs
 * while holding the stream's sync root, so the rewinds and reads do not interleave with other code
 * that locks the same object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.shaded.vendor.engine.internal.content.ContentCollection;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.document.DocumentImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.model.DocumentState;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.model.ImagesProduct;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rendering.DocumentLoadContext;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.runtime.TypeUtils;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.streams.BinaryStreamReader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.loadoptions.DocumentLoadOptions;

public class DocumentLoaderFactory implements ImageLoader {
    @Override
    public ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        DocumentImage image;
        synchronized (offsetStream.getSyncRoot()) {
            offsetStream.seek(0L, 0);
            BinaryStreamReader streamReader = new BinaryStreamReader(offsetStream.getBaseStream());
            DocumentState documentState = new DocumentState();
            documentState.getOptions().setReader(streamReader);
            ContentCollection content = new ContentCollection();
            ImagesProduct imagesProduct = new ImagesProduct();
            // Rewinds again so that tryReadStructure always starts at offset zero, whatever the
            // reader setup did to the position.
            offsetStream.seek(0L, 0);
            // One-element arrays act as out-parameters. tryReadStructure may replace the element,
            // so the results are read back from index 0 below.
            DocumentState[] documentStates = {documentState};
            ContentCollection[] contents = {content};
            ImagesProduct[] imagesProducts = {imagesProduct};
            boolean structureRead = DocumentImage.tryReadStructure(offsetStream, loadOptions, documentStates, contents, imagesProducts);
            DocumentState loadedState = documentStates[0];
            ContentCollection loadedContent = contents[0];
            ImagesProduct loadedProduct = imagesProducts[0];
            // A failed structure read does not stop loading. It only records load state 0 instead
            // of 1, and the image is still built and initialized.
            if (structureRead) {
                loadedState.getOptions().setLoadState(1);
            } else {
                loadedState.getOptions().setLoadState(0);
            }
            image = new DocumentImage();
            // Settings are applied only when both the options and their settings are present.
            if (loadOptions != null && loadOptions.getSettings() != null) {
                image.applySettings(loadOptions.getSettings());
            }
            DocumentLoadContext documentOptions = new DocumentLoadContext(image);
            documentOptions.setLoadOptions(TypeUtils.as(loadOptions, DocumentLoadOptions.class));
            image.initialize(loadedState, loadedContent, loadedProduct, documentOptions);
        }
        return image;
    }
}
