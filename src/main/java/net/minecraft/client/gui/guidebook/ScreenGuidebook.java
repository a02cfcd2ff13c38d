/*
 * Draws two pages from the shared GuidebookPageManager side by side: the current page on the left
 * and the next one on the right. Clicks, keys and ticks go to whichever of the two pages exist.
 * The manager and the search field are both static, so the open page and the search text carry
 * over from one screen instance to the next. init re-positions the field and re-wires its listener
 * each time. Every input handler ends with updateButtons, so the arrows match the page index the
 * manager reports after the change.
 */
package net.minecraft.client.gui.guidebook;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.guidebook.search.GuidebookPageSearch;
import net.minecraft.client.gui.modelviewer.elements.ListenerTextFieldElement;
import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.lang.I18n;

import org.lwjgl.input.Keyboard;

/**
 * The guidebook: an open book of two pages with arrows to turn them, a button back to the index and
 * a search field above it. The page list and the open spread are kept between openings.
 */
public class ScreenGuidebook extends Screen {
	private static final int PAGE_WIDTH = 158;
	private static final int PAGE_HEIGHT = 220;

	/**
	 * Static and created lazily by getPageManager, so every ScreenGuidebook shares one manager and
	 * the page it is on.
	 */
	private static GuidebookPageManager pageManager;

	private ButtonElement buttonPrev;
	private ButtonElement buttonNext;

	public ScreenGuidebook() {
		super(null);
	}

	public static GuidebookPageManager getPageManager() {
		if (pageManager == null) {
			pageManager = new GuidebookPageManager();
		}
		return pageManager;
	}

	/**
	 * The book is two pages wide, centred on the screen, so the spine falls at width / 2; e.g.
	 * width 480 gives x = 240 - 158 = 82.
	 */
	private int getBookX() {
		return this.width / 2 - PAGE_WIDTH;
	}

	private int getBookY() {
		// The book is centred vertically and nudged 8 down, but never above 34, so the search
		// field at y - 30 and section titles at y - 10 stay on screen. E.g. height 240 gives (240
		// - 220) / 2 + 8 = 18, which is raised to 34.
		return Math.max(34, (this.height - PAGE_HEIGHT) / 2 + 8);
	}

	@Override
	public void init() {
		GuidebookPageManager manager = getPageManager();
		int x = getBookX();
		int y = getBookY();

		ListenerTextFieldElement searchField = GuidebookPageSearch.searchField;
		// The field is 158 wide, so starting at width / 2 - 79 centres it over the spine.
		searchField.setX(this.width / 2 - 79);
		searchField.setY(y - 30);
		// Every edit resolves a new query, rebuilds the page list from it and returns to the first
		// page.
		searchField.setTextChangeListener(field -> {
			GuidebookPageManager.searchQuery = SearchQuery.resolve(field.getText());
			manager.updatePages();
			manager.setCurrentPage(0, false);
		});
		this.buttons.add(searchField);

		// The ids 0, 1 and 2 are the cases buttonClicked switches on. The arrows are vertically
		// centred on the page: y + 110 - 10 for a button 20 high.
		this.buttonPrev = new ButtonElement(0, x - 24, y + PAGE_HEIGHT / 2 - 10, 20, 20, "<");
		this.buttons.add(this.buttonPrev);
		this.buttonNext = new ButtonElement(1, x + PAGE_WIDTH * 2 + 4, y + PAGE_HEIGHT / 2 - 10, 20, 20, ">");
		this.buttons.add(this.buttonNext);
		this.buttons.add(new ButtonElement(2, x - 24, y, 20, 20, "i"));
		updateButtons();
	}

