package com.aspose.email.internal.calendars;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;

/**
 * Инкапсулирует информацию о сопоставлении между строками и представляет методы  сравнения, сортировки и поиска, поиск и результаты, зависящие от региональных настроек.
 * 
 */
public class CollationComparer
{
    private CultureInfo source;
    private int        localeId;
    private Collator   collator;
    private static HashMap<Integer, Collator> collatorCache = new HashMap<Integer, Collator>();
    private final static Object               cacheLock     = new Object();
    
    private CollationComparer()
    {
    }
    
    public CollationComparer(CultureInfo source)
    {
        this.source = source;
        this.localeId = source.getLcid();
    }
    
    private Collator getCollator()
    {
        if (collator == null) {
            synchronized (cacheLock) {
                collator = collatorCache.get(localeId);
            }
            
            if (collator == null) {
                collator = Collator.getInstance(CultureInfo.toLocale(source));
            }
            
            synchronized (cacheLock) {
                collatorCache.put(localeId, collator);
            }
        }
        
        return collator;
    }
    
    private int compareSubstrings(String string1, int index1, int length1, String string2, int index2, int length2,
                                  long options)
    {
        String string1Compar = string1.substring(index1, index1 + length1);
        String string2Compar = string2.substring(index2, index2 + length2);
        
        // Ordinal options (0x40000000 and 0x10000000) are compared by char value.
        if ((options == 1073741824L)
            || (options == 268435456L)) {
            return compareStrings(string1Compar, string2Compar,
                                  (options == 268435456L));
        }
        
        int strength;
        
        if (((options & 1L) == 1L)
            || ((options & 0x10000000L) == 268435456L)) {
            if (((options & 2L) == 2L)) {
                strength = Collator.PRIMARY;
            }
            else {
                strength = Collator.SECONDARY;
            }
        }
        else {
            strength = Collator.TERTIARY;
        }
        
        int decomposition;
        
        if (((options & 8L) == 8L)
            || ((options & 4L) == 4L)
            || ((options & 0x10L) == 16L)) {
            decomposition = Collator.FULL_DECOMPOSITION;
        }
        else if (((options & 2L) == 2L)) {
            decomposition = Collator.CANONICAL_DECOMPOSITION;
        }
        else {
            decomposition = Collator.NO_DECOMPOSITION;
        }
        
        Collator innerCollator = getCollator();
        innerCollator.setStrength(strength);
        innerCollator.setDecomposition(decomposition);
        
        return innerCollator.compare(string1Compar, string2Compar);
    }
    
    private int compareStrings(String string1, String string2, boolean isIgnoreCase)
    {
        String string1Compar = string1;
        String string2Compar = string2;
        
        if (isIgnoreCase) {
            string1Compar = StringUtil.toUpperWithCulture(string1Compar, CultureInfo.getInvariant());
            string2Compar = StringUtil.toUpperWithCulture(string2Compar, CultureInfo.getInvariant());
        }
        
        int result = 0;
        
        for (int index = 0; index < string1Compar.length()
                            && index < string2Compar.length(); index++) {
            if (string1Compar.charAt(index) != string2Compar.charAt(index)) {
                result = string1Compar.charAt(index) - string2Compar.charAt(index);
                break;
            }
        }
        
        if (result == 0 && string1Compar.length() != string2Compar.length()) {
            if ((string1Compar.length() - string2Compar.length()) > 0) {
                result = 1;
            }
            else {
                result = -1;
            }
        }
        
        return result;
    }
    
    /**
 * Сравнивает две строки и возвращает значение, указывающее, схоже ли они.
 * 
 * @param string1
 *            Первая сравниваемая строка.
 * @param string2
 *            Вторая сравниваемая строка.
 * @return Целое число со знаком, указывающее относительный порядок сравниваемых
 *         строк.
 */
    public int compare(String string1, String string2)
    {
        return compare(string1, string2, 0L);
    }

    /** Whether the two strings compare equal with the given options. */
    public boolean isEqual(String string1, String string2, long options)
    {
        return compare(string1, string2, options) == 0;
    }

