/*
 * Models an element with an optional limLowPr properties child and two LimitElement children, e
 * and lim, read from XML by local name and written back with the m prefix. The no-argument
 * constructor creates e and lim up front because writeTo writes them without a null check.
 * limLowPr is written only when parsing or addLowLimitProps has created it.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.shared.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Xml.XmlReader;

public class ChartLimits extends XmlParserBase {
    private ControlPropertiesList lowLimitProps;
    private LimitElement expression;
    private LimitElement limit;

    private static final AttributeNames attributeNames = new AttributeNames(
      "limLowPr", //0
      "e", //1
      "lim" //2
    );

    public ChartLimits(XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Indices 0 to 2 follow attributeNames; unknown child names return false, and a
                // repeated child overwrites the earlier one.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        lowLimitProps = new ControlPropertiesList(reader);
                        break;

                    case 1:
                        expression = new LimitElement(reader);
                        break;
                        
                    case 2:
                        limit = new LimitElement(reader);
                        break;

                    default:
                        return false;
                }

                return true;
            }
        });
    }

    /**
     * lowLimitProps stays null here so that writeTo omits limLowPr until addLowLimitProps is
     * called.
     */
    public ChartLimits() {
        expression = new LimitElement();
        limit = new LimitElement();
    } 

    /**
     * Children always use the m prefix, while namespacePrefix affects only the enclosing element;
     * the order written is limLowPr, then e, then lim.
     */
    public void writeTo(String namespacePrefix, UriMappingWriter writer, String nodeName) {
        writer.writeStartElement(namespacePrefix, nodeName, null);

        if (lowLimitProps != null) {
            lowLimitProps.writeTo("m", writer, "limLowPr");
        }

        expression.writeTo("m", writer, "e");
        limit.writeTo("m", writer, "lim");

        writer.writeEndElement();
    }
    
    /**
     * Creates the properties child once and returns it for filling in; a second call throws
     * instead of replacing it.
     */
    public final ControlPropertiesList addLowLimitProps() {
        if (lowLimitProps != null) {
            throw new InvalidOperationException("Only one <limLowPr> element can be added.");
        }

        lowLimitProps = new ControlPropertiesList();
        return lowLimitProps;
    }
    
    public final ControlPropertiesList getLowLimitProps() {
        return lowLimitProps;
    }
    
    public final LimitElement getExpression() {
        return expression;
    }
    
    public final LimitElement getLimit() {
        return limit;
    }
}
