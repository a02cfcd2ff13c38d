/*
 * Shows one block at a time in the model viewer by writing its id, metadata and position into the
 * static fields of DisplayChunk and placing it one block above the player. setDisplayBlock is the
 * single place that changes that state: it runs the old block's removal hooks, writes the new
 * values, runs the placement hooks and asks the viewer to reinitialise. The ID and meta text
 * fields rebuilt in addContextButtons and the open, close and render paths all funnel through it.
 * queueBulkRender builds one BlockRenderInfo per block state, and setupRender later loads each one
 * through setDisplayBlock before its image is taken.
 */
package net.minecraft.client.gui.modelviewer.categories;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.gui.modelviewer.categories.entries.block.BlockEntry;
import net.minecraft.client.gui.modelviewer.categories.entries.block.BlockEntryBasic;
import net.minecraft.client.gui.modelviewer.categories.entries.block.BlockEntryJar;
import net.minecraft.client.gui.modelviewer.categories.entries.block.BlockEntryMobSpawner;
import net.minecraft.client.gui.modelviewer.categories.entries.block.BlockEntrySign;
import net.minecraft.client.gui.modelviewer.elements.TextCycleElement;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelCrossedSquares;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicButton;
import net.minecraft.core.block.BlockLogicChest;
import net.minecraft.core.block.BlockLogicCropsPumpkin;
import net.minecraft.core.block.BlockLogicCropsWheat;
import net.minecraft.core.block.BlockLogicFlowerStackable;
import net.minecraft.core.block.BlockLogicFullyRotatable;
import net.minecraft.core.block.BlockLogicLadder;
import net.minecraft.core.block.BlockLogicLever;
import net.minecraft.core.block.BlockLogicPortal;
import net.minecraft.core.block.BlockLogicRotatable;
import net.minecraft.core.block.BlockLogicVeryRotatable;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.IPainted;
import net.minecraft.core.block.piston.BlockLogicPistonBase;
import net.minecraft.core.block.piston.BlockLogicPistonHead;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.chunk.DisplayChunk;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"DataFlowIssue", "unchecked"})
public class ViewerCategoryBlock extends ModelViewerCategory<ViewerCategoryBlock.BlockRenderInfo> {
	// Holds one entry per registered block, filled once by the constructor; lookups go by the
	// Block instance currently shown.
	public HashMap<Block<?>, BlockEntry> entryHashMap = new HashMap<>();

	public TextCycleElement<Integer> blockIdTextField;
	public TextCycleElement<Integer> blockMetaTextField;

	public ViewerCategoryBlock(ScreenModelViewer modelViewer) {
		super(modelViewer);
		createEntries();
	}

	// The basic entries go in first, so the sign, spawner and jar entries put afterwards replace
	// them, because HashMap.put overwrites an existing key.
	public void createEntries() {
		for (Block<?> block : Blocks.blocksList) {
			if (block != null) {
				entryHashMap.put(block, new BlockEntryBasic(block));
			}
		}
		entryHashMap.put(Blocks.SIGN_WALL_PLANKS_OAK, new BlockEntrySign(Blocks.SIGN_WALL_PLANKS_OAK));
		entryHashMap.put(Blocks.SIGN_POST_PLANKS_OAK, new BlockEntrySign(Blocks.SIGN_POST_PLANKS_OAK));
		entryHashMap.put(Blocks.MOBSPAWNER, new BlockEntryMobSpawner());
		entryHashMap.put(Blocks.JAR_GLASS, new BlockEntryJar());
	}

	@Override
	public String getCategoryNameKey() {
		return "model.category.block.name";
	}

	@Override
	public String getCurrentDisplayInfo(I18n translator) {
		Block<?> displayBlock = Blocks.getBlock(DisplayChunk.displayBlockId);
		String name = "None";
		if (displayBlock != null) {
			name = I18n.getInstance().translateKey(displayBlock.getKey() + ".name");
			// The name comes from the pick-block drop when there is one, and falls back to the
			// translated key when the result is null or empty.
			ItemStack[] nameStack = displayBlock.getBreakResult(mc.currentWorld, EnumDropCause.PICK_BLOCK, DisplayChunk.displayBlockPosX, DisplayChunk.displayBlockPosY, DisplayChunk.displayBlockPosZ, DisplayChunk.displayBlockMeta, DisplayChunk.displayTileEntity);
			if (nameStack != null && nameStack.length > 0) {
				name = nameStack[0].getDisplayName();
			}
		}
		return translator.translateKeyAndFormat("model.category.block.info", name);
	}