    /** Whether text starts with prefix, compared with the given options. */
    public boolean isPrefix(String text, String prefix, long options)
    {
        return startsWith(text, prefix, options);
    }

    /** Whether text ends with suffix, compared with the given options. */
    public boolean isSuffix(String text, String suffix, long options)
    {
        return endsWith(text, suffix, options);
    }

    /** Whether value occurs in text, compared with the given options. */
    public boolean contains(String text, String value, long options)
    {
        return indexOf(text, value, 0, text.length(), options) >= 0;
    }
    
    /**
* Сравнивает две строки с использованием заданных параметров, и возвращает значение, указывающее, одинаковы ли они.
 * 
 * @param string1
 *            Первая сравниваемая строка.
 * @param string2
 *            Вторая сравниваемая строка.
 * @param options
 *            Параметры, используемые при сравнении строк.
 * @return Целое число со знаком, показывающее относительный порядок сравниваемых строк.
 */
    public int compare(String string1, String string2, long options)
    {
        if (((options & 0x7000001fL) != options)) {
            throw new ArgumentException(MessageCatalog.getMessage(""));
        }
        
        if (string1 == null) {
            if (string2 == null) {
                return 0;
            }
            else {
                return -1;
            }
        }
        
        if (string2 == null) {
            return 1;
        }
        
        if (string1.length() == 0 && string2.length() == 0) {
            return 0;
        }
        
        return compareSubstrings(string1, 0, string1.length(), string2, 0,
                                 string2.length(), options);
    }
    
    /**
 * Сравнивает подстроку строки с подстрокой другой строки с использованием заданных параметров и возвращает значение, указывающее, схожи ли они.
 * 
 * @param string1
 *            Первая строка, содержащая подстроку, которую вы хотите сравнить.
 * @param offset1
 *            Начальное целое число, основанное на нуле из определенной подстроки в
 *            string1.
 * @param length1
 *            Целое число, определяющее количество символов из подстроки, которые
 *            вы хотите сравнить с подстрокой в string2.
 * @param string2
 *            Вторая строка, содержащая подстроку, которую вы хотите сравнить.
 * @param offset2
 *            Начальное целое число, основанное на нуле из определенной подстроки в
 *            string2.
 * @param length2
 *            Целое число, определяющее количество символов из подстроки, которые
 *            вы хотите сравнить с подстрокой в string1.
 * @param options
 *            Параметры, используемые при сравнении строк.
 * @return Целое число со знаком, указывающее относительный порядок сравниваемых подстрок.
 */
    public int compare(String string1, int offset1, int length1, String string2, int offset2, int length2,
                       long options)
    {
        if (((options & 0x7000001fL) != options)) {
            throw new ArgumentException(MessageCatalog.getMessage(""));
        }
        
        if (string1 == null) {
            if (string2 == null) {
                return 0;
            }
            else {
                return -1;
            }
        }
        
        if (string2 == null) {
            return 1;
        }
        
        if (((string1.length() == 0 || offset1 == string1.length()) || length1 == 0)
            && ((string2.length() == 0 || offset2 == string2.length()) || length2 == 0)) {
            return 0;
        }
        
        if (offset1 >= 0 && length1 >= 0 && offset2 >= 0 && length2 >= 0) {
            if (offset1 > string1.length()) {
                throw new ArgumentException(MessageCatalog.getMessage(""));
            }
            if (offset2 > string2.length()) {
                throw new ArgumentException(MessageCatalog.getMessage(""));
            }
            if (length1 > string1.length() - offset1) {
                throw new ArgumentException(MessageCatalog.getMessage(""));
            }
            if (length2 > string2.length() - offset2) {
                throw new ArgumentException(MessageCatalog.getMessage(""));
            }
        }
        else {
            throw new ArgumentException(MessageCatalog.getMessage(""));
        }
        
        return compareSubstrings(string1, offset1, length1, string2, offset2, length2, options);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        CollationComparer comparer = (obj instanceof CollationComparer)
                                                                       ? (CollationComparer)obj
                                                                       : null;
        
        if (comparer == null) {
            return false;
        }
        
        return comparer.localeId == localeId;
    }
    
