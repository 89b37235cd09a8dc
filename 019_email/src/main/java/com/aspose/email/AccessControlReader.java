/*
 * Parses JSON access-control data from a StreamReader into AclScope and AccessControlRule objects.
 * Each method passes readProperties a predicate that is called once per property key. The
 * predicate maps the key to a position in the shared fieldIndex schema and fills the matching
 * setter. Results come back through one-element arrays used as out parameters. readRules calls
 * readRule for each array element, and readRule calls readScope for its nested scope, so a whole
 * list response is read in one pass down the nesting.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.interop.TypeHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessControlReader extends JsonReader {
	public final void readScope (final StreamReader reader, AclScope[] return_value) {
		// The result is created only when the first property arrives, so an object with no
		// properties leaves null in return_value[0].
		final AclScope [] result = new AclScope[] { null };
		readProperties (reader, new Predicate() {
			public boolean handle( final String key) {
			
				String [] val = new String[] { null };
			 
				if (result[0] == null)
				{
					result[0] = new AclScope();
				}
			
				// The value is read before the key is matched, so every scope property is consumed
				// as a string, including ones the switch does not handle.
				readString(reader, val);
			
				switch (fieldIndex.indexOf(key)) {
				case 0x0:
					// A null or empty value, or one equal to the decoded string under comparison
					// mode 1, gives type 0; any other value must parse as an AclScopeType name.
					result[0].setType(StringHelper.isNullOrEmpty(val[0])
							|| StringHelper.equalsWithComparison(val[0], XorStringDecoder.decode(new byte[]{}), (short)0x1) ? 0 : (int) com.aspose.email.system.Enum.parse (com.aspose.email.AclScopeType.class, val[0]));
					break;
				case 0x1:
					result[0].setValue (val[0]);
					break;
				}
				return true; }

			@Override
			public boolean invoke(Object k) { return handle((String) k); }
		});
		return_value[0] = result[0];
	}
	
	public final void readRule (final StreamReader reader, AccessControlRule[] return_value) {
		final AccessControlRule [] result = new AccessControlRule[] { null };
		readProperties (reader, new Predicate() {
			public boolean handle( final String key) {
			
				String [] val = new String[] { null };
			 
				if (result[0] == null)
				{
					result[0] = new AccessControlRule();
				}
			
				// Unlike readScope, values are read inside each case, so only the listed positions
				// consume a value here.
				switch (fieldIndex.indexOf(key)) {
				case 0x4:
					readString(reader, val);
					result[0].setId (val[0]);
					break;
				case 0x5:
				{
					AclScope [] scope = new AclScope [] { null };
					// The scope is a nested object, so it is passed to readScope instead of being
					// read as a string.
					readScope (reader, scope);
					result[0].setScope (scope[0]);
					break;
				}
				case 0x6:
					readString(reader, val);
					// A null or empty role gives 0; otherwise the text must parse as an AccessRole
					// name.
					result[0].setRole (StringHelper.isNullOrEmpty(val[0]) ? 0 : (int) com.aspose.email.system.Enum.parse (TypeHelper.typeOf (AccessRole.class), val[0]));
					break;
				case 0x3:
					// This value is read only to move the reader past it and is not stored.
					readString (reader, val);
					break;
				case 0x2:
					readString (reader, val);
					// Any type marker other than ACCESS_CONTROL_RULE_KIND stops parsing with a
					// GoogleClientException that names both values.
					if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals (val[0]))
						throw new GoogleClientException (StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
								new Object[] { val[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND }));
					break;
				}
				return true; }

			@Override
			public boolean invoke(Object k) { return handle((String) k); }
		});
		return_value[0] = result[0];
	}
	
	public final void readRules (final StreamReader reader, AccessControlRule[][] items, String[] etag, String[] token) {
		final ArrayList [] list = new ArrayList[] { new ArrayList () };
		final String [] next_token_temp = new String[] { null };
		final String [] etag_temp = new String[] { null };
		final String [] expected_kind = new String[] { };
		 
		readProperties (reader, new Predicate() {
			public boolean handle( final String key) {
			
				String [] val = new String[] { null };
			 
				switch (fieldIndex.indexOf(key)) {
				case 0x2:
					readString(reader, val);
					if (!StringHelper.equalsOrdinal(val[0], expected_kind[0]))
						throw new GoogleClientException (StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
								new Object[] { val[0], expected_kind[0] }));
					break;
				case 0x3:
					readString(reader, val);
					break;
				case 0x9:
					// Each array element is parsed by readRule and appended in input order; the
					// begin and end callbacks just return true.
					readArray (reader, new ArrayCollector () { 
						public boolean begin () { return true; }
						public boolean end () { return true; }
						public boolean addItem () {
							AccessControlRule [] rule = new AccessControlRule[] { null };
							readRule (reader, rule);
							list[0].add(rule[0]);
							return true; }
						} );
				
					break;
				case 0x7:
					// Position 7 fills the etag out value and position 8 fills the page token;
					// either stays null if its property is absent.
					readString (reader, etag_temp);
					break;
				case 0x8:
					readString (reader, next_token_temp);
					break;
				}
				return true; }

			@Override
			public boolean invoke(Object k) { return handle((String) k); }
		});
		// Copies the collected rules into a typed AccessControlRule array in the order they were
		// read.
		items[0] = TypeHelper.castType (list[0].toArray (TypeHelper.typeOf (AccessControlRule.class)), AccessControlRule[].class);
		etag[0] = etag_temp[0];
		token[0] = next_token_temp[0];
	}
	
	/**
	 * This is the shared key schema. indexOf returns a key's position, and the switch cases above
	 * match on that position, so reordering these arguments changes which setter each key reaches.
	 */
	static final ContactSchema fieldIndex
		= new ContactSchema(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), "",
				XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}),
				XorStringDecoder.decode(new byte[]{}));
}
