/*
 * Pairs an integer tag with a UnitValue payload as a value type. The constructor, assign and
 * copyTo copy a payload into the target's own UnitValue rather than sharing the reference. A tag
 * of zero marks the value as empty. The static block registers a factory with TypeConverter so
 * instances can be created generically, and equality and hashing combine tag and payload.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.IntegerFormatter;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.propertyaccess.StructFactory;
import com.aspose.email.system.Struct;

class TaggedValue2 extends Struct
{
	static TaggedValue2 DEFAULT;

	static
	{
		// DEFAULT has tag zero, so isEmpty reports it as empty.
		DEFAULT = new TaggedValue2();
		DEFAULT = new TaggedValue2();
		TypeConverter.registerFactory(TaggedValue2.class, new StructFactory()
		{
			public TaggedValue2 create()
			{
				return new TaggedValue2();
			}

			@Override
			public Object createInstance()
			{
				return create();
			}
		});
	}

	private int tag;
	/**
	 * Each instance creates its own payload object, and the copy operations write into it.
	 */
	private UnitValue payload = new UnitValue();

	public TaggedValue2()
	{
	}

	TaggedValue2(int tag, UnitValue payload)
	{
		this.tag = tag;
		payload.copyTo(this.payload);
	}

	final boolean isEmpty()
	{
		return this.tag == 0;
	}

	final int getTag()
	{
		return this.tag;
	}

	final UnitValue getPayload()
	{
		// Returns the internal payload, so changes made to it change this value.
		return this.payload;
	}

	final void copyPayloadTo(UnitValue payload)
	{
		// Copies from the argument into this instance's payload and leaves the tag unchanged.
		payload.copyTo(this.payload);
	}

	final void assign(int tag, UnitValue payload)
	{
		this.tag = tag;
		payload.copyTo(this.payload);
	}

	@Override
	public String toString()
	{
		// Joins the tag, a decoded resource string and the payload's text.
		return StringHelper.concat(new String[]{IntegerFormatter.format(this.tag), ResourceStringDecoder.decode(new byte[]{}), this.payload.toString()});
	}

	public void copyTo(TaggedValue2 obj)
	{
		obj.tag = this.tag;
		this.payload.copyTo(obj.payload);
	}

	public TaggedValue2 copy()
	{
		TaggedValue2 dst = new TaggedValue2();
		copyTo(dst);
		return dst;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean sameValue(TaggedValue2 obj)
	{
		// Values match when their tags are equal and their payloads are equal under
		// NullSafeEquality.
		return obj.tag == this.tag && NullSafeEquality.areEqual(obj.payload, this.payload);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = 31 * result + tag;
		result = 31 * result + ((payload == null) ? 0 : payload.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{

		if (obj == null)
		{
			assert obj != null;
			return false;
		}

		if (NullSafeEquality.referenceEquals(null, obj))
			return false;
		if (NullSafeEquality.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof TaggedValue2))
			return false;

		return this.sameValue((TaggedValue2)obj);
	}
	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object result) {
		this.copyTo((TaggedValue2)result);
	}
}
