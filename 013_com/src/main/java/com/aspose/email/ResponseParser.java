/*
 * Reads JSON responses into key and value strings through out-parameters, which are one-element
 * arrays. readEntry handles a single entry object. readEntries handles an outer object through
 * ResponseParserHandler, which may hold an array of entries, each read by NestedEntryAction
 * calling back into readEntry. Property names are mapped to case numbers through keyTable.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseParser extends JsonParser
	{
		/**
		 * Results go back through key_ref and value_ref. Java lambdas cannot assign captured
		 * locals, so the one-element arrays are used as mutable cells.
		 */
		public final void readEntry(final StreamReader reader, final String[] key_ref, final String[] value_ref)
		{
			final String[] key = {null};
			final String[] value = {null};
			this.readMembers(reader, new Predicate()
			{
				@Override
				public boolean invoke(Object obj)
				{
					String propertyName = (String)obj;
					// Every property's value is read as a string before the switch. value
					// therefore ends up holding the value of the last property read, whatever its
					// name.
					readString(reader, value);
					final String expectedType = ByteStringHelper.decode(new byte[] {});
					// Case 0 checks the object type and throws the client exception on a mismatch.
					// Case 2 copies the current value as the key. Other indexes are read but not
					// used.
					switch (keyTable.indexOf(propertyName))
					{
							case 0:
								{
									if (!StringHelper.areEqual(value[0], expectedType))
									{
										throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] {value[0], expectedType}));
									}
								}

								break;
							case 2:
								{
									key[0] = value[0];
								}

								break;
						}

					return true;
				}
			});
			// When no property matches case 2, key_ref gets null. NestedEntryAction uses that null
			// to drop the entry.
			key_ref[0] = key[0];
			value_ref[0] = value[0];
		}

		/**
		 * table_ref gets a dictionary as soon as the first property is seen, and stays null for an
		 * object with no properties.
		 */
		public final void readEntries(final StreamReader reader, final Dictionary<String, String>[] table_ref, final String[] key_ref, final String[] value_ref)
		{
			final String[] key = {null};
			final String[] value = {null};
			final Dictionary[] table = new Dictionary[1];
			this.readMembers(reader, new ResponseParserHandler(this, table, reader, key, value));
			table_ref[0] = table[0];
			key_ref[0] = key[0];
			value_ref[0] = value[0];
		}

		/**
		 * The position of a name in this map selects the switch case in both readEntry and
		 * ResponseParserHandler. Reordering the map changes which property each case handles.
		 */
		static final FieldMap keyTable = new FieldMap(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), "", ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
	}
