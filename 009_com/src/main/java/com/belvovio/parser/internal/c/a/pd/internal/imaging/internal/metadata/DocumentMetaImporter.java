/*
 * Copies document metadata values, such as creation date, editing time and cycles, generator and
 * statistics, from child elements into a DocumentMeta. It replaces the whole importShape sequence
 * with a direct read, so no style step, child import or finish step runs for this node.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.metadata;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2.ShapeImporter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.document.DocumentMeta;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;

public class DocumentMetaImporter extends ShapeImporter {
    
    @Override
    public void importShape(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        DocumentMeta obj = ImageHelper.tryCast(odfNod, DocumentMeta.class);
        if (obj == null) {
            return;
        }

        // Guard
        if (elemInfo == null) {
            return;
        }

        // Each value is looked up by child element name under this element, not read from an
        // attribute.
        obj.setCreationDate(AttrUtil.getElementValue(elemInfo.getElement(), "meta:creation-date"));
        obj.setEditingDuration(AttrUtil.getElementValue(elemInfo.getElement(), "meta:editing-duration"));
        obj.setEditingCycles(AttrUtil.getElementValue(elemInfo.getElement(), "meta:editing-cycles"));
        obj.setGenerator(AttrUtil.getElementValue(elemInfo.getElement(), "meta:generator"));
        obj.setDocumentStatistic(AttrUtil.getElementValue(elemInfo.getElement(), "meta:document-statistic"));
    }

    @Override
    protected void applyShape(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        // Always throws, and it is not reached through this class's importShape.
        throw new NotSupportedException2();
    }
}
