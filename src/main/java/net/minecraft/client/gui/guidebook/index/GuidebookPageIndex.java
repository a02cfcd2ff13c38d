/*
 * Draws one page of a table of contents and turns a click on a row into navigation to that row's
 * target. Each page holds up to 14 rows, and each row pairs a section or index entry with its page
 * number, joined by a thin leader line. The list passed in is flat: the entry sits at an even
 * position and its page number at the next odd position, and startIndex picks the first pair shown
 * on this page. Rendering and click handling share the same row geometry, and a hovered row gets a
 * dark highlight and white text.
 */
package net.minecraft.client.gui.guidebook.index;

import java.util.List;

import net.minecraft.client.gui.guidebook.GuidebookPage;
import net.minecraft.client.gui.guidebook.GuidebookPageManager;
import net.minecraft.client.gui.guidebook.GuidebookSection;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.opengl.GL11;

public class GuidebookPageIndex extends GuidebookPage {
	public static final int LINES_PER_PAGE = 14;

	private final List<Object> lines;
	private final int startIndex;
	private final int totalPages;

	public GuidebookPageIndex(GuidebookSection section, List<Object> lines, int startIndex) {
		super(section);
		this.lines = lines;
		this.startIndex = startIndex;
		// Counts how many 14-row pages the whole index fills; for 30 pairs (60 list items) that is
		// 30 / 14 + 1 = 3.
		this.totalPages = (lines.size() / 2) / LINES_PER_PAGE + 1;
	}

	@Override
	protected void renderForeground(TextureManager re, FontRenderer sr, int x, int y, int mouseX, int mouseY, float partialTicks) {
		final int yOffset = 10;

		// lines holds pairs of (entry, page number)
		for (int i = startIndex; i < startIndex + LINES_PER_PAGE && i < (lines.size() / 2); i++) {
			int j = i - startIndex;

			Object line = lines.get(i * 2);
			// Stored page numbers are shifted by the index's own page count, so with 3 index pages
			// a stored 0 is shown as 3.
			int pageNumber = (Integer) lines.get(i * 2 + 1) + totalPages;
			// Each row is 12 pixels tall, and its hit box starts 2 pixels above the text and spans
			// the page width minus an 8-pixel margin on each side; onMouseDown repeats this same
			// test.
			boolean mouseOver = mouseX >= x + 8 && mouseX < x + 158 - 8 && mouseY >= y + yOffset + 10 + j * 12 - 2 && mouseY < y + yOffset + 10 + (j + 1) * 12 - 2;
			if (mouseOver) {
				drawRect(x + 8, y + yOffset + 10 + j * 12 - 2, x + 158 - 8, y + yOffset + 10 + (j + 1) * 12 - 2, 0x80000000);
			}
			String lineStr = "";
			String pageStr = String.valueOf(pageNumber);
			int pageStrWidth = MathHelper.ceil(sr.stringWidthDouble(pageStr));
			int lineXMod = 0;
			if (line instanceof GuidebookSection) {
				GuidebookSection section = (GuidebookSection)line;
				lineStr = I18n.getInstance().translateKey(section.getTranslationKey());
				drawStringNoShadow(sr, lineStr, x + 10, y + yOffset + 10 + j * 12, mouseOver ? 0xFFFFFF : 0x404040);
			} else if (line instanceof GuidebookSection.Index) {
				GuidebookSection.Index index = (GuidebookSection.Index)line;
				lineStr = index.getName();
				// Index entries are indented 16 pixels and drawn in a lighter grey than section
				// rows.
				lineXMod = 16;
				drawStringNoShadow(sr, lineStr, x + 10 + lineXMod, y + yOffset + 10 + j * 12, mouseOver ? 0xFFFFFF : 0x606060);
			}
			drawStringNoShadow(sr, pageStr, x + 158 - 10 - pageStrWidth, y + yOffset + 10 + j * 12, mouseOver ? 0xFFFFFF : 0x404040);

			int lineStrWidth = MathHelper.ceil(sr.stringWidthDouble(lineStr));

			// Texturing is switched off so drawRect fills the leader line with a flat colour, then
			// switched back on for the text drawn later.
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			// The 1-pixel leader runs from 4 pixels past the label to 4 pixels before the
			// right-aligned page number, 6 pixels below the row's text position.
			drawRect(x + 10 + lineStrWidth + 4 + lineXMod, y + yOffset + 10 + j * 12 + 6, x + 158 - 10 - pageStrWidth - 4, y + yOffset + 10 + j * 12 + 7, 0xFFA0A0A0);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
		}
	}

	@Override
	public void onMouseDown(int x, int y, int mouseX, int mouseY, int button) {
		super.onMouseDown(x, y, mouseX, mouseY, button);
		GuidebookPageManager guidebookPageManager = ScreenGuidebook.getPageManager();

		final int yOffset = 10;

		for (int i = startIndex; i < startIndex + LINES_PER_PAGE && i < lines.size(); i++) {
			int j = i - startIndex;

			boolean mouseOver = mouseX >= x + 8 && mouseX < x + 158 - 8 && mouseY >= y + yOffset + 10 + j * 12 - 2 && mouseY < y + yOffset + 10 + (j + 1) * 12 - 2;
			if (mouseOver) {
				// Only rows whose entry position exists in the list are handled.
				if (i * 2 < lines.size()) {
					Object line = lines.get(i * 2);

					if (line instanceof GuidebookSection) {
						GuidebookSection section = (GuidebookSection)line;
						// The static search query is cleared and the pages rebuilt before the
						// target is looked up, so the section index is resolved against the
						// rebuilt page list.
						GuidebookPageManager.searchQuery = null;
						guidebookPageManager.updatePages();
						guidebookPageManager.setCurrentPage(guidebookPageManager.getSectionIndex(section), true);
						return;
					} else if (line instanceof GuidebookSection.Index) {
						GuidebookSection.Index index = (GuidebookSection.Index)line;
						GuidebookPageManager.searchQuery = null;
						guidebookPageManager.updatePages();
						guidebookPageManager.setCurrentPage(guidebookPageManager.getPageIndex(index.getPage()), true);
						return;
					}
				}
			}
		}
	}
}
