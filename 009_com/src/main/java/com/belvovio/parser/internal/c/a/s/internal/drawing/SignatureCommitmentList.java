/*
 * Parses a signature commitment list: the Id attribute, plus any number of
 * CommitmentTypeIndication children, each read as a CommitmentType and kept in document order.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

/**
 * Signature Commitment List.
 */
public class SignatureCommitmentList extends XmlParserBase {
    private String signatureId;
    /**
     * Created by initFields in both constructors, so an element with no matching children yields
     * an empty list rather than null.
     */
    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<CommitmentType> commitmentTypes;

    /**
     * One map serves both passes. Index 0 is checked only as an attribute and index 1 only as a
     * child, so neither an attribute named CommitmentTypeIndication nor a child named Id is
     * handled.
     */
    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap("Id", "CommitmentTypeIndication");

    public SignatureCommitmentList(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        initFields();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        signatureId = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader element) {
                // The full name is compared with no prefix removed, so only a child named exactly
                // CommitmentTypeIndication matches. Any other child is left to skipElements.
                switch (attributeNames.indexOf(reader.getName())) {
                    case 1:
                        CommitmentType commitmentType = new CommitmentType(reader);
                        commitmentTypes.addItem(commitmentType);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public SignatureCommitmentList() {
        initFields();
    }

    private void initFields() {
        commitmentTypes = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<CommitmentType>();
    }
}
