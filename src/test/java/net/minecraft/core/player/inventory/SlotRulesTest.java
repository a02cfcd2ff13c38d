/*
 * Drives MenuInventory.clicked on the hotbar of a new ContainerInventory and checks the stack
 * sizes in the slots and in the held stack afterwards. Test code names hotbar slots 0 to 8: put
 * and at read and write those slots directly, and act shifts the indices to menu slot numbers
 * before passing on the action. JUnit builds a new instance for each test, so the fields and any
 * items in them never carry from one test to the next.
 */
package net.minecraft.core.player.inventory;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuInventory;

import org.junit.jupiter.api.Test;

/**
 * The slot rules the container screens and ItemDragHandler send their actions to.
 */
class SlotRulesTest {
	private final ContainerInventory inventory = new ContainerInventory();
	private final MenuInventory menu = new MenuInventory(this.inventory);
	// The hotbar is the menu's last nine slots.
	private final int first = this.menu.slots.size() - 9;

	private ItemStack at(int i) {
		return this.menu.getSlot(this.first + i).getItemStack();
	}

	private void put(int i, ItemStack stack) {
		this.menu.getSlot(this.first + i).set(stack);
	}

	private void act(InventoryAction action, int... slots) {
		// The indices are rewritten in place, so the array passed in is changed as well.
		for (int k = 0; k < slots.length; k++) slots[k] += this.first;
		this.menu.clicked(action, slots, null);
	}

	@Test
	void rightClickTakesTheLargerHalfAndPutsDownOne() {
		put(0, new ItemStack(Items.BONE, 7, 0));
		// Right-clicking a stack of 7 picks up the larger half, 4, and leaves 3; a right-click on
		// the empty slot 1 then puts down one, leaving 3 held.
		act(InventoryAction.CLICK_RIGHT, 0);
		assertEquals(4, this.inventory.getHeldItemStack().stackSize);
		assertEquals(3, at(0).stackSize);
		act(InventoryAction.CLICK_RIGHT, 1);
		assertEquals(1, at(1).stackSize);
		assertEquals(3, this.inventory.getHeldItemStack().stackSize);
	}

	@Test
	void leftClickSwapsUnlikeStacksAndFillsLikeOnesUpToTheLimit() {
		put(0, new ItemStack(Items.BONE, 60, 0));
		this.inventory.setHeldItemStack(new ItemStack(Items.BONE, 10, 0));
		// 60 in the slot plus 10 held is capped at 64, so 4 go in and 6 stay held; a left-click
		// with bones on slot 1, which holds slimeballs, then swaps the two stacks.
		act(InventoryAction.CLICK_LEFT, 0);
		assertEquals(64, at(0).stackSize);
		assertEquals(6, this.inventory.getHeldItemStack().stackSize);
		put(1, new ItemStack(Items.SLIMEBALL, 2, 0));
		act(InventoryAction.CLICK_LEFT, 1);
		assertEquals(Items.BONE, at(1).getItem());
		assertEquals(Items.SLIMEBALL, this.inventory.getHeldItemStack().getItem());
	}

	@Test
	void aLeftDragSpreadsEvenlyAndKeepsTheRemainder() {
		this.inventory.setHeldItemStack(new ItemStack(Items.BONE, 10, 0));
		// 10 items split over 3 slots is 3 each, with 1 left in the hand.
		act(InventoryAction.DRAG_ITEMS_ALL, 0, 1, 2);
		assertEquals(3, at(0).stackSize);
		assertEquals(3, at(2).stackSize);
		assertEquals(1, this.inventory.getHeldItemStack().stackSize);
	}

	@Test
	void aDragOntoANearlyFullSlotOnlyFillsItAndTheRestStaysHeld() {
		put(0, new ItemStack(Items.BONE, 63, 0));
		this.inventory.setHeldItemStack(new ItemStack(Items.BONE, 10, 0));
		// 10 items over two slots is a share of 5 each; slot 0 only has room for 1, so the other 4
		// of its share stay held while slot 1 gets the full 5.
		act(InventoryAction.DRAG_ITEMS_ALL, 0, 1);
		assertEquals(64, at(0).stackSize);
		assertEquals(5, at(1).stackSize);
		assertEquals(4, this.inventory.getHeldItemStack().stackSize);
	}

	@Test
	void aRightDragPutsOneInEachSlotAndTheLastItemEmptiesTheHand() {
		this.inventory.setHeldItemStack(new ItemStack(Items.BONE, 2, 0));
		// Two items over two slots put one in each, and the held stack becomes null rather than a
		// stack of size 0.
		act(InventoryAction.DRAG_ITEMS_ONE, 0, 1);
		assertEquals(1, at(0).stackSize);
		assertEquals(1, at(1).stackSize);
		assertNull(this.inventory.getHeldItemStack());
	}
}
