package com.aspose.email;

import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

abstract class VCardProperty {

	private static final char[] SEPARATORS = new char[] { (char) 0x3A, (char) 0x3B, (char) 0x2C };

	protected abstract String getValue();


	protected boolean hasSeparator() {
		String value = getValue();
		
		if(value != null && StringHelper.indexOfAny(value, SEPARATORS) > -1)
		{
			return true;
		}
		return false;
	}
	static final String NAME_01 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_02 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_03 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_04 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_05 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_06 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_07 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_08 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_09 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_10 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_11 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_12 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_13 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_14 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_15 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_16 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_17 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_18 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_19 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_20 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_21 = StringDecoder.decodeString(new byte[] {});
	static final String NAME_22 = StringDecoder.decodeString(new byte[] {});
	/**
	 * Название свойства
	 */
	private final String name;


	protected VCardProperty(String name) {
		this.name = name;
	}


	public String getName() {
		return name;
	}


	/**
	 * Преобразовывает текущее свойство в строковое представление.
	 * 
	 * @return Текущее свойство в виде текстовой строки.
	 */
	@Override
	public String toString() {
		String value = ContentLine.toText((Object) getValue());

		return getName() +
			   "=" +
			   (hasSeparator() ? ContentLine.formatValue((Object) value): value);
	}


	/**
	 * Сравнение на равенство с другим экземпляром класса.
	 * 
	 * @param other Объект, с которым сравнивается текущий.
	 * 
	 * @return True, если указанный объект равен текущему.
	 */
	public boolean equalsProperty(VCardProperty other) {
		if (ObjectHelper.referenceEquals(null, other)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other)) {
			return true;
		}

		return	ObjectHelper.areEqual(other.name, name) &&
				ObjectHelper.areEqual(other.getValue(), getValue());
	}


	/**
	 * Сравнение на равенство с другим объектом.
	 * 
	 * @param obj Объект, с которым сравнивается текущий.
	 * 
	 * @return True, если указанный объект равен текущему.
	 */
	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (ObjectHelper.getType(obj) != TypeHelper.typeOf(VCardProperty.class)) {
			return false;
		}

		return equalsProperty((VCardProperty) obj);
	}


	/**
	 * @return Целочисленное хеш-значение для текущего объекта.
	 */
	@Override
	public int hashCode() {
		String name = (this.name != null) ? this.name : "";
		String value = getValue();
		value = (value != null) ? value : "";

		return StringHelper.toUpperInvariant(name).hashCode() + value.hashCode();
	}
}
