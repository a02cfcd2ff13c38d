/*
 * Previews the item-breaking particle for one item id, chosen through a single text-and-cycle
 * control that stores into itemID. spawnParticle uses itemID as an index into Item.itemsList.
 * Cycling visits only filled slots in the id range after the block ids.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.particle.ParticleItemBreaking;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.modelviewer.elements.TextCycleElement;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Item;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public class ParticleEntryItem extends ParticleEntry {
	protected int itemID;
	
	@Override
	public String getParticleName(I18n translator) {
		// Returned untranslated, so it sorts and displays as the literal text.
		return "item";
	}
	
	@Override
	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen) {
		// Placed at entry-relative (-120, 0); the category shifts it onto the screen.
		TextCycleElement<Integer> itemIdCycle = new TextCycleElement<Integer>(
			parentScreen, mc.font,
			-120, 0, 120, 20, itemID) {
			
			@Override
			public Integer cycleElement(Integer itemId, int offset) {
				return ParticleEntryItem.this.cycleItemId(itemId, offset);
			}
			
			@Override
			public Integer getElementFromString(String s) {
				try {
					int id = Integer.parseInt(s);
					// Typed ids are clamped to valid indices of Item.itemsList; unparseable text
					// keeps the current id.
					return MathHelper.clamp(id, 0, Item.itemsList.length - 1);
				}
				catch (Exception e) {
					return ParticleEntryItem.this.itemID;
				}
			}
			
			@Override
			public String getNameFromElement(Integer element) {
				return String.valueOf(element);
			}
		};
		itemIdCycle.textField.setPrefaceText("ID: ");
		itemIdCycle.textField.setPlaceholder("Item ID");
		itemIdCycle.setOnValueChanged(() -> itemID = itemIdCycle.getCurrentElement());
		
		return new ArrayList<ButtonElement>() {{
			add(itemIdCycle);
		}};
	}
	
	@Override
	public void spawnParticle(Minecraft mc, World world, double x, double y, double z) {
		mc.particleEngine.add(new ParticleItemBreaking(world, x, y, z, Item.itemsList[itemID]));
	}
	
	@Override
	public void onOpen() {
		// Each opening starts at id 16384 rather than keeping the previous choice.
		itemID = 16384;
	}
	
	@Override
	public void onClose() {
	
	}
	
	// Steps through the item id range that follows the block ids, skipping empty slots
	private int cycleItemId(int itemId, int offset) {
		// With B block slots and N item slots, ids B..B+N-1 map to indices 0..N-1.
		int numItems = Item.itemsList.length - Blocks.blocksList.length;
		int itemIndex = MathHelper.clamp(itemId - Blocks.blocksList.length, 0, numItems);
		// Adding numItems keeps a negative offset in range: index 0 with offset -1 gives (0 + N -
		// 1) % N = N - 1, the last slot.
		int id = (itemIndex + numItems + offset) % numItems;
		// Empty slots are skipped in the direction of the offset, wrapping around, so at least one
		// slot past the block range must hold an item.
		while (Item.itemsList[id + Blocks.blocksList.length] == null) {
			id = (id + (int) Math.signum(offset) + numItems) % numItems;
		}
		// Converts the index back to an item id.
		return id + Blocks.blocksList.length;
	}
	
}
