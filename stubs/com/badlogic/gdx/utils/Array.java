// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;

public class Array<T> implements Iterable<T> {
	public int size;
	private Object[] items;

	public Array() {
		this(16);
	}

	public Array(int capacity) {
		items = new Object[capacity];
	}

	public void add(T value) {
		if (size == items.length)
			items = Arrays.copyOf(items, size * 2 + 8);
		items[size++] = value;
	}

	public void addAll(T[] values) {
		for (T value : values)
			add(value);
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException(index + " >= " + size);
		return (T) items[index];
	}

	/**
	 * Returns nothing and makes no bounds check of its own, unlike libGDX, which returns the
	 * removed item.
	 */
	public void removeIndex(int index) {
		System.arraycopy(items, index + 1, items, index, --size - index);
		items[size] = null;
	}

	public void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}

	@SuppressWarnings("unchecked")
	public Iterator<T> iterator() {
		return Arrays.asList((T[]) items).subList(0, size).iterator();
	}
}
