/*
 * Turns raw mouse events in a container screen into inventory actions, adding drag-to-spread and
 * double-click collection on top of ordinary clicks. mouseEvent routes presses and releases. A
 * press while holding a stack starts a drag instead of clicking. drawScreen then adds the slots
 * under the cursor each frame and draws previews, and the release sends one action for all of
 * them. A draggingButton of -1 means no drag is in progress. cancelRelease and cancelButtonRelease
 * mark releases that must not click again, because their press already did.
 */
package net.minecraft.client.util.helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ItemDragHandler extends Gui {

	public final Minecraft mc;
	public final ScreenContainerAbstract container;
	public final ItemElement itemElement;
	
	private int renderOffsetX, renderOffsetY;
	
	private Set<Integer> cancelRelease = new HashSet<>();
	
	private int cancelButtonRelease = -1;

	private int draggingButton   = -1;
	private ItemStack draggingItemStack;
	
	private final List<Slot> draggedSlots = new ArrayList<>();
	
	/**
	 * A copy of the dragged stack used only for drawing previews. Its size is rewritten for each
	 * slot and then set to what would stay on the cursor.
	 */
	private ItemStack renderItemStack;
	private int renderItemStackCount;

	private Slot lastClickSlot = null; //Used to determine whether we should collect all stacks with double click.
	private long lastClickTime = 0;
	private boolean lastClickHoldingItem = false;
	private boolean doubleClick = false;
	
	public ItemDragHandler(Minecraft minecraft, ScreenContainerAbstract screen, ItemElement itemElement) {
		this.mc = minecraft;
		this.container = screen;
		this.itemElement = itemElement;
	}
	
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {	
		renderOffsetX = 0; //These offsets are only used for dragging rendering
		renderOffsetY = 0;
		
		//Render dragging items when holding.
		if(isDragging()) {
			Slot slot = getSlotAt(mouseX, mouseY);
			onDragOverSlot(slot);
			
			if(draggedSlots.size() > 1) {
				renderItemStack = this.draggingItemStack.copy();
				renderItemStack.stackSize = 1;
				
				// A middle-button drag counts as creative only when the game mode does not consume
				// blocks.
				final boolean isCreativeDragging = draggingButton == 2 && !mc.thePlayer.getGamemode().consumeBlocks();
				
				if(isCreativeDragging) {
					renderItemStackCount = draggingItemStack.getMaxStackSize();
				}else if(draggingButton == 1) { //Right click dragging
					renderItemStackCount = 1;
				}else {
					// Example: left-dragging 10 items over 3 slots gives 3 per slot and leaves 10
					// - 9 = 1 on the cursor. Right-dragging gives 1 per slot and leaves 7.
					renderItemStackCount = draggingItemStack.stackSize / draggedSlots.size(); //Left click dragging
				}
				
				for(int i = 0; i < draggedSlots.size(); i++) {
					drawSlotOverlayWhileDragging(draggedSlots.get(i));
				}
				
				if(isCreativeDragging) {
					renderItemStack.stackSize = 1;
				}else {
					renderItemStack.stackSize = draggingItemStack.stackSize - draggedSlots.size() * renderItemStackCount;
				}
			}
		}
	}
	
	private void onDragOverSlot(Slot slot) {
		if(slot == null) return;
		
		final boolean isCreativeDragging = draggingButton == 2 && !mc.thePlayer.getGamemode().consumeBlocks();
		
		// Outside creative, no more slots are added than there are items, so each slot can get at
		// least one.
		if(draggedSlots.size() >= draggingItemStack.stackSize && !isCreativeDragging) return;
		// A slot joins at most once, and only if it accepts the stack and is empty or can stack
		// with it.
		if(slot.mayPlace(draggingItemStack) && slot.enableDragAndPickup() && (slot.getItemStack() == null || slot.getItemStack().canStackWith(draggingItemStack)) && !draggedSlots.contains(slot)) {
			draggedSlots.add(slot);
		}
	}

	private void drawSlotOverlayWhileDragging(Slot slot) {
		if(slot == null) throw new NullPointerException("Slot is null");
		if(this.draggingItemStack == null) 
			throw new NullPointerException("Stack is null!");
		
		ItemStack stack = slot.getItemStack();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		// Draw translucent white overlay square:
		drawRectWidthHeight(renderOffsetX + slot.x, renderOffsetY + slot.y, 16, 16, -2130706433);

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		renderItemStack.stackSize = renderItemStackCount;
		
		if (stack != null) {
			// The preview adds the slot's own items, capped at the max stack size. With a max of
			// 64, a slot holding 60 plus 3 dragged shows 64.
			renderItemStack.stackSize = Math.min(renderItemStack.getMaxStackSize(), renderItemStack.stackSize + stack.stackSize);
		}

		itemElement.render(renderItemStack, slot.x, slot.y);
	}

	public void mouseEvent(int x, int y, int button, boolean pressed) {
		boolean shift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
		// Button 10 is treated as a click with shift held.
		if (button == 10) shift = true;
		boolean control = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
		boolean alt = Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);
		boolean space = Keyboard.isKeyDown(Keyboard.KEY_SPACE);

		boolean mod = shift || control || alt || space;

		Slot slot = getSlotAt(x, y);

		if (pressed) {

			if (mod) {
				// A modifier press clicks at once, and its button is remembered so the matching
				// release is swallowed.
				cancelRelease.add(button);
				container.clickInventory(x, y, button);
			} else {
				mousePressed(x, y, slot, button);
			}

		} else {

			if (cancelRelease.contains(button)) {
				cancelRelease.remove(button);
				return;
			}

			mouseReleased(x, y, slot, button);
		}
	}

	public void click(InventoryAction action, int[] args) {
		// Sends the action and arguments straight to the player controller for this container,
		// without touching drag state.
		this.mc.playerController.handleInventoryMouseClick(container.inventorySlots.containerId, action, args, this.mc.thePlayer);
	}

	private void mousePressed(int x, int y, Slot slot, int button) {
		ItemStack stack = getGrabbedItem();

		if (button == 0) {
			long now = System.currentTimeMillis();
			long sinceLast = now - this.lastClickTime;

			// A double click is the same slot within 250 ms, holding a stack now but not at the
			// previous click, so the first click is the one that picked it up.
			if (this.lastClickSlot != null && this.lastClickSlot == slot && sinceLast < 250L && stack != null && !this.lastClickHoldingItem) {
				doubleClick = true;
			} else {
				doubleClick = false;
			}

			this.lastClickSlot = slot;
			this.lastClickTime = now;
			this.lastClickHoldingItem = stack != null;
		}

		// An empty hand clicks on press, and the release of that same button is then skipped.
		if (stack == null) {
			container.clickInventory(x, y, button);
			cancelButtonRelease = button;
		} else if (!this.isDragging()) {
			//Don't initiate dragging if the player already is dragging
			draggingButton = button;
			draggingItemStack = stack;
			draggedSlots.clear();
		}
	}

	private void mouseReleased(int x, int y, Slot slot, int button) {
		ItemStack stack = getGrabbedItem();

		// With nothing held there is nothing to drop or spread, and no later release to skip.
		if (stack == null) {
			cancelButtonRelease = -1;
			return;
		}

		// This flag is used up once. A release of a different button clears it and still goes on.
		if(cancelButtonRelease != -1) {
			int cancelButton = cancelButtonRelease;
			cancelButtonRelease = -1;

			if(cancelButton == button) {
				return;
			}
		}

		boolean doClick = true;

		// A double click collects matching items instead of clicking, and ends any drag.
		if (button == 0 && doubleClick && slot != null && slot.enableDragAndPickup()) {
			doClick = false;
			pickupSimilarItems(slot);
			doubleClick = false;
			stopDragging();
		}

		if(isDragging()) {
			if(button == draggingButton) {
				// A drag that covered no valid slot falls through to an ordinary click.
				if(draggedSlots.size() > 0) {
					spreadItemsAcrossDraggedSlots(x, y, button);
					doClick = false;
				}
			}else {
				// Releasing another button aborts the drag without a click and swallows the later
				// release of the drag button.
				cancelButtonRelease = draggingButton;
				doClick = false;
			}
			
			stopDragging();
		}

		if(doClick) {
			container.clickInventory(x, y, button);
		}
	}

	private void stopDragging() {
		draggingButton = -1;
		draggingItemStack = null;
		draggedSlots.clear();	 
	}
	
	/**
	 * Everything's already taken care of. Just spread out the items and we're done. 
	 * @param x
	 * @param y
	 * @param mode - mouse button used for dragging
	 */
	private void spreadItemsAcrossDraggedSlots(int x, int y, int mode) {
		if(draggedSlots.size() < 1) return;
		
		// One slot behaves like a plain click with the drag button. Several slots send one action
		// listing the slot indices in the order they were dragged over. Any button other than 1
		// spreads evenly, unless it is a creative middle-button drag.
		if(draggedSlots.size() == 1) {
			container.clickInventory(x, y, mode);
		}else {
			InventoryAction action = mode == 1 ? InventoryAction.DRAG_ITEMS_ONE : InventoryAction.DRAG_ITEMS_ALL;
			
			if(mode == 2 && !mc.thePlayer.getGamemode().consumeBlocks()) { //If we're creative dragging, then thats also a special action.
				action = InventoryAction.CREATIVE_DRAG;
			}
			
			final int[] slots = new int[draggedSlots.size()];
			for(int i = 0; i < slots.length; i++) {
				slots[i] = draggedSlots.get(i).index;
			}
			
			mc.playerController.handleInventoryMouseClick(this.container.inventorySlots.containerId, action, slots, mc.thePlayer);
		}
	}

	private void pickupSimilarItems(Slot slot) {
		if (!slot.enableDragAndPickup()) {
			return;
		}
		mc.playerController.handleInventoryMouseClick(container.inventorySlots.containerId, InventoryAction.PICKUP_SIMILAR, null, mc.thePlayer);
	}

	public boolean isDragging() {
		return draggingButton != -1;
	}

	private Slot getSlotAt(int x, int y) {
		return container.getSlotAtPosition(x, y);
	}

	private ItemStack getGrabbedItem() {
		return mc.thePlayer.inventory.getHeldItemStack();
	}
	
	public boolean isSlotDragged(Slot slot) {
		// Previews apply only from two slots up, matching drawScreen, because a single slot ends
		// as an ordinary click.
		return draggedSlots.size() > 1 && draggedSlots.contains(slot);
	}
	
	/**
	 * Get's the item stack that is to be rendered by our ItemElement when we're rendering the items.
	 * This item stack is only active when we're dragging items and over more than 1 slot!
	 */
	public ItemStack getHeldItemRenderOverride() {
		// Returns null outside a multi-slot drag, so the normal held stack is drawn.
		return isDragging() && draggedSlots.size() > 1 ? renderItemStack : null;
	}
}
