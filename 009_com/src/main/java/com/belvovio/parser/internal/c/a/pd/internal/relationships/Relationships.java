/*
 * Builds the relationships part of a Word XML package as a set of Relationship elements and
 * renders it to XML. The constructor seeds the counter and adds six default parts, and each later
 * addRelationship call takes its Id from nextId. The overrides expose the counter and the set
 * under the names relID and relationships and dispatch the getXML and addRelationship calls,
 * passing every other name to ModelBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.relationships;

import com.belvovio.parser.internal.engine.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.engine.core.pd.internal.collections.RelationshipSet;
import com.belvovio.parser.internal.engine.core.pd.internal.constants.RelationshipTypes;
import com.belvovio.parser.internal.engine.core.pd.internal.model.ModelBase;
import com.belvovio.parser.internal.engine.core.pd.internal.model.ModelFunction;
import com.belvovio.parser.internal.engine.core.pd.internal.model.ModelValues;

/**
 * Holds word xml relationships definitions
 */
public class Relationships extends ModelBase {
    /**
     * Starting nextId at 1 makes the six defaults take rId1 to rId6 in the order listed, leaving
     * nextId at 7 for the first relationship a caller adds.
     */
    protected static void initialize(Relationships relationships) {
        relationships.nextId = 1;
        relationships.store = new RelationshipSet();

        relationships.addRelationship(RelationshipTypes.THEME, "theme/theme1.xml", null);
        relationships.addRelationship(RelationshipTypes.WEB_SETTINGS, "webSettings.xml", null);
        relationships.addRelationship(RelationshipTypes.FONT_TABLE, "fontTable.xml", null);
        relationships.addRelationship(RelationshipTypes.SETTINGS, "settings.xml", null);
        relationships.addRelationship(RelationshipTypes.STYLES, "styles.xml", null);
        relationships.addRelationship(RelationshipTypes.NUMBERING, "numbering.xml", null);
    }

    /**
     * Number for the next rId value; it goes up by one per added relationship and can be
     * overwritten through the relID property.
     */
    public int nextId;
    public RelationshipSet store;

    public Relationships() {
        initialize(this);
    }

    public int addRelationship(final String type, final String target, final String targetMode) {
        // The Id is "rId" followed by the current counter, so nextId 7 produces Id="rId7". The
        // values are inserted with XML special characters escaped.
        String definition = "<Relationship Id=\"rId" + this.nextId + '\"' + " Type=\"" + escapeAttribute(type) + "\" Target=\"" + escapeAttribute(target) + '\"';
        if (targetMode != null) {
            definition += " TargetMode=\"" + escapeAttribute(targetMode) + '\"';
        }
        definition += "/>";
        this.store.add(ModelValues.toStringValue(definition));
        // The counter is pre-incremented and one is subtracted, so the returned number is the Id
        // just written while nextId moves on to the following one.
        return ++this.nextId - 1;
    }

    private static String escapeAttribute(String value) {
        if (value == null) {
            return value;
        }
        // The ampersand is replaced first so the & inside entities made by the later replacements
        // is not escaped again; a null value is returned unchanged.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&apos;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public String toXml() {
        StringBuilder builder = new StringBuilder();
        // The XML declaration ends with CRLF, and the stored Relationship strings go between the
        // root tags as rendered by RelationshipSet.toString.
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n");
        builder.append("<Relationships xmlns=\"").append(RelationshipTypes.NAMESPACE).append("\">");

        builder.append(this.store.toString());

        builder.append("</Relationships>");

        return builder.toString();
    }

    @Override
    public double setNumber(String name, double valueD, boolean thisObject) {
        if (name != null) {
            switch (name) {
            case "relID":
                // The cast truncates toward zero, so a value of 3.9 sets nextId to 3.
                this.nextId = (int) valueD;
                return valueD;
            }
        }
        return super.setNumber(name, valueD, thisObject);
    }

    @Override
    public Object setValue(String name, Object valueO, boolean thisObject) {
        if (name != null) {
            switch (name) {
            case "relID":
                this.nextId = ModelValues.toIntValue(valueO);
                return valueO;
            case "relationships":
                // The incoming object replaces the whole set and must be a RelationshipSet, or the
                // cast throws ClassCastException.
                this.store = (RelationshipSet) valueO;
                return valueO;
            }
        }
        return super.setValue(name, valueO, thisObject);
    }

    @Override
    public void collectPropertyNames(GenericList<String> list) {
        list.add("relID");
        list.add("relationships");
        super.collectPropertyNames(list);
    }

    @Override
    public Object getValue(String name, boolean hasCallArgs, boolean hasReturnParam, boolean hasAncestor) {
        if (name != null) {
            switch (name) {
            case "relID":
                return this.nextId;
            case "relationships":
                return this.store;
            case "getXML":
                // Both function names return a ModelFunction bound to this object under the same
                // name that invoke handles.
                return new ModelFunction(this, "getXML");
            case "addRelationship":
                return new ModelFunction(this, "addRelationship");
            }
        }
        return super.getValue(name, hasCallArgs, hasReturnParam, hasAncestor);
    }

    @Override
    public double getNumber(String name, boolean hasCallArgs, boolean thisObject) {
        if (name != null) {
            switch (name) {
            case "relID":
                return (double)(this.nextId);
            }
        }
        return super.getNumber(name, hasCallArgs, thisObject);
    }

    @Override
    public Object invoke(String name, Object[] args) {
        if (name != null) {
            switch (name) {
            case "getXML":
                return toXml();
            case "addRelationship":
                // args needs at least two entries; a third, when present, becomes the TargetMode,
                // otherwise null leaves the attribute out. The new Id number is returned boxed as
                // an Integer.
                return this.addRelationship(ModelValues.toStringValue(args[0]), ModelValues.toStringValue(args[1]), ModelValues.toStringValue((args.length > 2)? args[2] : null));
            }
        }

        return super.invoke(name, args);
    }
}
