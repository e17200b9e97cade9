package com.solvefen.views;

import com.solvefen.common.ConfigList;

import java.util.Map;

/**
 * Writes a ConfigList as plain text: one "Name: value" line per value, a section's name on its
 * own line and its entries one level deeper.
 */
public class ConfigFormatter_PlainText {

	private static final String INDENT = "  ";

	public void process(ConfigList list, StringBuilder out, int level) {
		int entryLevel = level;
		// An empty name writes no header and keeps entries at the same level, as for the root
		// list.
		if (!list.getName().isEmpty()) {
			indent(out, level).append(list.getName()).append('\n');
			entryLevel++;
		}
		for (Object entry : list.getEntries()) {
			if (entry instanceof ConfigList) {
				process((ConfigList) entry, out, entryLevel);
			} else {
				// Anything that is not a section is taken as a Map.Entry; any other type throws
				// ClassCastException.
				Map.Entry<?, ?> value = (Map.Entry<?, ?>) entry;
				indent(out, entryLevel).append(value.getKey()).append(": ")
						.append(value.getValue()).append('\n');
			}
		}
	}

	private static StringBuilder indent(StringBuilder out, int level) {
		// Two spaces per level, so level 2 gives four spaces.
		for (int i = 0; i < level; i++) {
			out.append(INDENT);
		}
		return out;
	}
}