    @Override
    public int hashCode()
    {
        return getLocaleId();
    }
    
    /**
* Создает исполняемый ключ сортировки для данной строки @param string String, для которой сгенерирован ключ сортировки.
 * 
 * @return Исполняемый ключ сортировки.
 */
    public CollationKey getCollationKey(String string, long options)
    {
        int strength;
        
        if (((options & 1L) == 1L)) {
            if (((options & 2L) == 2L)) {
                strength = Collator.PRIMARY;
            }
            
            else {
                strength = Collator.SECONDARY;
            }
        }
        else {
            strength = Collator.TERTIARY;
        }
        
        int decomposition;
        
        if (((options & 8L) == 8L)
            || ((options & 4L) == 4L)
            || ((options & 0x10L) == 16L)) {
            decomposition = Collator.FULL_DECOMPOSITION;
        }
        else if (((options & 2L) == 2L)) {
            decomposition = Collator.CANONICAL_DECOMPOSITION;
        }
        else {
            decomposition = Collator.NO_DECOMPOSITION;
        }
        
        Collator innerCollator = getCollator();
        innerCollator.setStrength(strength);
        innerCollator.setDecomposition(decomposition);
        
        return innerCollator.getCollationKey(string);
    }
    
    /**
* Указывает, начинается ли эта строка с указанной строки.
 * 
 * @param text
 *            Искомый текст.
 * @param prefix
 *            Префикс.
 * @param options
 *            Параметры, используемые при сравнении строк.
 * @return true, если text запускается с префикса;  в противном случае - false.
 */
    public boolean startsWith(String text, String prefix, long options)
    {
        if (text == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));
        }
        
        if (prefix == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));
        }
        
        if ((options & 0x5000001fL) != options) {
            throw new ArgumentException(ExceptionMessages.getMessage(""));
        }
        
        if (text.length() < prefix.length()) {
            return false;
        }
        
        return compare(text, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0;
    }
    
    /**
 * Указывает, заканчивается ли эта строка с указанной строкой.
 * 
 * @param text
 *            Искомый текст.
 * @param suffix
 *            Суффикс.
 * @param options
 *            Параметры, используемые при сравнении строк.
 * @return true, если text заканчивается на суффикс;  в противном случае - false.
 */
    public boolean endsWith(String text, String suffix, long options)
    {
        if (text == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));
        }
        
        if (suffix == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));
        }
        
        if ((options & 0x5000001fL) != options) {
            throw new ArgumentException(ExceptionMessages.getMessage(""));
        }
        
        if (text.length() < suffix.length()) {
            return false;
        }
        
        return compare(text, text.length() - suffix.length(), suffix.length(), suffix, 0, suffix.length(), options) == 0;
    }
    
    /**
 * Использует установленные по умолчанию значения, чтобы сообщить индекс первого вхождения строки value в данной строке.
 * 
 * @param text
 *            Искомый текст.
 * @param value
 *            Искомая подстрока.
 * @return Индекс с нуля позиции value, если строка найдена, в противном случае -1.
 */
    public int indexOf(String text, String value)
    {
        return indexOf(text, value, 0, text.length(), 0L);
    }
    
    /**
 * Использует установленные по умолчанию значения, чтобы сообщить индекс первого вхождения строковой подстроки в данной строке. Поиск начинается с указанной символьной позиции заданной строки.
 * 
 * @param text
 *            Искомый текст.
 * @param value
 *            Искомая подстрока.
 * @param startIndex
 *            Начальный индекс поиска.
 * @param count
 *            Количество символов для поиска.
 * @return Индекс с нуля позиции value, если строка найдена, в противном случае -1.
 */
    public int indexOf(String text, String value, int startIndex, int count)
    {
        return indexOf(text, value, startIndex, count, 0L);
    }
    
    /**
 * Сообщает индекс первого вхождения строки в данной строке с использованием указанных параметров сравнения. Поиск начинается с указанного символьного указателя диапазона заданной строки.
 * 
 * @param text
 *            Искомый текст.
 * @param value
 *            Искомая подстрока.
 * @param startIndex
 *            Начальный индекс поиска.
 * @param count
 *            Количество символов для поиска.
 * @param options
 *            Параметры, используемые при сравнении строк при выполнении поиска.
 * @return Индекс с нуля позиции value, если строка найдена, в противном случае -1.
 */
    public int indexOf(String text, String value, int startIndex, int count, long options)
    {
        if (text == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));
        }
        
        if (value == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));
        }
        
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.getMessage(""));
        }
        
        if (count < 0 || (text.length() - startIndex < count)) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.getMessage(""));
        }
        
        if ((options & 0x5000001fL) != options) {
            throw new ArgumentException(ExceptionMessages.getMessage(""));
        }
        
        if (value.length() == 0) {
            return startIndex;
        }
        
        if (count == 0) {
            return -1;
        }
        
        if (text.length() != value.length()) {
            for (int index = startIndex; index < startIndex + count; index++) {
                int valueLength1 = value.length();
                if (compare(StringUtil.substring(text, index,
                                                 Math.min(valueLength1,
                                                          text.length() - index)),
                            value, options) == 0) {
                    if (index >= startIndex && (index + valueLength1) <= (count + startIndex)) {
                        return index;
                    }
                }
            }
        }
        else {
            if (compare(text, startIndex, count, value, 0, value.length(),
                        options) == 0) {
                return startIndex;
            }
        }
        
        return -1;
    }
    
    /**
 * Сообщает индекс последнего вхождения строки в данной строке с использованием указанных параметров сравнения. Поиск начинается с указанного символьного указателя диапазона заданной строки.
 * 
 * @param text
 *            Искомый текст.
 * @param value
 *            Искомая подстрока.
 * @param startIndex
 *            Начальный индекс поиска.
 * @param count
 *            Количество символов для поиска.
 * @return Индекс с нуля позиции value, если строка найдена, в противном случае -1.
 */
    public int lastIndexOf(String text, String value, int startIndex, int count)
    {
        return lastIndexOf(text, value, startIndex, count, 0L);
    }
    
    /**
 * Сообщает индекс последнего вхождения строки в данной строке с использованием указанных параметров сравнения. Поиск начинается с указанного символьного указателя диапазона заданной строки.
 * 
 * @param line
 *            Искомый текст.
 * @param value
 *            Искомая подстрока.
 * @param startIndex
 *            Начальный индекс поиска.
 * @param count
 *            Количество символов для поиска.
 * @param options
 *            Параметры, используемые при сравнении строк при выполнении поиска.
 * @return Индекс с нуля позиции value, если строка найдена, в противном случае -1.
 */
    public int lastIndexOf(String line, String value, int startIndex, int count, long options)
    {
        if (line == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));
        }
        
        if (value == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));
        }
        
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.getMessage(""));
        }
        
        if (count < 0 || (startIndex - count < -1)) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.getMessage(""));
        }
        
        if ((options & 0x5000001fL) != options) {
            throw new ArgumentException(ExceptionMessages.getMessage(""));
        }
        
        if (count == 0) {
            return -1;
        }
        
        int valueLength0 = value.length();
        
        if (valueLength0 == 0) {
            return startIndex;
        }
        
        if (line.length() != value.length()) {
            for (int index = startIndex; index > startIndex - count; index--) {
                int valueLength1 = value.length();
                if (compare(StringUtil.substring(line, index,
                                                 Math.min(valueLength1,
                                                          line.length() - index)),
                            value, options) == 0) {
                    if ((index <= startIndex) && (index >= startIndex - count)
                        && ((index + valueLength1 - 1) <= startIndex) && (valueLength0 <= count)) {
                        return index;
                    }
                }
            }
        }
        else {
            if (compare(line, value, options) == 0) {
                return 0;
            }
        }
        
        return -1;
    }
    
    @Override
    public String toString()
    {
        return MessageCatalog.getMessage("") + localeId;
    }
    
    public int getLocaleId()
    {
        return localeId;
    }

}
