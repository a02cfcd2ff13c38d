/*
 * Previews the block-breaking particle for a chosen block id, metadata and side, held in fields
 * that the controls write and spawnParticle reads. getEntryButtons appends a block id field, a
 * metadata field and a side selector below the generic entry's buttons, each 21 pixels below the
 * previous one. Each control writes its field back when its value changes.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.particle;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.particle.ParticleBlockBreaking;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.gui.modelviewer.elements.ListSelectorButtonElement;
import net.minecraft.client.gui.modelviewer.elements.TextCycleElement;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Item;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class ParticleEntryBlock extends ParticleEntryGeneric {
	/**
	 * Block id and metadata used for the next spawned particle; onOpen resets only blockId.
	 */
	protected int blockId, meta;
	private Side side = Side.BOTTOM;
	
	public ParticleEntryBlock() {
		super("block");
	}
	
	@Override
	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen) {
		// The generic list must be non-empty, since the first new control is placed 21 pixels
		// below its last button.
		List<ButtonElement> buttonList = super.getEntryButtons(mc, parentScreen);
		
		TextCycleElement<Integer> blockIdCycle = new TextCycleElement<Integer>(
			parentScreen, mc.font,
			-120, buttonList.get(buttonList.size() - 1).getY() + 21, 120, 20, blockId) {
			@Override
			public Integer cycleElement(Integer current, int offset) {
				return ScreenModelViewer.cycleBlockId(current, offset);
			}
			
			@Override
			public Integer getElementFromString(String s) {
				// Typed ids are clamped to 0..Item.itemsList.length; text that does not parse
				// keeps the current blockId.
				try {
					int id = Integer.parseInt(s);
					return MathHelper.clamp(id, 0, Item.itemsList.length);
				}
				catch (Exception e) {
					return ParticleEntryBlock.this.blockId;
				}
			}
			
			@Override
			public String getNameFromElement(Integer element) {
				return String.valueOf(element);
			}
		};
		blockIdCycle.textField.setPrefaceText("ID: ");
		blockIdCycle.textField.setPlaceholder("Block ID");
		blockIdCycle.setOnValueChanged(() -> blockId = blockIdCycle.getCurrentElement());
		buttonList.add(blockIdCycle);
		
		TextCycleElement<Integer> metaCycle = new TextCycleElement<Integer>(
			parentScreen, mc.font,
			-120, blockIdCycle.getY() + 21, 120, 20, meta) {
			@Override
			public Integer cycleElement(Integer current, int offset) {
				// Masking with 16383 wraps both ways: 16383 + 1 becomes 0 and 0 - 1 becomes 16383.
				return (current + offset) & 16383;
			}
			
			@Override
			public Integer getElementFromString(String s) {
				try {
					int id = Integer.parseInt(s);
					// Typed values use the same 0..16383 range as cycling; unparseable text keeps
					// the current meta.
					return MathHelper.clamp(id, 0, 16383);
				}
				catch (Exception e) {
					return ParticleEntryBlock.this.meta;
				}
			}
			
			@Override
			public String getNameFromElement(Integer element) {
				return String.valueOf(element);
			}
		};
		metaCycle.textField.setPrefaceText("Meta: ");
		metaCycle.textField.setPlaceholder("Meta");
		metaCycle.setOnValueChanged(() -> meta = metaCycle.getCurrentElement());
		buttonList.add(metaCycle);
		
		// Offers every entry of Side.sides, starting at the stored side and labelled by enum name.
		ListSelectorButtonElement<Side> sideButton = new ListSelectorButtonElement<Side>(-1, -120, metaCycle.getY() + 21, 120, 20, I18n.getInstance().translateKey("model.category.particle.block.side"), Arrays.asList(Side.sides), side) {
			@Override
			public String getNameFromElement(Side element) {
				return element.name();
			}
		};
		sideButton.setOnValueChanged(() -> side = sideButton.getCurrentElement());
		buttonList.add(sideButton);
		
		return buttonList;
	}
	
	@Override
	public void spawnParticle(Minecraft mc, World world, double x, double y, double z) {
		// Id, side and metadata are read at spawn time, so control changes apply from the next
		// particle on; motion comes from the inherited motion fields.
		mc.particleEngine.add(new ParticleBlockBreaking(world, x, y, z, motionX, motionY, motionZ, Blocks.getBlock(blockId), side, meta));
	}
	
	@Override
	public void onOpen() {
		// Meta and side keep their values across reopenings; only the block id returns to 1.
		blockId = 1;
	}
}
