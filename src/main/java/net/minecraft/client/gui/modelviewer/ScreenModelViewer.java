/*
 * Runs the model viewer screen and owns its state: the category list, the open category, the
 * chosen background and the view setting saved on entry. The first init swaps in the viewer
 * camera, lets the player ignore physics and changes the view setting, then opens the first
 * category, which builds the buttons; later inits only rebuild buttons. Clicks, keys and ticks are
 * forwarded to the open category, and close undoes the entry changes before clearing the world and
 * showing the main menu.
 */
package net.minecraft.client.gui.modelviewer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.modelviewer.categories.ModelViewerCategory;
import net.minecraft.client.gui.modelviewer.categories.ViewerCategoryBlock;
import net.minecraft.client.gui.modelviewer.categories.ViewerCategoryEntity;
import net.minecraft.client.gui.modelviewer.categories.ViewerCategoryParticle;
import net.minecraft.client.gui.modelviewer.elements.IListenerElement;
import net.minecraft.client.gui.modelviewer.elements.ListenerTextFieldElement;
import net.minecraft.client.gui.modelviewer.elements.TextCycleElement;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.lang.I18n;

import org.lwjgl.input.Keyboard;

/**
 * Shows one block, entity or particle in an empty world. The categories switch with the top
 * button, the arrows below it step through the open category's entries, and the category adds its
 * own fields under them. The view looks at the player's position from behind, with the player
 * hidden.
 */
public class ScreenModelViewer extends Screen implements ListenerTextFieldElement.TextChangeListener {
	/**
	 * RGB fog colours picked by backgroundIndex; BACKGROUND_NAMES gives the label at the same
	 * index, so both arrays need the same length.
	 */
	private static final float[][] BACKGROUND_COLORS = {
		{0.0F, 0.0F, 0.0F},
		{0.5F, 0.5F, 0.5F},
		{1.0F, 1.0F, 1.0F},
		{0.0F, 1.0F, 0.0F},
		{1.0F, 0.0F, 1.0F}
	};
	private static final String[] BACKGROUND_NAMES = {"Black", "Grey", "White", "Green", "Magenta"};

	/**
	 * Order here is the order the category button steps through: block, entity, particle, then
	 * back to block.
	 */
	private final List<ModelViewerCategory<?>> categories = new ArrayList<>();
	private ModelViewerCategory<?> currentCategory = null;
	private int backgroundIndex = 0;
	/**
	 * -1 means nothing was saved, and close restores the setting only when a value was saved.
	 */
	private int savedThirdPersonView = -1;

	public ButtonElement buttonCategory;
	public ButtonElement buttonPrevEntry;
	public ButtonElement buttonNextEntry;
	public long timeLastKeyPressed = 0L;

	public ScreenModelViewer() {
		super(null);
		this.categories.add(new ViewerCategoryBlock(this));
		this.categories.add(new ViewerCategoryEntity(this));
		this.categories.add(new ViewerCategoryParticle(this));
	}

	/**
	 * Steps from a block id to the next id (in the offset's direction) that has a block, wrapping
	 * around the block list. Ids outside the list start from its ends.
	 */
	public static int cycleBlockId(int current, int offset) {
		// With no block slots or a zero offset there is nothing to step, so the id is returned
		// unchanged.
		int length = Blocks.blocksList.length;
		if (length == 0 || offset == 0) {
			return current;
		}
		int step = offset > 0 ? 1 : -1;
		// floorMod pulls ids outside the list inside it: with a length of 256, -1 becomes 255.
		int id = Math.floorMod(current, length);
		for (int n = 0; n < Math.abs(offset); n++) {
			int tries = 0;
			// Each of the |offset| steps moves to the next slot holding a block; tries stops a
			// list with no blocks after length + 1 probes. Example: blocks only at 1, 2 and 5 in a
			// list of 8, from 5 with offset 1 goes 6, 7, 0, 1 and returns 1.
			do {
				id = Math.floorMod(id + step, length);
				tries++;
			} while (Blocks.blocksList[id] == null && tries <= length);
			// A search that found no block gives back the caller's id untouched.
			if (Blocks.blocksList[id] == null) {
				return current;
			}
		}
		return id;
	}

	public float[] getBackgroundFogColor() {
		return BACKGROUND_COLORS[this.backgroundIndex];
	}

	/**
	 * The old category is closed before the new one opens, and floorMod wraps the index: with
	 * three categories, 3 opens index 0.
	 */
	private void openCategory(int index) {
		if (this.currentCategory != null) {
			this.currentCategory.onClose();
		}
		this.currentCategory = this.categories.get(Math.floorMod(index, this.categories.size()));
		this.currentCategory.onOpen();
		// Rebuilds the buttons so the new category's name and fields appear.
		init();
	}

