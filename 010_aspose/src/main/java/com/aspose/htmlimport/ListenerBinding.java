/*
 * Wraps a Pdf2XmlDocument and, when constructed, installs a ListenerAdapter built on itself as
 * that document's listener.
 */
package com.aspose.htmlimport;

class ListenerBinding extends com.aspose.slides.runtime.core.AbstractCodecInfoLoader<GraphicFrameData> {
    final Pdf2XmlDocument document;

    /**
     * Connect us back to owner
     */
    ListenerBinding(Pdf2XmlDocument doc) {
        document = doc;
        document.listener = new ListenerAdapter(this);
    }

}
