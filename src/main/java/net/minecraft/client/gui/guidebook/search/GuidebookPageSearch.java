package net.minecraft.client.gui.guidebook.search;

import net.minecraft.client.gui.guidebook.GuidebookPage;
import net.minecraft.client.gui.guidebook.GuidebookPageManager;
import net.minecraft.client.gui.guidebook.GuidebookSection;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.modelviewer.elements.ListenerTextFieldElement;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;

/**
 * First page of the book while a search is active: it shows what was searched for and how many
 * pages matched. The search field itself is shared by every guidebook screen.
 */
public class GuidebookPageSearch extends GuidebookPage {
	public static final ListenerTextFieldElement searchField = new ListenerTextFieldElement(null, null, 0, 0, 158, 16, "", "Search...");

	public GuidebookPageSearch(GuidebookSection section) {
		super(section);
	}

	@Override
	protected void renderForeground(TextureManager renderEngine, FontRenderer font, int x, int y, int mouseX, int mouseY, float partialTick) {
		String query = GuidebookPageManager.searchQuery == null ? "" : GuidebookPageManager.searchQuery.rawQuery;
		int results = ScreenGuidebook.getPageManager().getPageCount() - 1;
		drawStringNoShadow(font, "Search", x + 8, y + 8, 0x000000);
		drawStringNoShadow(font, "\"" + query + "\"", x + 8, y + 22, 0x404040);
		drawStringNoShadow(font, results == 1 ? "1 page found" : results + " pages found", x + 8, y + 36, 0x505050);
		if (results == 0) {
			drawStringCenteredNoShadow(font, "No results :(", x + 79, y + 110, 0x808080);
		}
	}
}