	@Override
	public void addContextButtons(List<ButtonElement> buttonList) {
		// The caller must pass a non-empty list, since the new fields are stacked 21 pixels below
		// its last button.
		ButtonElement lastButton = buttonList.get(buttonList.size() - 1);

		// Previous and next are disabled because cycleCategoryEntry does nothing here; blocks are
		// chosen through the ID field.
		modelViewer.buttonNextEntry.enabled = false;
		modelViewer.buttonPrevEntry.enabled = false;
		// Block ID selector
		boolean wasFocused = false;
		// The fields are rebuilt on every call, so the old field's focus is carried over to the
		// new one.
		if (blockIdTextField != null) {
			wasFocused = blockIdTextField.textField.isFocused;
		}
		blockIdTextField = new TextCycleElement<Integer>(modelViewer, mc.font, modelViewer.width - 120, lastButton.yPosition + 21, 120, 20, DisplayChunk.displayBlockId) {
			@Override
			public Integer cycleElement(Integer current, int offset) {
				return ScreenModelViewer.cycleBlockId(current, offset);
			}

			@Override
			public Integer getElementFromString(String s) {
				try {
					// Input that does not parse, or an id whose slot holds no block, yields the
					// current display id, so the shown block stays the same.
					int id = MathHelper.clamp(Integer.parseInt(s), 0, Blocks.blocksList.length);
					if (Blocks.getBlock(id) != null) {
						return id;
					}
				} catch (Exception ignored) {
				}
				return DisplayChunk.displayBlockId;
			}

			@Override
			public String getNameFromElement(Integer element) {
				return String.valueOf(element);
			}
		};
		blockIdTextField.textField.setFocused(wasFocused);
		blockIdTextField.textField.setPrefaceText("ID: ");
		blockIdTextField.textField.setPlaceholder("Block ID");
		// Picking a new id always resets the metadata to 0.
		blockIdTextField.setOnValueChanged(() -> setDisplayBlock(blockIdTextField.getCurrentElement(), 0));
		buttonList.add(blockIdTextField);
		// Metadata selector
		wasFocused = false;
		if (blockMetaTextField != null) {
			wasFocused = blockMetaTextField.textField.isFocused;
		}
		blockMetaTextField = new TextCycleElement<Integer>(modelViewer, mc.font, modelViewer.width - 120, blockIdTextField.yPosition + 21, 120, 20, DisplayChunk.displayBlockMeta) {
			@Override
			public Integer cycleElement(Integer current, int offset) {
				// Cycling wraps inside one byte: 255 plus 1 gives 0, and 0 minus 1 gives -1 & 0xFF
				// = 255.
				return (current + offset) & 0xFF;
			}

			@Override
			public Integer getElementFromString(String s) {
				try {
					int meta = Integer.parseInt(s);
					// Typed values are clamped rather than wrapped: "300" becomes 255 and "-5"
					// becomes 0.
					return MathHelper.clamp(meta, 0, 255);
				} catch (Exception e) {
				}
				return DisplayChunk.displayBlockMeta;
			}

			@Override
			public String getNameFromElement(Integer element) {
				return String.valueOf(element);
			}
		};
		blockMetaTextField.textField.setFocused(wasFocused);
		blockMetaTextField.textField.setPlaceholder("Meta");
		blockMetaTextField.textField.setPrefaceText("Meta: ");
		// A meta change keeps the current id, so setDisplayBlock skips the remove and place hooks.
		blockMetaTextField.setOnValueChanged(() -> setDisplayBlock(DisplayChunk.displayBlockId, blockMetaTextField.getCurrentElement()));
		buttonList.add(blockMetaTextField);
		// Adds any block-specific buttons
		int yPos = blockMetaTextField.yPosition + 21;
		int xPos = modelViewer.width;
		BlockEntry entry = entryHashMap.get(Blocks.getBlock(DisplayChunk.displayBlockId));
		if (entry != null) {
			List<ButtonElement> list = entry.getEntryButtons(mc, modelViewer, mc.currentWorld, DisplayChunk.displayBlockMeta);
			if (list != null) {
				for (ButtonElement button : list) {
					button.setX(button.getX() + xPos);
					button.setY(button.getY() + yPos);
				}
				buttonList.addAll(list);
			}
		}
	}

	@Override
	public void cycleCategoryEntry(int offset) {

	}

	@Override
	public void onOpen() {
		setDisplayBlock(1, 0);
	}

	@Override
	public void onClose() {
		setDisplayBlock(0, 0);
	}

