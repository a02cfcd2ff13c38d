/*
 * Moves the controller cursor between the inventory, the crafting grid and the result slot on
 * crafting, inventory and furnace screens, and repeats clicks while A is held. Each screen method
 * passes index predicates and three snap targets to handleAbstractCrafting. That method reads the
 * cursor's slot once, then handles A, the left trigger and the right trigger, in that order.
 * lastSlot remembers the inventory slot the cursor left, so a second trigger press returns there.
 * It persists between calls and across screens, and invSlot is used while it is null.
 */
package net.minecraft.client.input.controller;

import com.b100.utils.interfaces.Condition;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.gui.container.ScreenCrafting;
import net.minecraft.client.gui.container.ScreenFurnace;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.core.player.inventory.slot.Slot;

import org.slf4j.Logger;

public class ControllerInventoryHandler {
	private static final Logger LOGGER = LogUtils.getLogger();
	
	public final ControllerInput controllerInput;
	private Slot lastSlot;
	
	public ControllerInventoryHandler(ControllerInput controllerInput) {
		this.controllerInput = controllerInput;
	}
	
	/**
	 * craftingSlot, resultSlot and invSlot are container slot ids passed to snapToSlot. The
	 * predicates classify slots by their index.
	 */
	public void handleAbstractCrafting(ScreenContainerAbstract container, Condition<Slot> isInventorySlot, Condition<Slot> isCraftingSlot, Condition<Slot> isResultSlot, int craftingSlot, int resultSlot, int invSlot) {
		Slot slot = controllerInput.getSlotAtCursor(container);
		
		// On each fresh A press, logs every slot's index and item stack at debug level.
		if(controllerInput.buttonA.pressedThisFrame()) {
			for(Slot slot2 : container.inventorySlots.slots) {
				LOGGER.debug("{}: {}", slot2.index, slot2.getItemStack());
			}
		}
		
		// Once A has been held past 10, this fires on odd hold times only (11, 13, 15…). So a
		// crafting slot under the cursor gets a button-0 click every other update for as long as
		// it still has an item.
		if(slot != null && isCraftingSlot.isTrue(slot) && slot.hasItem() && controllerInput.buttonA.isPressed() && controllerInput.buttonA.getHoldTime() > 10 && controllerInput.buttonA.getHoldTime() % 2 == 1) {
			this.click(container, 0);
		}
		
		// The left trigger toggles between the grid and the inventory. With no slot under the
		// cursor, it goes to invSlot.
		if(controllerInput.buttonLeftTrigger.pressedThisFrame()) {
			if(slot != null) {
				if(isCraftingSlot.isTrue(slot)) {
					if(lastSlot != null) {
						controllerInput.snapToSlot(container, lastSlot);
					} else {
						controllerInput.snapToSlot(container, invSlot);
					}
				} else {
					// Only slots matching the screen's inventory predicate are remembered here.
					if(isInventorySlot.isTrue(slot)) {
						lastSlot = slot;
					}
					controllerInput.snapToSlot(container, craftingSlot);
				}
			} else {
				controllerInput.snapToSlot(container, invSlot);
			}
		}
		
		if(controllerInput.buttonRightTrigger.pressedThisFrame()) {
			if(slot != null) {
				if(isResultSlot.isTrue(slot)) {
					if(lastSlot != null) {
						controllerInput.snapToSlot(container, lastSlot);
					} else {
						controllerInput.snapToSlot(container, invSlot);
					}
				} else {
					if(isInventorySlot.isTrue(slot)) {
						lastSlot = slot;
					}
					controllerInput.snapToSlot(container, resultSlot);
				}
			} else {
				// Unlike the left trigger, a press made off any slot goes to the result slot.
				controllerInput.snapToSlot(container, resultSlot);
			}
		}
	}
	
	public void handleCrafting(ScreenCrafting crafting) {
		// Crafting table layout: result 0, grid 1–9, inventory above 9. Snaps go to slots 5, 0 and
		// 24.
		this.handleAbstractCrafting(crafting, e -> e.index > 9, e -> e.index > 0 && e.index < 10, e -> e.index == 0, 5, 0, 24);
	}
	
	public void handleInventory(ScreenInventory inventory) {
		// In the player inventory, indices 5–8 match none of the predicates, so a trigger press
		// there snaps without updating lastSlot.
		this.handleAbstractCrafting(inventory, e -> e.index >= 9 && e.index <= 44, e -> e.index >= 1 && e.index <= 4, e -> e.index == 0, 1, 0, 22);
	}
	
	public void handleFurnace(ScreenFurnace furnace) {
		// Furnace layout: slots 0–1 act as the grid and slot 2 as the result, so the left trigger
		// targets slot 0.
		this.handleAbstractCrafting(furnace, e -> e.index >= 3 && e.index <= 38, e -> e.index >= 0 && e.index <= 1, e -> e.index == 2, 0, 2, 16);
	}
	
	public void click(ScreenContainerAbstract screen, int button) {
		// The casts drop the fractional part of the cursor position.
		screen.mouseClicked((int)controllerInput.cursorX, (int)controllerInput.cursorY, button);
	}
}