	@Override
	public void init() {
		// First call: set up the view, then let openCategory call init again, this time with a
		// category, to build the buttons; the return stops a second build.
		if (this.currentCategory == null) {
			if (this.mc.thePlayer != null) {
				this.mc.activeCamera = new ModelViewerCamera(this.mc, this.mc.thePlayer);
				// The player hovers where it spawned, so what is shown stays in front of the camera.
				this.mc.thePlayer.noPhysics = true;
				// The old value is kept so close can put it back.
				this.savedThirdPersonView = this.mc.gameSettings.thirdPersonView.value;
				this.mc.gameSettings.thirdPersonView.value = 1;
			}
			openCategory(0);
			return;
		}
		I18n i18n = I18n.getInstance();
		// Ids 0 to 4 here are the ones buttonClicked matches; the category's own controls are
		// appended after them.
		this.buttons.clear();

		ButtonElement done = new ButtonElement(0, 4, this.height - 24, 100, 20, i18n.translateKey("gui.done"));
		this.buttons.add(done);
		ButtonElement background = new ButtonElement(1, 108, this.height - 24, 100, 20, "Background: " + BACKGROUND_NAMES[this.backgroundIndex]);
		this.buttons.add(background);

		this.buttonCategory = new ButtonElement(2, this.width - 120, 0, 120, 20, i18n.translateKey(this.currentCategory.getCategoryNameKey()));
		this.buttons.add(this.buttonCategory);
		// The arrows split the 120-pixel column under the category button, 59 and 60 wide with a
		// 1-pixel gap.
		this.buttonPrevEntry = new ButtonElement(3, this.width - 120, 21, 59, 20, "<");
		this.buttons.add(this.buttonPrevEntry);
		this.buttonNextEntry = new ButtonElement(4, this.width - 60, 21, 60, 20, ">");
		this.buttons.add(this.buttonNextEntry);

		this.currentCategory.addContextButtons(this.buttons);
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		switch (button.id) {
			case 0:
				close();
				break;
			case 1:
				// Cycles through the five backgrounds, wrapping from the last to the first.
				this.backgroundIndex = (this.backgroundIndex + 1) % BACKGROUND_COLORS.length;
				button.displayString = "Background: " + BACKGROUND_NAMES[this.backgroundIndex];
				break;
			case 2:
				// indexOf + 1 is wrapped by openCategory, so from the particle category (2) the
				// next is the block category.
				openCategory(this.categories.indexOf(this.currentCategory) + 1);
				break;
			case 3:
				this.currentCategory.cycleCategoryEntry(-1);
				break;
			case 4:
				this.currentCategory.cycleCategoryEntry(1);
				break;
			default:
				break;
		}
	}

	/**
	 * Order: close the category, restore the view setting if one was saved, drop the viewer
	 * camera, clear the world, show the main menu.
	 */
	private void close() {
		if (this.currentCategory != null) {
			this.currentCategory.onClose();
			this.currentCategory = null;
		}
		if (this.savedThirdPersonView >= 0) {
			this.mc.gameSettings.thirdPersonView.value = this.savedThirdPersonView;
		}
		this.mc.activeCamera = null;
		this.mc.changeWorld(null);
		this.mc.displayScreen(new ScreenMainMenu());
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		// A click anywhere takes the focus from text fields it does not land on.
		for (ButtonElement button : new ArrayList<>(this.buttons)) {
			// A copy of the list is walked, so changes to the button list during the loop do not
			// disturb it.
			if (!button.isHovered(mx, my)) {
				if (button instanceof ListenerTextFieldElement) {
					((ListenerTextFieldElement) button).setFocused(false);
				} else if (button instanceof TextCycleElement) {
					((TextCycleElement<?>) button).textField.setFocused(false);
				}
			}
		}
		super.mouseClicked(mx, my, buttonNum);
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		this.timeLastKeyPressed = System.currentTimeMillis();
		boolean typing = false;
		// typing is set when any text field, plain or inside a cycle element, has focus.
		for (ButtonElement button : new ArrayList<>(this.buttons)) {
			if (button instanceof ListenerTextFieldElement && ((ListenerTextFieldElement) button).isFocused
				|| button instanceof TextCycleElement && ((TextCycleElement<?>) button).textField.isFocused) {
				typing = true;
			}
		}
		// While a field has focus, Escape is passed to the fields rather than closing the screen.
		if (eventKey == Keyboard.KEY_ESCAPE && !typing) {
			close();
			return;
		}
		for (ButtonElement button : new ArrayList<>(this.buttons)) {
			if (button instanceof IListenerElement) {
				((IListenerElement) button).onKeyTyped(eventCharacter, eventKey);
			}
		}
		// Arrow keys step entries only when no field has focus, so in a field they go only to the
		// text elements.
		if (!typing && this.currentCategory != null) {
			if (eventKey == Keyboard.KEY_LEFT) {
				this.currentCategory.cycleCategoryEntry(-1);
			} else if (eventKey == Keyboard.KEY_RIGHT) {
				this.currentCategory.cycleCategoryEntry(1);
			}
		}
	}

	@Override
	public void textChanged(ListenerTextFieldElement textField) {
		// Text edits count as key presses for this timestamp.
		this.timeLastKeyPressed = System.currentTimeMillis();
	}

	@Override
	public void tick() {
		if (this.currentCategory != null) {
			this.currentCategory.onTick();
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		if (this.currentCategory != null) {
			I18n i18n = I18n.getInstance();
			// Category name at the top left, the current entry's info line one row below it.
			drawStringShadow(this.fontRenderer, i18n.translateKey(this.currentCategory.getCategoryNameKey()), 4, 4, 0xFFFFFF);
			drawStringShadow(this.fontRenderer, this.currentCategory.getCurrentDisplayInfo(i18n), 4, 16, 0xE0E0E0);
		}
		super.render(mx, my, partialTick);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
