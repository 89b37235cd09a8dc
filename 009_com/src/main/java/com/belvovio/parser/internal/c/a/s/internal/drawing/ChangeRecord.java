/*
 * Builds an in-memory record of one tracked change, either by reading an XML element or as an
 * empty record for later population. The reader constructor first sets defaults, then takes the
 * id, acceptance state and rejecting-change id from attributes, then builds one sub-object per
 * recognised child element. Both constructors share initDefaults, so a record read without an
 * acceptance-state attribute, or created empty, is pending.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.runtime.support.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.runtime.support.ms.System.Xml.XmlReader;

public class ChangeRecord extends XmlParserBase {
    private String id;
    private int acceptanceState;
    private String rejectingChangeId;
    private SourceRangeAddress sourceRange;
    private TargetRangeAddress targetRange;
    private DocumentMetadata changeInfo;
    private Dependencies dependencies;
    private Deletions deletions;
    public static final int d_pending = AcceptanceState.parse("pending");
    /**
     * Attribute names sit at positions 0 to 2 and child element names at 3 to 7, so each switch
     * below only ever matches its own range of this one shared list.
     */
    private static final AttributeNames changeKeys = new AttributeNames("table:id", "table:acceptance-state", "table:rejecting-change-id", "source-range-address", "target-range-address", "change-info", "dependencies", "deletions");

    public ChangeRecord(final XmlReader reader) {
        // Defaults are set before the attributes are read, so an acceptance-state attribute that
        // is present overrides pending instead of being overwritten by it.
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (changeKeys.indexOf(name)) {
                    case 0:
                        id = value;
                        return true;
                    case 1:
                        acceptanceState = AcceptanceState.parse(value);
                        return true;
                    case 2:
                        rejectingChangeId = value;
                        return true;
                }
                return false;
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // A child that appears twice replaces the earlier object, and any name outside
                // positions 3 to 7 reports false.
                switch (changeKeys.indexOf(reader.getLocalName())) {
                    case 3:
                        sourceRange = new SourceRangeAddress(reader);
                        break;
                    case 4:
                        targetRange = new TargetRangeAddress(reader);
                        break;
                    case 5:
                        changeInfo = new DocumentMetadata(reader);
                        break;
                    case 6:
                        dependencies = new Dependencies(reader);
                        break;
                    case 7:
                        deletions = new Deletions(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Creates the range addresses and change info eagerly, while dependencies and deletions stay
     * null.
     */
    public ChangeRecord() {
        initDefaults();
        sourceRange = new SourceRangeAddress();
        targetRange = new TargetRangeAddress();
        changeInfo = new DocumentMetadata();
    }

    private void initDefaults() {
        acceptanceState = d_pending;
    }
}
