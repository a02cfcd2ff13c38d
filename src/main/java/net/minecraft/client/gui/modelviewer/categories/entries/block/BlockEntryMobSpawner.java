/*
 * Offers every concrete Mob class registered in the entity dispatcher, sorted, on a list button
 * below the category's fields. The chosen id is kept in mobId and written into the spawner tile
 * entity at the display block position when the entry opens and whenever the selection changes.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.block;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.modelviewer.elements.ListSelectorButtonElement;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.DisplayChunk;

/**
 * Mob spawner with a button that picks the mob it holds.
 */
public class BlockEntryMobSpawner extends BlockEntry {
	private NamespaceID mobId;

	public BlockEntryMobSpawner() {
		super(Blocks.MOBSPAWNER);
	}

	/**
	 * Abstract classes and non-mob entities are left out; ids sort by their natural order.
	 */
	private static List<NamespaceID> getMobIds() {
		List<NamespaceID> ids = new ArrayList<>();
		for (Class<? extends Entity> clazz : EntityDispatcher.classToIdMap.keySet()) {
			if (Mob.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers())) {
				ids.add(EntityDispatcher.classToIdMap.get(clazz));
			}
		}
		Collections.sort(ids);
		return ids;
	}

	private void applyMob(World world) {
		// Nothing to write before a mob is chosen or without a world.
		if (this.mobId == null || world == null) {
			return;
		}
		// Writes only when the block at the display position holds a spawner tile entity.
		if (world.getTileEntity(DisplayChunk.displayBlockPosX, DisplayChunk.displayBlockPosY, DisplayChunk.displayBlockPosZ) instanceof TileEntityMobSpawner) {
			TileEntityMobSpawner spawner = (TileEntityMobSpawner) world.getTileEntity(DisplayChunk.displayBlockPosX, DisplayChunk.displayBlockPosY, DisplayChunk.displayBlockPosZ);
			spawner.setMobId(this.mobId.toString());
		}
	}

	@Override
	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen, World world, int meta) {
		List<NamespaceID> ids = getMobIds();
		if (ids.isEmpty()) {
			return null;
		}
		// Keeps the earlier choice while it is still registered, otherwise falls back to the first
		// id.
		if (this.mobId == null || !ids.contains(this.mobId)) {
			this.mobId = ids.get(0);
		}
		ListSelectorButtonElement<NamespaceID> mobButton = new ListSelectorButtonElement<NamespaceID>(-1, -120, 0, 120, 20, "Mob", ids, this.mobId) {
			@Override
			public String getNameFromElement(NamespaceID element) {
				return element.value();
			}
		};
		mobButton.setOnValueChanged(() -> {
			this.mobId = mobButton.getCurrentElement();
			// Uses the world current at the time of the change, not the world given when the
			// buttons were built.
			applyMob(mc.currentWorld);
		});
		List<ButtonElement> buttons = new ArrayList<>();
		buttons.add(mobButton);
		return buttons;
	}

	@Override
	public void onOpen(World world, int meta) {
		applyMob(world);
	}
}
