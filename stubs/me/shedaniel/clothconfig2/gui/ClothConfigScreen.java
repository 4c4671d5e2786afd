// Stand-in for Cloth Config's screen: lists its categories and entries; `set KEY VALUE` edits an
// entry, `save` hands each value to its save consumer, runs the saving runnable and goes back.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
	private final class_437 parent;
	private final List<ConfigCategory> categories;
	private final Runnable savingRunnable;

	public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
		super(title);
		this.parent = parent;
		this.categories = categories;
		this.savingRunnable = savingRunnable;
	}

	@Override
	public List<String> describe() {
		List<String> lines = new ArrayList<>(super.describe());
		for (ConfigCategory category : categories) {
			lines.add("[" + category.name.getString() + "]");
			category.entries.forEach(entry -> lines.add("  " + entry.describe()));
		}
		return lines;
	}

	@Override
	public boolean command(String[] words) {
		if (words[0].equals("save")) {
			categories.forEach(category -> category.entries.forEach(AbstractConfigListEntry::save));
			savingRunnable.run();
			method_25419();
			return true;
		}
		if (!words[0].equals("set")) {
			return false;
		}
		// The first entry in category order whose key matches takes the edit.
		for (ConfigCategory category : categories) {
			for (AbstractConfigListEntry<?> entry : category.entries) {
				if (entry.key().equals(words[1])) {
					String refusal = entry.edit(words[2]);
					class_310.method_1551().print("%s", refusal != null ? refusal : entry.describe());
					return true;
				}
			}
		}
		class_310.method_1551().print("no entry %s", words[1]);
		return true;
	}

	/**
	 * Goes back to the parent at once, even with unsaved edits, where Cloth Config first asks
	 * whether to quit without saving.
	 */
	@Override
	public void method_25419() {
		class_310.method_1551().method_1507(parent);
	}
}
