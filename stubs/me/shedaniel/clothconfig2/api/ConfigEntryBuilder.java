// Stand-in for Cloth Config's ConfigEntryBuilder: the field kinds the mod uses.
package me.shedaniel.clothconfig2.api;

import java.util.Arrays;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
	public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
		return new FieldBuilder<>(name, value, Boolean::valueOf);
	}

	/**
	 * Cloth Config cycles the constants on click; here typed text picks one by name, ignoring
	 * case, and throws when none matches.
	 */
	public <T extends Enum<T>> FieldBuilder<T> startEnumSelector(class_2561 name, Class<T> type, T value) {
		return new FieldBuilder<>(name, value, text -> Arrays.stream(type.getEnumConstants())
			.filter(constant -> constant.name().equalsIgnoreCase(text)).findFirst().orElseThrow());
	}

	public FieldBuilder<Double> startDoubleField(class_2561 name, double value) {
		return new FieldBuilder<>(name, value, Double::valueOf);
	}

	public FieldBuilder<Float> startFloatField(class_2561 name, float value) {
		return new FieldBuilder<>(name, value, Float::valueOf);
	}
}
