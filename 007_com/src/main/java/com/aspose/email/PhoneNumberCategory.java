package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.types.ClassComparator;

/**
 Представляет все типы номеров телефонов, поддерживаемых контактами.
 
 @see PhoneNumber
*/
public class PhoneNumberCategory
{
	public static final String CUSTOM_VALUE = beg.a(new byte[]{});
	public static final String HOME_VALUE = beg.a(new byte[]{});
	public static final String WORK_VALUE = beg.a(new byte[]{});
	public static final String OFFICE_VALUE = beg.a(new byte[]{});
	public static final String MOBILE_VALUE = beg.a(new byte[]{});
	public static final String FAX_VALUE = beg.a(new byte[]{});
	public static final String HOME_FAX_VALUE = beg.a(new byte[]{});
	public static final String WORK_FAX_VALUE = beg.a(new byte[]{});
	public static final String PAGER_VALUE = beg.a(new byte[]{});
	public static final String CAR_VALUE = beg.a(new byte[]{});
	public static final String ISDN_VALUE = beg.a(new byte[]{});
	public static final String TELEX_VALUE = beg.a(new byte[]{});
	public static final String CALLBACK_VALUE = beg.a(new byte[]{});
	public static final String RADIO_VALUE = beg.a(new byte[]{});
	public static final String COMPANY_VALUE = beg.a(new byte[]{});
	public static final String TTY_TDD_VALUE = beg.a(new byte[]{});
	public static final String ASSISTANT_VALUE = beg.a(new byte[]{});
	public static final String PRIMARY_VALUE = beg.a(new byte[]{});