	@Override
	public void onTick() {
		BlockEntry entry = entryHashMap.get(Blocks.getBlock(DisplayChunk.displayBlockId));
		if (entry != null) {
			entry.onTick(mc.currentWorld, DisplayChunk.displayBlockMeta);
		}
		// Remove any item entities that might be spawned from block interaction
		mc.currentWorld.loadedEntityList.removeIf(entity -> entity instanceof EntityItem);
	}

	@Override
	public void queueBulkRender(@NotNull File outputDir, List<BlockRenderInfo> renderInfos) {
		// Loop through every block id and queue a render of every block model
		int startId = 1;
		// The loop starts at id 1 and follows cycleBlockId until it returns to 1, so it visits
		// exactly the ids that cycleBlockId reaches from 1.
		int id = startId;
		do {
			Block<?> block = Blocks.getBlock(id);
			if (block != null) {
				BlockModel<?> bModel = BlockModelDispatcher.getInstance().getDispatch(block);
				// Flags are ORed into meta for each logic class the block has, so a block with
				// several of these classes gets all of their bits.
				int meta = 0;
				// Ensure the most common face gets rendered for each block
				if (Block.hasLogicClass(block, BlockLogicPortal.class)) {
					meta |= 0x8;
				}
				if (Block.hasLogicClass(block, BlockLogicChest.class)) {
					meta = BlockLogicChest.getMetaWithDirection(meta, Direction.SOUTH);
				}
				if (Block.hasLogicClass(block, BlockLogicRotatable.class)) {
					meta = BlockLogicRotatable.setDirection(meta, Direction.SOUTH);
				}
				if (Block.hasLogicClass(block, BlockLogicVeryRotatable.class)) {
					meta = BlockLogicVeryRotatable.setDirection(meta, Direction.SOUTH);
				}
				if (Block.hasLogicClass(block, BlockLogicFullyRotatable.class)) {
					meta |= BlockLogicFullyRotatable.directionToMeta(Direction.SOUTH);
				}
				if (Block.hasLogicClass(block, BlockLogicPistonBase.class)) {
					meta |= Direction.SOUTH.getId();
				}
				if (Block.hasLogicClass(block, BlockLogicPistonHead.class)) {
					meta |= Direction.SOUTH.getId();
					if (block == Blocks.PISTON_HEAD_STEEL) {
						// A steel head keeps its SOUTH direction bits and also gets piston type 2.
						meta = BlockLogicPistonHead.setPistonType(2, meta);
					}
				}
				if (Block.hasLogicClass(block, BlockLogicLadder.class)) {
					meta |= ((BlockLogicLadder) block.getLogic()).getMetaForSide(Side.SOUTH);
				}
				if (Block.hasLogicClass(block, BlockLogicButton.class)) {
					meta |= 0b11;
				}
				if (Block.hasLogicClass(block, BlockLogicLever.class)) {
					meta |= 0b11;
				}
				// Crossed-square models are rendered turned by -45 degrees
				float rot = 0.0F;
				// For example, a flower uses BlockModelCrossedSquares and is saved with rot -45
				// and zoom 9.
				if (bModel instanceof BlockModelCrossedSquares) {
					rot = -45.0F;
				}
				float zoom = 9.0F;
				// The chain is checked in order, so a block that is both painted and stackable
				// only gets the per-colour renders.
				if (Block.hasLogicClass(block, IPainted.class)) {
					// Blocks that may or may not be painted (IPainted instance), one render per color
					for (DyeColor color : DyeColor.blockOrderedColors()) {
						int newMeta = meta | ((IPainted) block.getLogic()).toMetadata(color);
						// Each colour goes to its own file, named from the block's namespace id
						// value, an underscore and the colour's colorID.
						renderInfos.add(new BlockRenderInfo(new File(outputDir, block.namespaceId().value() + "_" + color.colorID + ".png"), id, newMeta, rot, zoom));
					}
				} else if (Block.hasLogicClass(block, BlockLogicFlowerStackable.class)) {
					// Stackable flowers, one render per stack count
					for (int i = 0; i <= 3; i++) {
						// The four files end in _0 to _3, one for each stack count set through
						// setStackCount.
						renderInfos.add(new BlockRenderInfo(new File(outputDir, block.namespaceId().value() + "_" + i + ".png"), id, BlockLogicFlowerStackable.setStackCount(meta, i), rot, zoom));
					}
				} else if (Block.hasLogicClass(block, BlockLogicCropsWheat.class)) {
					// Block has 8 growth stages
					for (int i = 0; i <= 7; i++) {
						// The stage is ORed into the base meta; with base 0, stages 0 to 7 become
						// files _0.png to _7.png.
						renderInfos.add(new BlockRenderInfo(new File(outputDir, block.namespaceId().value() + "_" + i + ".png"), id, meta | i, rot, zoom));
					}
				} else if (Block.hasLogicClass(block, BlockLogicCropsPumpkin.class)) {
					// Block has 5 growth stages
					for (int i = 0; i < 5; i++) {
						renderInfos.add(new BlockRenderInfo(new File(outputDir, block.namespaceId().value() + "_" + i + ".png"), id, meta | i, rot, zoom));
					}
				} else {
					// Blocks that don't meet the above conditions
					renderInfos.add(new BlockRenderInfo(new File(outputDir, block.namespaceId().value() + ".png"), id, meta, rot, zoom));
				}
			}
			id = ScreenModelViewer.cycleBlockId(id, 1);
		} while (id != startId);
	}

