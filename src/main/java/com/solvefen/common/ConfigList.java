package com.solvefen.common;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered list whose entries are each a name with a text value (a Map.Entry) or a nested
 * ConfigList (a section).
 */
public class ConfigList {

	private final String name;
	/**
	 * Values and sections share one list, which keeps their order; getEntries hands out this list
	 * itself.
	 */
	private final List<Object> entries = new ArrayList<>();

	public ConfigList(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Object> getEntries() {
		return entries;
	}

	public void add(String name, String value) {
		// A value cannot be changed after it is added; only a new entry can be added.
		entries.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
	}

	public void add(ConfigList section) {
		entries.add(section);
	}
}
