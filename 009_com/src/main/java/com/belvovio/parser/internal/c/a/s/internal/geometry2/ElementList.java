package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList;

/**
 * Список элементов (треугольников).
 */
final class ElementList {

	/**
	 * Элементы.
	 */
	private IGenericList<Triangle2> elements = new IGenericList<Triangle2>();

	/**
	 * Количество элементов.
	 */
	public final int getCount() {
		return this.elements.size();
		}

	/**
	 * Получить элемент (треугольник) по индексу.
	 *
	 * @param index Индекс.
	 * @return Треугольник.
	 */
	public final Triangle2 getElement(int index) {
		// The index must be within 0 to getCount() - 1.
		return this.elements.get_Item(index);
		}

	/**
	 * Initialize a new instance of ElementList.
	 */
	public ElementList() {
		}

	/**
	 * Добавить элемент (треугольник).
	 *
	 * @param element Элемент.
	 */
	public final void addElement(Triangle2 element) {
		// Keeps insertion order. Nulls and duplicates are not rejected.
		this.elements.addItem(element);
		}
}
