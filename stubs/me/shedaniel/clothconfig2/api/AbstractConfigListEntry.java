// Stand-in for Cloth Config's config entry: a labelled value that takes edits within its min and
// max, and hands the value to its save consumer on save.
package me.shedaniel.clothconfig2.api;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
	private final class_2561 name;
	private T value;
	private final Function<String, T> parser;
	private final Double min;
	private final Double max;
	private final class_2561[] tooltip;
	private final Consumer<T> saveConsumer;

	public AbstractConfigListEntry(class_2561 name, T value, Function<String, T> parser, Double min, Double max,
		class_2561[] tooltip, Consumer<T> saveConsumer) {
		this.name = name;
		this.value = value;
		this.parser = parser;
		this.min = min;
		this.max = max;
		this.tooltip = tooltip;
		this.saveConsumer = saveConsumer;
	}

	/**
	 * The KEY typed for an entry is the last part of its label's translation key.
	 */
	public String key() {
		return name.getKey().substring(name.getKey().lastIndexOf('.') + 1);
	}

	/**
	 * Returns why the text is refused, or null when the value took it.
	 */
	public String edit(String text) {
		T parsed = parser.apply(text);
		if (min != null && ((Number) parsed).doubleValue() < min || max != null && ((Number) parsed).doubleValue() > max) {
			return "refused: " + text + " is outside " + min + ".." + max;
		}
		value = parsed;
		return null;
	}

	public void save() {
		saveConsumer.accept(value);
	}

	public String describe() {
		String tip = Arrays.stream(tooltip).map(class_2561::getString).collect(Collectors.joining(" "));
		return name.getString() + " [" + key() + "]: " + value + (tip.isEmpty() ? "" : " (" + tip + ")");
	}
}
