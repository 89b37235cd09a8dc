/*
 * Parses JSON error responses. Each method passes a predicate to readObjectEntries that fills
 * local one-element arrays, then copies the results into the caller's one-element out-arrays. The
 * paths nest: readGoogleException uses GoogleErrorPredicate, which calls readMessageAndCode. That
 * uses BlockPredicate, whose array elements go through ValueAction to readAndReport and its
 * ExtendedHeaderPredicate.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ResponseParser extends JsonStreamParser
{
  /**
   * The predicates switch on indexes into this table: 0–2 in HeaderPredicate, 0–4 in
   * ExtendedHeaderPredicate, and 2, 5 and 6 in BlockPredicate, so its order must stay in step with
   * those cases.
   */
  static final ValueMapper keywordTable = new ValueMapper(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
      zbfa.a(new byte[]{}),
      zbfa.a(new byte[]{}),
      zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
      zbfa.a(new byte[]{}));

  /**
   * Three fields are read, but only the first two go into ErrorDetails.
   */
  public final void readErrorDetails(StreamReader reader, ErrorDetails[] output)
  {
    String[] first = { null };
    String[] second = { null };
    String[] third = { null };

    readThreeFields(reader, first, second, third);
    output[0] = new ErrorDetails(first[0], second[0]);
  }

  /**
   * A field whose property is absent stays null.
   */
  public final void readThreeFields(StreamReader reader, String[] field1, String[] field2, String[] field3)
  {
    String[] localField1 = { null };
    String[] localField2 = { null };
    String[] localField3 = { null };

    readObjectEntries(reader, new HeaderPredicate(this, reader, localField1, localField2, localField3));

    field1[0] = localField1[0];
    field2[0] = localField2[0];
    field3[0] = localField3[0];
  }

  /**
   * Adds one entry's fields to a builder shared across array elements, starting a new line when
   * the builder already has text. Each non-empty value is formatted in the order value3, value2,
   * value1, value4, value5.
   */
  public final void readAndReport(StreamReader reader, MessageBuilder builder)
  {
    String[] value1 = { null };
    String[] value2 = { null };
    String[] value3 = { null };
    String[] value4 = { null };
    String[] value5 = { null };

    readObjectEntries(reader, new ExtendedHeaderPredicate(this, reader, value1, value2, value3, value4, value5));

    if (builder.length() > 0) {
      builder.appendLine();
    }

    if (!StringUtils.isNullOrEmpty(value3[0]))
    {
      builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { value3[0] });
    }

    if (!StringUtils.isNullOrEmpty(value2[0]))
    {
      builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { value2[0] });
    }

    if (!StringUtils.isNullOrEmpty(value1[0]))
    {
      builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { value1[0] });
    }

    if (!StringUtils.isNullOrEmpty(value4[0]))
    {
      builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { value4[0] });
    }

    if (!StringUtils.isNullOrEmpty(value5[0]))
    {
      builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { value5[0] });
    }
  }

  /**
   * If array entries added details to the builder, the formatted message is inserted in front of
   * them; otherwise the message alone is appended. The code stays 0 when its property is absent.
   */
  public final void readMessageAndCode(StreamReader reader, String[] output, int[] code)
  {
    String[] message = { null };
    int[] status = { 0 };
    MessageBuilder[] jsonMessageHandler = { new MessageBuilder() };

    readObjectEntries(reader, new BlockPredicate(this, reader, jsonMessageHandler, status, message));

    if (jsonMessageHandler[0].length() > 0)
    {
      jsonMessageHandler[0].insert(0, StringUtils.format(zbfa.a(new byte[]{}), new Object[] { message[0] }));
    }
    else {
      jsonMessageHandler[0].append(message[0]);
    }

    output[0] = jsonMessageHandler[0].toString();
    code[0] = status[0];
  }

  /**
   * The output is null when no matching error property was found.
   */
  public final void readGoogleException(StreamReader reader, GoogleClientException[] output)
  {
    GoogleClientException[] googleException = { null };

    readObjectEntries(reader, new GoogleErrorPredicate(this, reader, googleException));
    output[0] = googleException[0];
  }

  /**
   * readEntry acts only on indexes 0 and 2 of this table.
   */
  static final FieldMap keyTable = new FieldMap(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), "", ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));

  /**
   * Every property is read as a string into value. Index 0 must equal the expected type or a
   * GoogleClientException is thrown, and index 2 becomes the key. value_ref gets the last value
   * read, whatever its property.
   */
  public final void readEntry(final StreamReader reader, final String[] key_ref, final String[] value_ref)
  {
    final String[] key = { null };
    final String[] value = { null };
    readObjectEntries(reader, new Predicate()
    {
      @Override
      public boolean invoke(Object obj)
      {
        String propertyName = (String)obj;
        readString(reader, value);
        final String expectedType = ByteStringHelper.decode(new byte[] {});
        switch (keyTable.indexOf(propertyName))
        {
          case 0:
            if (!StringUtils.equals(value[0], expectedType))
            {
              throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], expectedType }));
            }
            break;
          case 2:
            key[0] = value[0];
            break;
        }
        return true;
      }
    });
    key_ref[0] = key[0];
    value_ref[0] = value[0];
  }
}
