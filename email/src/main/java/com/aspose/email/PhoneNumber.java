package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.types.ClassComparator;

/** 
 Представляет отдельный номер телефона контакта и его тип.
*/
public class PhoneNumber implements Comparable
{
	/** 
	 Получает предпочтительный номер телефона контакта.
	*/
	public boolean getPrefered()
	{
		return prefered;
	}

	/** 
	 Задает, является ли номер предпочтительным.
	*/
	public void setPrefered(boolean value)
	{
		prefered = value;
	}

	private boolean prefered;
	/** 
	 Gets the type of phones contact.
	*/
	public PhoneNumberCategory getCategory()
	{
		return category;
	}

	/** 
	 Устанавливает тип контактного телефона.
	*/
	public void setCategory(PhoneNumberCategory value)
	{
		category = value;
	}

	private PhoneNumberCategory category;
	/** 
	 Получает или задает номер телефона контакта.
	*/
	public String getNumber()
	{
		return number;
	}

	public void setNumber(String value)
	{
		number = value;
	}

	private String number;

	/** 
	 Возвращает строковое представление номера телефона контакта.
	 
	 @return Строковое представление текущего номера телефона контакта.
	*/
	public String toString()
	{
		return StringExtensions.format(beg.a(new byte[]{}), new Object[]{getCategory(), getNumber()});
	}

	/** 
	 Возвращает хэш - код объекта PhoneNumber.
	*/
	public int hashCode()
	{
		if (getNumber() == null)
		{
			return 0;
		}
		return getNumber().hashCode();
	}
	
	/** 
	 Возвращает хэш - код объекта PhoneNumber.
	 
	 @param p Объект PhoneNumber для которого необходимо вернуть код. Объект не может быть нулевым.
	*/
	public int hashCode(PhoneNumber p)
	{
		if (p == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (!ClassComparator.isAssignable(p, PhoneNumber.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}

		return p.hashCode();
	}

	/** 
	 Методы определения равенства двух номеров телефонов.
	 
	 @param obj объект правого операнда в уравнении.
	 @return 	 Возвращает<b> True</b>, если строковые представления обоих объектов PhoneNumber совпадают.
	 Возвращает <b>False</b>, если <b>obj</b> равен null или представления различаются.
	*/
	public boolean equals(PhoneNumber obj)
	{
		if (obj == null)
		{
			return false;
		}
		return StringExtensions.equals(toString(), obj.toString());
	}
	
	/** 
	 Методы определения равенства двух номеров телефонов.
	 
	 @param obj объект правого операнда в уравнении.
	 @return 	 Возвращает<b> True</b>, если строковые представления обоих объектов PhoneNumber совпадают.
	 Возвращает <b>False</b>, если <b>obj</b> равен null. Если <b>obj</b> не PhoneNumber, выбрасывается исключение.
	*/
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!ClassComparator.isAssignable(obj, PhoneNumber.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		return equals((PhoneNumber) obj);
	}
	
	/** 
	 Сравниваем два номера телефонов <strong>p1</strong> и <strong>p2.</strong>
	 
	 @param p1 
	 @param p2 
	 @return 	 Возвращает<b> True</b>, если оба <strong>p1</strong> и <strong>p2</strong> равны null или равны друг другу.
	 Возвращает <b>False</b>, если объекты не равны друг другу.
	*/	
	public boolean equals(PhoneNumber p1, PhoneNumber p2)
	{
		if (p1 == null && p2 == null)
		{
			return true;
		}
		if (p1 != null && p2 != null)
		{
			if (!ClassComparator.isAssignable(p1, PhoneNumber.class))
			{
				throw new AsposeArgumentException("Parameter is not compatible");
			}
			return p1.equals(p2);
		}
		return false;
	}
	
	/** 
	 Сравниваем два номера телефона <strong>p1</strong> и <strong>p2.</strong>
	 
	 @param p1
	 @param p2 
	 @return 	<strong>true</strong>Если <strong>p1</strong> and <strong>p2</strong> имеют идентичные номера телефона;, false в обратном случае.
	*/
	public static boolean op_Equality(PhoneNumber p1, PhoneNumber p2)
	{
		if (p1 == null && p2 == null)
		{
			return true;
		}
		if (p1 != null && p2 != null)
		{
			return p1.equals(p2);
		}
		return false;
	}
	
	/** 
	 Сравниваем два номера телефона <strong>p1</strong> и <strong>p2.</strong>
	 
	 @param p1 
	 @param p2 
	 @return <b>True</b>если <strong>p1</strong> и <strong>p2</strong> имеют разный номер телефона; в противном случае - false.
	*/
	public static boolean op_Inequality(PhoneNumber p1, PhoneNumber p2)
	{
		if (op_Equality(p1, p2) != true)
		{
			return true;
		}
		return false;
	}

	 /** 
	 The method should compare the current PhoneNumber instance with another object of the same type.
	 
	 @param obj The second object to compare. 
	 @return 	 The 32-bit signed integer that represents the result of comparison.
	*/
	public int compareTo(PhoneNumber obj)
	{
		if (obj == null)
		{
			return 1;
		}
		return StringExtensions.compare(getNumber(), obj.getNumber(), StringComparison.InvariantCultureIgnoreCase);
	}
		
	/** 
	 The method should compare the current PhoneNumber instance with another object of the same type.
	 
	 @param obj The second object to compare. 
	 @return 	 The 32-bit signed integer that represents the result of comparison.
	*/
	public int compareTo(Object obj)
	{
		return compareTo((PhoneNumber)obj);
	}
}
