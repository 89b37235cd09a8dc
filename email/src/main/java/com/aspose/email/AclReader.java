/*
 * Reads JSON objects into an AclScope, an AccessControlRule, or an array of rules plus its etag
 * and kind. Each method gives readObject a Predicate that is called once per property name. The
 * name is mapped to an index through PROPERTY_NAMES, and the matching value is read from the same
 * StreamReader. Results come back through one-element arrays, and readRules hands its per-property
 * work to RulesPredicate.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.ms.System.StringComparison;

class AclReader extends JsonReader {

    /// <summary>
    /// Reads an AclScope object.
    /// </summary>
    /// <param name="reader">A json reader.</param>
    /// <param name="value">An AclScope output value.</param>
    public final void readScope(StreamReader reader, AclScope[] value) {
        // A one-element array lets the anonymous class assign the result, because captured locals
        // must be effectively final.
        final AclScope[] scope = { null };
        readObject(reader, new Predicate() {
            public boolean handleProperty(String name) {
                String[] text = { null };
                // The scope is created on the first property, so an object with no properties
                // leaves value[0] null.
                if (scope[0] == null)
                    scope[0] = new AclScope();
                // The value is read as a string before the switch, so it is consumed even for
                // names the switch ignores.
                readString(reader, text);
                switch (PROPERTY_NAMES.indexOf(name)) {
                case 0: {
                    // An empty value, or one equal to a fixed name compared ignoring case, gives
                    // type 0; any other value is parsed as an AclScopeType.
                    scope[0].setType(!StringExtensions.isNullOrEmpty(text[0]) && !StringExtensions.equalsWithComparison(text[0], EncodedStrings.decode(new byte[]{}), StringComparison.CurrentCultureIgnoreCase) ?
                            (int) com.aspose.email.system.Enum.parse(AclScopeType.class, text[0]) : 0);
                    return true;
                }
                case 1:
                    scope[0].setValue(text[0]);
                    return true;
                }
                // Returns true for any other name as well, so reading continues.
                return true;
            }

			@Override
			public boolean invoke(Object arg0) {
				// Adapts the generic Predicate call to handleProperty.
				return handleProperty((String) arg0);
			}
        });

        value[0] = scope[0];
    }


    /// <summary>
    /// Reads an AclRule object.
    /// </summary>
    /// <param name="reader">A json reader.</param>
    /// <param name="value">An AclRule output value.</param>
    public final void readRule(StreamReader reader, AccessControlRule[] value) {
        final AccessControlRule[] rule = { null };
        readObject(reader, new Predicate() {
            public boolean handleProperty(String name) {
                String[] text = { null };
                if (rule[0] == null)
                    rule[0] = new AccessControlRule();
                switch (PROPERTY_NAMES.indexOf(name)) {
                case 2:
                    readString(reader, text);
                    // The object kind must equal ACCESS_CONTROL_RULE_KIND, otherwise the read
                    // fails with both values in the message.
                    if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(text[0]))
                        throw new GoogleClientException(
                                StringExtensions.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{text[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));
                    return true;
                case 4:
                    readString(reader, text);
                    rule[0].setId(text[0]);
                    return true;
                case 3:
                    // The value is read only to move past it.
                    readString(reader, text); //not used
                    return true;
                case 6: {
                    readString(reader, text);
                    // An empty role gives 0; anything else is parsed as an AccessRole.
                    rule[0].setRole(StringExtensions.isNullOrEmpty(text[0]) ? 0 :
                            (int) com.aspose.email.system.Enum.parse(TypeCast.typeOf(AccessRole.class), text[0]));
                    return true;
                }
                case 5: {
                    // The nested scope object is parsed by readScope from the same reader.
                    AclScope[] scope = { null };
                    readScope(reader, scope);
                    rule[0].setScope(scope[0]);
                    return true;
                }
                }
                return true;
            }

    		@Override
    		public boolean invoke(Object arg0) {
    			return handleProperty((String) arg0);
    		}
        });

        value[0] = rule[0];
    }


    /// <summary>
    /// Reads AclRule[] object.
    /// </summary>
    /// <param name="reader">A json reader.</param>
    /// <param name="value">An AclRule[] output value.</param>
    /// <param name="etag">ETag</param>
    /// <param name="kind">Kind</param>
    public final void readRules(final StreamReader reader, AccessControlRule[][] value, String[] etag, String[] kind) {
        // These arrays are shared with RulesPredicate, which fills them while readObject runs.
        final ArrayList[] rulesList = { new ArrayList() };
        final String[] retEtag = { null };
        final String[] retKind = { null };
        final String[] defKind = {};
        readObject(reader, new RulesPredicate(this, reader, defKind, retEtag, retKind, rulesList));

        // Converts the collected rules to a typed AccessControlRule array.
        value[0] = TypeCast.cast(rulesList[0].toArray(TypeCast.typeOf(AccessControlRule.class)), AccessControlRule[].class);
        etag[0] = retEtag[0];
        kind[0] = retKind[0];
    }

    /// <summary>
    /// Static field that contains a names of properties that are used during the json file deserialization.
    /// </summary>
    final static CategoryMapper PROPERTY_NAMES = new CategoryMapper(
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            "",
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
}
