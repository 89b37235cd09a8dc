package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

/**
 * Предоставляет API фильтрации массива целых чисел
 */
public interface IntArrayFilter {
	/**
	 * Фильтры массив целых чисел в данной области
	 *
	 * @param src Входной массив
	 * @param offset Смещение в массиве
	 * @param length Количество обрабатываемых элементов
	 * @param value Значение фильтра
	 * @return Результирующий массив
	 */
	int[] filter(int[] src, int offset, int length, int value);
}