	private void updateButtons() {
		GuidebookPageManager manager = getPageManager();
		this.buttonPrev.enabled = manager.getCurrentPage() > 0;
		// The spread shows pages current and current + 1, so "next" is enabled only while a page
		// at index current + 2 or later exists; e.g. current 0 with 3 pages enables it, with 2
		// pages it does not.
		this.buttonNext.enabled = manager.getCurrentPage() + 2 < manager.getPageCount();
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		GuidebookPageManager manager = getPageManager();
		switch (button.id) {
			case 0:
				manager.previousPage();
				break;
			case 1:
				manager.nextPage();
				break;
			case 2:
				// The index button clears the field text, sets the query to null, rebuilds the
				// pages and goes to page 0.
				GuidebookPageSearch.searchField.setText("");
				GuidebookPageManager.searchQuery = null;
				manager.updatePages();
				manager.setCurrentPage(0, true);
				break;
			default:
				break;
		}
		updateButtons();
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		GuidebookPageManager manager = getPageManager();
		// Clicking anywhere off the field drops its focus, so later keys reach the pages and page
		// turning again.
		if (!GuidebookPageSearch.searchField.isHovered(mx, my)) {
			GuidebookPageSearch.searchField.setFocused(false);
		}
		int x = getBookX();
		int y = getBookY();
		GuidebookPage left = manager.getPage(manager.getCurrentPage());
		GuidebookPage right = manager.getPage(manager.getCurrentPage() + 1);
		// Each page gets its own top-left corner plus the raw mouse position; the right page's
		// corner is one page width further along.
		if (left != null && mx >= x && mx < x + PAGE_WIDTH && my >= y && my < y + PAGE_HEIGHT) {
			left.onMouseDown(x, y, mx, my, buttonNum);
		} else if (right != null && mx >= x + PAGE_WIDTH && mx < x + PAGE_WIDTH * 2 && my >= y && my < y + PAGE_HEIGHT) {
			right.onMouseDown(x + PAGE_WIDTH, y, mx, my, buttonNum);
		}
		super.mouseClicked(mx, my, buttonNum);
		updateButtons();
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		GuidebookPageManager manager = getPageManager();
		ListenerTextFieldElement searchField = GuidebookPageSearch.searchField;
		// While the field has focus it takes every key, Escape included, and the method returns
		// before the close check.
		if (searchField.isFocused) {
			searchField.onKeyTyped(eventCharacter, eventKey);
			updateButtons();
			return;
		}
		if (eventKey == Keyboard.KEY_ESCAPE || eventKey == this.mc.gameSettings.keyGuidebook.getKeyCode()) {
			this.mc.displayScreen(null);
			return;
		}
		int x = getBookX();
		int y = getBookY();
		GuidebookPage left = manager.getPage(manager.getCurrentPage());
		GuidebookPage right = manager.getPage(manager.getCurrentPage() + 1);
		// Pages get the key first, left before right; a true result consumes it, so an arrow key a
		// page handles does not also turn the page.
		if (left != null && left.keyTyped(eventCharacter, eventKey, x, y, mx, my)) {
			return;
		}
		if (right != null && right.keyTyped(eventCharacter, eventKey, x + PAGE_WIDTH, y, mx, my)) {
			return;
		}
		if (eventKey == Keyboard.KEY_LEFT) {
			manager.previousPage();
		} else if (eventKey == Keyboard.KEY_RIGHT) {
			manager.nextPage();
		}
		updateButtons();
	}

	@Override
	public void tick() {
		GuidebookPageManager manager = getPageManager();
		GuidebookPage left = manager.getPage(manager.getCurrentPage());
		GuidebookPage right = manager.getPage(manager.getCurrentPage() + 1);
		if (left != null) {
			left.onTick();
		}
		if (right != null) {
			right.onTick();
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		renderBackground();
		GuidebookPageManager manager = getPageManager();
		int x = getBookX();
		int y = getBookY();
		int current = manager.getCurrentPage();
		// getPage can give null, e.g. past the last page, and such slots are skipped. Page numbers
		// are shown one-based, so index 4 is labelled "5".
		GuidebookPage[] spread = {manager.getPage(current), manager.getPage(current + 1)};
		for (int i = 0; i < spread.length; i++) {
			GuidebookPage page = spread[i];
			if (page == null) {
				continue;
			}
			int pageX = x + i * PAGE_WIDTH;
			page.render(this.mc.textureManager, this.fontRenderer, pageX, y, mx, my, partialTick);
			String number = String.valueOf(current + i + 1);
			drawStringCenteredShadow(this.fontRenderer, number, pageX + PAGE_WIDTH / 2, y + PAGE_HEIGHT + 4, 0xFFFFFF);
			// The right page repeats no title when it belongs to the same section as the left
			// page; two pages of one chapter show its title once, over the left page.
			boolean sameAsLeft = i == 1 && spread[0] != null && spread[0].getSection() == page.getSection();
			if (page.drawHeaders() && page.getSection() != null && !sameAsLeft) {
				String title = I18n.getInstance().translateKey(page.getSection().getTranslationKey());
				drawStringShadow(this.fontRenderer, title, pageX + 4, y - 10, page.getSection().getTitleColor());
			}
		}
		// Overlays are drawn in a second pass after both pages, so the right page's body cannot
		// cover an overlay from the left page.
		for (int i = 0; i < spread.length; i++) {
			if (spread[i] != null) {
				spread[i].renderOverlay(this.mc.textureManager, this.fontRenderer, x + i * PAGE_WIDTH, y, mx, my, partialTick);
			}
		}
		super.render(mx, my, partialTick);
	}

	@Override
	public boolean isPauseScreen() {
		return true;
	}
}
