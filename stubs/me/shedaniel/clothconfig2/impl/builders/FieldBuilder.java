// Stand-in for Cloth Config's field builders, one for every field kind.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class FieldBuilder<T> {
	private final class_2561 name;
	private final T value;
	private final Function<String, T> parser;
	private Double min;
	private Double max;
	private class_2561[] tooltip = {};
	private Consumer<T> saveConsumer = value -> {
	};

	public FieldBuilder(class_2561 name, T value, Function<String, T> parser) {
		this.name = name;
		this.value = value;
		this.parser = parser;
	}

	// The default is what Cloth's reset button gives back, which the console lacks.
	public FieldBuilder<T> setDefaultValue(T defaultValue) {
		return this;
	}

	/**
	 * Cloth Config has setMin only on numeric builders; here every kind has it, and a value that
	 * is not a Number fails the cast.
	 */
	public FieldBuilder<T> setMin(T min) {
		this.min = ((Number) min).doubleValue();
		return this;
	}

	public FieldBuilder<T> setMax(T max) {
		this.max = ((Number) max).doubleValue();
		return this;
	}

	public FieldBuilder<T> setTooltip(class_2561... tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public AbstractConfigListEntry<T> build() {
		return new AbstractConfigListEntry<>(name, value, parser, min, max, tooltip, saveConsumer);
	}
}
