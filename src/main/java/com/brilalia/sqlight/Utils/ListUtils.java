package com.brilalia.sqlight.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

	/**
	 * Splits list into consecutive sublists of at most n items, in order. An empty list gives no
	 * sublists.
	 */
	public static <T> List<List<T>> chopped(List<T> list, int n) {
		List<List<T>> parts = new ArrayList<>();
		for (int i = 0; i < list.size(); i += n) {
			parts.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + n))));
		}
		return parts;
	}
}