	@Override
	public void setupRender(BlockRenderInfo info) {
		// This replaces the live display block, so each render must be set up just before its
		// image is captured.
		setDisplayBlock(info.blockId, info.blockMeta);
	}

	public void setDisplayBlock(int id, int meta) {
		// The old block and entry are read before the DisplayChunk fields are overwritten further
		// down.
		Block<?> displayBlock = Blocks.blocksList[DisplayChunk.displayBlockId];
		BlockEntry entry = entryHashMap.get(Blocks.getBlock(DisplayChunk.displayBlockId));

		int oldId = DisplayChunk.displayBlockId;
		int oldMeta = DisplayChunk.displayBlockMeta;

		// Only remove the old block when the id changes, not on a meta change
		if (displayBlock != null && oldId != id) {
			// Removal uses the player's current position, cast to int, which truncates toward zero
			// (x = -1.5 gives -1).
			displayBlock.onBlockRemoved(mc.currentWorld, (int) mc.thePlayer.x, (int) mc.thePlayer.y + 1, (int) mc.thePlayer.z, oldMeta);

		}

		if (entry != null) {
			// onClose runs on every call, including meta-only changes, and receives the old
			// metadata.
			entry.onClose(mc.currentWorld, DisplayChunk.displayBlockMeta);
		}

		DisplayChunk.displayBlockPosX = (int) mc.thePlayer.x;
		// The display position is always one block above the player's feet.
		DisplayChunk.displayBlockPosY = (int) mc.thePlayer.y + 1;
		DisplayChunk.displayBlockPosZ = (int) mc.thePlayer.z;
		DisplayChunk.displayBlockId = id;
		DisplayChunk.displayBlockMeta = meta;

		// The id is used directly as an array index, so it must lie within blocksList; a null slot
		// places nothing.
		displayBlock = Blocks.blocksList[id];

		if (displayBlock != null) {
			// Only place the new block when the id changes, not on a meta change
			if (oldId != id) {
				// The entry is looked up again because DisplayChunk.displayBlockId now holds the
				// new id.
				entry = entryHashMap.get(Blocks.getBlock(DisplayChunk.displayBlockId));
				displayBlock.onBlockPlacedByWorld(mc.currentWorld, (int) mc.thePlayer.x, (int) mc.thePlayer.y + 1, (int) mc.thePlayer.z);
				if (entry != null) {
					entry.onOpen(mc.currentWorld, DisplayChunk.displayBlockMeta);
				}
			}
		}

		// The viewer is only reinitialised when the id changes, not when only the metadata
		// changes.
		if (oldId != id) {
			modelViewer.init();
		}

		mc.particleEngine.setWorld(mc.currentWorld);
		// The new position is marked dirty so the block is redrawn with its new id and metadata.
		mc.currentWorld.markBlockDirty(DisplayChunk.displayBlockPosX, DisplayChunk.displayBlockPosY, DisplayChunk.displayBlockPosZ);
	}

	// The outputDir field actually holds the full path of the .png file built by queueBulkRender,
	// and outputFile returns it unchanged.
	public static class BlockRenderInfo extends Info {
		@NotNull final File outputDir;
		final int blockId;
		final int blockMeta;
		final float rot;
		final float zoom;

		public BlockRenderInfo(@NotNull File outputDir, int blockId, int blockMeta, float rot, float zoom) {
			this.outputDir = outputDir;
			this.blockId = blockId;
			this.blockMeta = blockMeta;
			this.rot = rot;
			this.zoom = zoom;
		}

		@NotNull
		@Override
		public File outputFile() {
			return outputDir;
		}

		@Override
		public float renderRotation() {
			return rot;
		}

		@Override
		public float renderZoom() {
			return zoom;
		}
	}
}
