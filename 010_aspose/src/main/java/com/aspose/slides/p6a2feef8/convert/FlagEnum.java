/*
 * Represents a flag value as a long plus its caption; the bitwise methods combine two values and
 * build a new instance of the receiver's class through create, which takes the caption from the
 * EnumBase registry.
 */
package com.aspose.slides.p6a2feef8.convert;

public abstract class FlagEnum extends EnumBase {
	private long v;
	private String c;

	protected FlagEnum(long value0, String caption) {
		v = value0;
		c = caption;
	}

	@Override
	public final long get_Value() {
		return v;
	}

	@Override
	public final String get_Caption() {
		return c;
	}

	/**
	 * Subclasses need a public (long, String) constructor, since getConstructor finds only public
	 * ones; any reflection failure becomes ApplicationException.
	 */
	public static <T extends FlagEnum> T create(Class<T> clazz, long value) {
		String caption = EnumBase.getName(clazz, value);

		T inst = null;
		try {
			inst = clazz.getConstructor(Long.TYPE, String.class).newInstance(value, caption);
        } catch (Exception e) {
			throw new ApplicationException();
		}

		return inst;
	}

	public <T extends FlagEnum> T or(T b) {
		// For example 1 | 2 yields a new instance with value 3 and the caption registered for 3.
		return (T) FlagEnum.create(this.getClass(), get_Value() | b.get_Value());
	}

	public <T extends FlagEnum> T xor(T b) {
		return (T) FlagEnum.create(this.getClass(), get_Value() ^ b.get_Value());
	}

	public <T extends FlagEnum> T and(T b) {
		return (T) FlagEnum.create(this.getClass(), get_Value() & b.get_Value());
	}

	@Override
	public int hashCode() {
		return (int) v;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FlagEnum) {
			FlagEnum fe = (FlagEnum) obj;
			return fe.v == v && StringHelper.areEqual(fe.c, c);
		}
		return false;
	}
}
