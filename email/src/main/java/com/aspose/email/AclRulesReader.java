/*
 * Reads access-control data from JSON through readMembers, which hands each member key to the
 * supplied predicate. That callback looks the key up in keyIndex and reads the value from the same
 * reader. readRule reads one rule object and calls readScope for the nested scope member;
 * readRules reads the list's etag and next-page token. Results go back through single-element
 * arrays passed by the caller, because each anonymous callback can assign into an array slot but
 * not into a local variable.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.ms.System.StringComparison;

class AclRulesReader extends JsonParser
{
	/**
	 * The callbacks switch on each key's position in this map, so reordering the entries changes
	 * which case handles which key. Keys whose position matches no case are ignored by the
	 * switches.
	 */
	static final FieldMap keyIndex = new FieldMap(
		  ResourceStringDecoder.decode(new byte[] {}),
		  ResourceStringDecoder.decode(new byte[] {}),
		  ResourceStringDecoder.decode(new byte[] {}),
		  ResourceStringDecoder.decode(new byte[] {}),
		  "",
		  ResourceStringDecoder.decode(new byte[] {}),
		  ResourceStringDecoder.decode(new byte[] {}),
		  ResourceStringDecoder.decode(new byte[] {}),
		  ResourceStringDecoder.decode(new byte[] {}),
		  ResourceStringDecoder.decode(new byte[] {}));
	
	public final void readScope(StreamReader reader, AclScope[] scope)
	{
		// The scope is created lazily on the first member, so an object with no members leaves
		// scope[0] null.
		final AclScope[] _scope = {null} ;

		this.readMembers(reader, new Predicate()	
		{		
			public boolean readField(String key)
			{
				String[] val = {null} ;
				if (_scope[0] == null)
				{
					_scope[0] = new AclScope();
				}
				
				// The value is read before the switch, so members with no matching case are still
				// consumed from the reader.
				readString(reader, val);
				switch (keyIndex.indexOf(key))
				{
					case 0:
						// An empty type, or one equal to the decoded marker compared
						// case-insensitively, gives 0; any other value is parsed by name into an
						// AclScopeType.
						_scope[0].setType((!StringHelper.isNullOrEmpty(val[0]) && !StringHelper.areEqual(val[0], ResourceStringDecoder.decode(new byte[] {}), StringComparison.CurrentCultureIgnoreCase)) ? (int) com.aspose.email.system.Enum.parse(AclScopeType.class, val[0]) : 0);
					break;
					case 1:
						_scope[0].setValue(val[0]);
					break;
				}
				return true;
			}
			
			@Override
			public boolean invoke(Object key)
			{
				// Always returns true, whatever the key.
				return readField((String)key);
			}		
		});
		scope[0] = _scope[0];		
	}

	public final void readRule(StreamReader reader, AccessControlRule[] rules)
	{
		// Created lazily like the scope, so an empty object yields a null rule.
		final AccessControlRule[] _rule = {null} ;

		this.readMembers(reader,
				
				new Predicate() {
					
					@Override
					public boolean invoke(Object p) {
						return readField((String) p);
					}
					
					public boolean readField(String key) {
						String[] val = {null} ;
						if (_rule[0] == null)
						{
							_rule[0] = new AccessControlRule();
						}
						
						// Unlike readScope, the value is read only inside a matching case;
						// position 5 passes the reader to readScope to read a nested object.
						switch (keyIndex.indexOf(key))
						{
							case 2:
								readString(reader, val);
								// Position 2 must equal ACCESS_CONTROL_RULE_KIND, otherwise a
								// GoogleClientException names both the value read and the expected
								// one.
								if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(val[0]))
								{
									throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { val[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND }));
								}
							break;
							case 3:
								// Position 3 is read and discarded for a single rule.
								readString(reader, val);
							break;
							case 4:
								readString(reader, val);
								_rule[0].setId(val[0]);
							break;
							case 5:
								AclScope[] scope = {null} ;
								readScope(reader, scope);
								_rule[0].setScope(scope[0]);
							break;
							case 6:
								readString(reader, val);
								// An empty role gives 0; otherwise the text is parsed by name as
								// an AccessRole.
								_rule[0].setRole((StringHelper.isNullOrEmpty(val[0])) ? 0 : (int) com.aspose.email.system.Enum.parse(TypeConverter.typeOf(AccessRole.class), val[0]));
							break;
						}
						
						return true;
					}
				});

		rules[0] = _rule[0];
	}

	public final void readRules(StreamReader reader, final AccessControlRule[][] rules, final String[] etag, final String[] nextPageToken)
	{
		// Single-element arrays let the callback assign values that are copied to the caller's
		// arrays after readMembers returns.
		final ArrayList[] list = { new ArrayList() } ;
		final String[] _etag = {null} ;
		final String[] _nextPageToken = {null} ;

		this.readMembers(reader,new Predicate()
		{
			@Override
			public boolean invoke(Object p) {
				return readField((String) p);
			}

			public boolean readField(String key)
			{
				// Only positions 3 and 9 are handled here; any other key is left to readMembers.
				switch (keyIndex.indexOf(key))
				{
					case 3:
						readString(reader, _etag);
					break;
					case 9:
						readString(reader, _nextPageToken);
					break;
				}
				
				return true;
			}
		});

		rules[0] = TypeConverter.castTo(list[0].toArray(TypeConverter.typeOf(AccessControlRule.class)), AccessControlRule[].class);
		// Both stay null when the JSON has no matching member.
		etag[0] = _etag[0];
		nextPageToken[0] = _nextPageToken[0];
	}
}
