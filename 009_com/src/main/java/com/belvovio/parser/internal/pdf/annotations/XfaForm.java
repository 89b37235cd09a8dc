/*
 * Gives access to a document's XFA form, whose template, form, data, config and datasets parts are
 * read from the XFA entry of the AcroForm dictionary. Values are read and written by path through
 * nodes resolved against this form. In static resource mode, writes are also copied onto the
 * matching AcroForm field. A datasets XmlDocument is built once and reused as the context for
 * template queries, and nested helpers read caption settings and convert measurements such as
 * "10mm" to points using the page's user unit.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.engine.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.vendor.engine.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.vendor.engine.pd.internal.regex.FontShorthandMatch;
import com.belvovio.parser.internal.vendor.engine.pd.internal.regex.FontShorthandParser;
import com.belvovio.parser.internal.vendor.engine.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.vendor.engine.pd.internal.xfa.XfaData;
import com.belvovio.parser.internal.vendor.engine.pd.internal.xml.XmlDocument;
import com.belvovio.parser.internal.vendor.engine.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.vendor.engine.pd.internal.xml.XmpDocument;

public final class XfaForm {
    /**
     * Built lazily by getDatasets and then kept for the life of the form.
     */
    private XmlDocument datasets = null;
    private XfaData xfaData;
    private PdfDocument3 document;
    private ContentStreamDict<String, FormField> fieldMap = null;

    public XmlElement2 getTemplate() {
        return this.xfaData != null ? this.xfaData.getTemplate() : null;
    }

    public XmlElement2 getForm() {
        return this.xfaData != null ? this.xfaData.getForm() : null;
    }

    public XmlElement2 getData() {
        return this.xfaData != null ? this.xfaData.getData() : null;
    }

    public XmlElement2 getConfig() {
        return this.xfaData != null ? this.xfaData.getConfig() : null;
    }

    public XmpDocument getDatasetsRoot() {
        return this.xfaData != null ? this.xfaData.getDatasetsRoot() : null;
    }

    /**
     * Without an XFA entry, xfaData stays null and the part accessors above return null.
     */
    XfaForm(PdfDocument3 document) {
        if (document.getSource().getAcroForm().getFieldDictionary().containsKey("XFA")) {
            PdfObject xfaObject = document.getSource().getAcroForm().getFieldDictionary().get("XFA");
            this.xfaData = new XfaData(xfaObject);
        }

        this.document = document;
    }

    public String get_Item(String path) {
        RecurrenceTransitionBase node = RecurrenceTransitionBase.resolve(this, path);
        return node != null ? node.getValue() : null;
    }

    public void set_Item(String path, String value) {
        // In static mode, the AcroForm field is updated first, and only when its value differs,
        // before the XFA node receives the value.
        if (this.document.getOutlines().getResourceMode() == ResourceMode.Static) {
            FormField field = (FormField) ValueConverter.cast(this.document.getOutlines().getFormField(path), FormField.class);
            if (field != null && !StringUtils.equals(field.getValue(), value)) {
                field.setValue(value);
            }
        }

        RecurrenceTransitionBase node = RecurrenceTransitionBase.resolve(this, path);
        if (node != null) {
            node.setValue(value);
        }

    }

    public XmlElement2 getNodeElement(String path) {
        RecurrenceTransitionBase node = RecurrenceTransitionBase.resolve(this, path);
        return node != null ? node.getElement() : null;
    }

    /**
     * Wraps the datasets root and sets tpl, data and form attributes from the values of those
     * parts. When no data part exists, data is set to a fixed schema string. Requires the datasets
     * root and the template to be present.
     */
    public XmlDocument getDatasets() {
        if (this.datasets == null) {
            this.datasets = new XmlDocument(this.getDatasetsRoot().getDocumentElement());
            this.datasets.setAttribute("tpl", this.getTemplate().getValue());
            if (this.getData() != null) {
                this.datasets.setAttribute("data", this.getData().getValue());
            } else {
                this.datasets.setAttribute("data", "http://www.xfa.org/schema/xfa-data/1.0/");
            }

            if (this.getForm() != null) {
                this.datasets.setAttribute("form", this.getForm().getValue());
            }
        }

        return this.datasets;
    }

    /**
     * Returns the same cached document, which is passed as the context for selectNode queries.
     */
    public XmlDocument getDatasetsAccessor() {
        return this.getDatasets();
    }

    /**
     * set_Item reads document, so it must not be called after this.
     */
    void dispose() {
        this.document = null;
    }

    /**
     * Reads x and y from the first contentArea under the template's pageSet/pageArea and converts
     * each to points. A missing element or attribute leaves the value at 0.
     */
    Point2 calculatePageArea(PdfPage page) {
        double x = 0.0D;
        double y = 0.0D;
        XmlElement2 contentArea = this.getTemplate().selectNode("//tpl:pageSet/tpl:pageArea/tpl:contentArea", this.getDatasetsAccessor());
        if (contentArea != null) {
            if (contentArea.getAttributes().getAttribute("x") != null) {
                x = (new MeasurementParser(page, contentArea.getAttributes().getAttribute("x").getValue())).toPoints();
            }

            if (contentArea.getAttributes().getAttribute("y") != null) {
                y = (new MeasurementParser(page, contentArea.getAttributes().getAttribute("y").getValue())).toPoints();
            }
        }

        return new Point2(x, y);
    }

    /**
     * Precondition: the document has an XFA entry, because xfaData is used here without a null
     * check.
     */
    String getXfaValue(String path) {
        return this.xfaData.getValue(path);
    }

    void setXfaValue(String path, String value) {
        this.xfaData.setXfaValue(path, value);
    }

    /**
     * Holds the caption reserve in points and the caption text of a template field element. Both
     * keep their defaults, 0 and empty, when the caption or its parts are absent.
     */
    static class CaptionInfo {
        private double reserve = 0.0D;
        private String value = StringUtils.EMPTY;

        CaptionInfo(PdfPage page, XmlElement2 fieldElement) {
            XmlElement2 caption = fieldElement.selectNode("tpl:caption", page.document.getOutlines().getXfaForm().getDatasetsAccessor());
            if (caption != null) {
                if (caption.getAttributes().getAttribute("reserve") != null) {
                    this.reserve = (new MeasurementParser(page, caption.getAttributes().getAttribute("reserve").getValue())).toPoints();
                }

                XmlElement2 valueElement = caption.selectNode("tpl:value", page.document.getOutlines().getXfaForm().getDatasetsAccessor());
                if (valueElement != null) {
                    this.value = valueElement.getText();
                }
            }

        }

        double getReserve() {
            return this.reserve;
        }

        String getValue() {
            return this.value;
        }
    }

    // Parses a measurement such as "10mm" or "1.5in" and converts it to points
    static class MeasurementParser {
        private double reserve;
        private String unit;
        private PdfPage context;

        MeasurementParser(PdfPage context, String text) {
            this.context = context;
            // Group 1 is the number and group 3 the unit, so "1.5in" gives 1.5 and "in"; group 2
            // is only the fractional part inside group 1.
            FontShorthandMatch match = (new FontShorthandParser("(\\d*(\\.\\d*)?)(\\w+)")).match(text);
            if (match.getGroups().getCount() > 0) {
                this.reserve = Convert.toDouble(match.getGroups().getGroup(1).getValue(), CultureInfo.getInvariantCulture());
                this.unit = match.getGroups().getGroup(3).getValue();
            }

        }

        /**
         * Points per inch start at 72 and are scaled by the page's UserUnit. With no UserUnit,
         * "10mm" gives 10 × 72 / 25.4 ≈ 28.35 and "1.5in" gives 108; any other unit leaves the
         * number unscaled.
         */
        double toPoints() {
            double factor = 1.0D;
            double dpi = 72.0D;
            if (this.context.getPageDict().getPageInfo().getUserUnit() != null) {
                dpi *= this.context.getPageDict().getPageInfo().getUserUnit().doubleValue();
            }

            if ("mm".equals(this.unit)) {
                factor = dpi / 25.4D;
            } else if ("in".equals(this.unit)) {
                factor = dpi;
            }

            return this.reserve * factor;
        }
    }
}