	private static final PhoneNumberCategory custom = new PhoneNumberCategory(CUSTOM_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory home = new PhoneNumberCategory(HOME_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory work = new PhoneNumberCategory(WORK_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory office = new PhoneNumberCategory(OFFICE_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory mobile = new PhoneNumberCategory(MOBILE_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory fax = new PhoneNumberCategory(FAX_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory workFax = new PhoneNumberCategory(WORK_FAX_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory homeFax = new PhoneNumberCategory(HOME_FAX_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory pager = new PhoneNumberCategory(PAGER_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory car = new PhoneNumberCategory(CAR_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory isdn = new PhoneNumberCategory(ISDN_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory telex = new PhoneNumberCategory(TELEX_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory callback = new PhoneNumberCategory(CALLBACK_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory radio = new PhoneNumberCategory(RADIO_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory company = new PhoneNumberCategory(COMPANY_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory ttyTdd = new PhoneNumberCategory(TTY_TDD_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory assistant = new PhoneNumberCategory(ASSISTANT_VALUE, StringExtensions.Empty);
	private static final PhoneNumberCategory primary = new PhoneNumberCategory(PRIMARY_VALUE, StringExtensions.Empty);

	/** 
	 Представляет категорию пользовательского номера телефона.
	*/
	public static PhoneNumberCategory getCustom()
	{
		return custom;
	}

	/** 
	 Представляет домашние номера телефонов категории.
	*/
	public static PhoneNumberCategory getHome()
	{
		return home;
	}

	/** 
	 Представляет рабочие номера телефонов категории.
	*/
	public static PhoneNumberCategory getWork()
	{
		return work;
	}

	/** 
	 Представляет офисные номера телефонов категории.
	*/
	public static PhoneNumberCategory getOffice()
	{
		return office;
	}

	/** 
	 Представляет мобильные номера телефонов категории.
	*/
	public static PhoneNumberCategory getMobile()
	{
		return mobile;
	}

	/** 
	 Представляет FAX номера телефонов категории.
	*/
	public static PhoneNumberCategory getFax()
	{
		return fax;
	}

	/** 
	 Представляет домашние номера факсов категории.
	*/
	public static PhoneNumberCategory getHomeFax()
	{
		return homeFax;
	}

	/** 
	 Представляет рабочие номера факсов категории.
	*/
	public static PhoneNumberCategory getWorkFax()
	{
		return workFax;
	}

	/** 
	 Представляет номера пейджеров категории.
	*/
	public static PhoneNumberCategory getPager()
	{
		return pager;
	}

	/** 
	 Представляет автомобильные номера телефонов категории.
	*/
	public static PhoneNumberCategory getCar()
	{
		return car;
	}

	/** 
	 Представляет номера ISDN категории.
	*/
	public static PhoneNumberCategory getIsdn()
	{
		return isdn;
	}

	/** 
	 Представляет номера телексов категории.
	*/
	public static PhoneNumberCategory getTelex()
	{
		return telex;
	}

	/** 
	 Представляет номера CallBack категории.
	*/
	public static PhoneNumberCategory getCallback()
	{
		return callback;
	}

	/** 
	 Представляет номера радио категории.
	*/
	public static PhoneNumberCategory getRadio()
	{
		return radio;
	}

	/** 
	 Представляет номера телефонов компании категории.
	*/
	public static PhoneNumberCategory getCompany()
	{
		return company;
	}

	/** 
	 Представляет устройство связи для людей с нарушениями слуха. (TTY / TDD) номеров телефонов категории.
	*/
	public static PhoneNumberCategory getTtyTdd()
	{
		return ttyTdd;
	}

	/** 
	 Represents assistant's phone number category.
	*/
	public static PhoneNumberCategory getAssistant()
	{
		return assistant;
	}

	/** 
	 Представляет главный телефонный номер категории.
	*/
	public static PhoneNumberCategory getPrimary()
	{
		return primary;
	}

	private final String value;
	private final String description;
	private final int hash;
	private final String text;

	PhoneNumberCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		text = !CUSTOM_VALUE.equals(value) ? value : (StringExtensions.isNullOrEmpty(description) ? value : StringExtensions.format(beg.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description}));
		hash = text.hashCode();
	}

	/** 
	 Инициализация нового экземпляра класса PhoneNumberCategory с заданным индивидуальным значением. 
	 Этот конструктор используется, когда PhoneNumberCategory не является одним из наиболее распространенных категорий телефонных номеров.
	 
	 @param description Пользовательское значение для телефонного номера категории.
	*/
	public PhoneNumberCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/** 
	 Получает значение категории номера телефона контакта.
	*/
	public String getValue()
	{
		return value;
	}

	/** 
	 Получает описание категории номера телефона контакта.
	*/
	public String getDescription()
	{
		return description;
	}

	/** 
	 Возвращает строковое представление этого объекта.
	 
	 @return 	 Строковое представление этого объекта.
	*/
	public String toString()
	{
		return text;
	}

	/** 
	 Служит хеш - функцией для определенных типов, пригодны для использования в хеш - таблицах или в качестве ключей.
	 
	 @return 	 Хэш - код PhoneNumberCategory объекта.
	*/
	public int hashCode()
	{
		return hash;
	}

	/** 
	 Определяет, является ли указанный объект таким же экземпляром что и текущий.
	 
	 @param obj объект для сравнения.
	 @return 	<strong>true</strong>, if the specified object is equal to the current.
	*/
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		PhoneNumberCategory other;
		if (((other = (PhoneNumberCategory) ClassComparator.safeCast(obj, PhoneNumberCategory.class)) != null && equals(other)) == true)
		{
			return true;
		}

		return false;
	}

	/** 
	 Проверьте, равно ли заданное значение текущему экземпляру.
	 
	 @param other категория телефонного номера.
	 @return 	<strong>true</strong> if the specified object is equal to the current one.
	*/
	public boolean equals(PhoneNumberCategory other)
	{
		if ((other != null && StringExtensions.equals(toString(), other.toString())) != true)
		{
			return false;
		}

		return true;
	}

	/** 
	 Проверьте, если два экземпляра равны.
	 
	 @param left Левый операнд.
	 @param right Правый операнд.
	 @return 	<strong>true</strong> if the specified object is equal to the current one, <b>false</b> если нет.
	*/
	public static boolean op_Equality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		if ((left == null && right == null) == true)
		{
			return true;
		}

		if ((left != null && right != null) != true)
		{
			return false;
		}

		return left.equals(right);
	}

	/** 
	 Проверьте, если два экземпляра не равны.
	 
	 @param left Левый операнд.
	 @param right Правый операнд.
	 @return <b>true</b>, если <paramref name="left"/> не равно <paramref name="right"/>. В противном случае, <b>false</b>.
	*/
	public static boolean op_Inequality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		return !op_Equality(left, right) == true;
	}
}
