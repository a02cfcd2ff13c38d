package net.minecraft.client.gui.guidebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.guidebook.index.GuidebookPageIndex;
import net.minecraft.client.gui.guidebook.mobs.GuidebookSectionMob;
import net.minecraft.client.gui.guidebook.search.GuidebookPageSearch;
import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.sound.SoundCategory;

/**
 * Holds the guidebook's sections and the list of pages currently in the book, and which two-page
 * spread is open. Without a search the book is the index pages followed by every section's pages;
 * with one it is a search page followed by the matching pages.
 */
public class GuidebookPageManager {
	public static SearchQuery searchQuery = null;

	private final List<GuidebookSection> sections = new ArrayList<>();
	private final GuidebookSection indexSection = new PlainSection("guidebook.section.index");
	private final GuidebookSection searchSection = new PlainSection("guidebook.section.search");
	private final List<GuidebookPage> pages = new ArrayList<>();
	private int currentPage = 0;

	public GuidebookPageManager() {
		this.sections.add(new GuidebookSectionMob());
		updatePages();
	}

	public static boolean isSearching() {
		return searchQuery != null && searchQuery.rawQuery != null && !searchQuery.rawQuery.isEmpty();
	}

	/**
	 * Rebuilds the page list from the sections and the current search, keeping the open spread
	 * when it still exists.
	 */
	public void updatePages() {
		GuidebookPage oldLeft = getPage(this.currentPage);
		GuidebookPage oldRight = getPage(this.currentPage + 1);
		this.pages.clear();

		if (isSearching()) {
			this.pages.add(new GuidebookPageSearch(this.searchSection));
			for (GuidebookSection section : this.sections) {
				if (section instanceof SearchableGuidebookSection) {
					this.pages.addAll(((SearchableGuidebookSection) section).searchPages(searchQuery));
				}
			}
		} else {
			// Pairs of (entry, page number); the numbers count content pages from 1 and the index
			// pages add their own count when they draw them.
			List<Object> lines = new ArrayList<>();
			List<GuidebookPage> content = new ArrayList<>();
			for (GuidebookSection section : this.sections) {
				List<GuidebookPage> sectionPages = section.getPages();
				lines.add(section);
				lines.add(content.size() + 1);
				for (GuidebookSection.Index index : section.getIndices()) {
					int position = sectionPages.indexOf(index.getPage());
					lines.add(index);
					lines.add(content.size() + 1 + Math.max(position, 0));
				}
				content.addAll(sectionPages);
			}
			int indexPages = (lines.size() / 2) / GuidebookPageIndex.LINES_PER_PAGE + 1;
			for (int i = 0; i < indexPages; i++) {
				this.pages.add(new GuidebookPageIndex(this.indexSection, lines, i * GuidebookPageIndex.LINES_PER_PAGE));
			}
			this.pages.addAll(content);
		}

		if (oldLeft != null) {
			oldLeft.onStopBeingVisible();
		}
		if (oldRight != null) {
			oldRight.onStopBeingVisible();
		}
		int left = Math.max(0, Math.min(this.currentPage, this.pages.size() - 1));
		this.currentPage = left - left % 2;
		showCurrentSpread();
	}

	private void showCurrentSpread() {
		GuidebookPage left = getPage(this.currentPage);
		GuidebookPage right = getPage(this.currentPage + 1);
		if (left != null) {
			left.onBecomeVisible();
		}
		if (right != null) {
			right.onBecomeVisible();
		}
	}

	public int getSectionIndex(GuidebookSection section) {
		List<GuidebookPage> sectionPages = section.getPages();
		return sectionPages.isEmpty() ? -1 : this.pages.indexOf(sectionPages.get(0));
	}

	public int getPageIndex(GuidebookPage page) {
		return this.pages.indexOf(page);
	}

	/**
	 * Opens the spread holding the given page. Indices outside the book are clamped into it.
	 */
	public void setCurrentPage(int page, boolean playSound) {
		int clamped = Math.max(0, Math.min(page, this.pages.size() - 1));
		int left = clamped - clamped % 2;
		if (left == this.currentPage) {
			return;
		}
		GuidebookPage oldLeft = getPage(this.currentPage);
		GuidebookPage oldRight = getPage(this.currentPage + 1);
		if (oldLeft != null) {
			oldLeft.onStopBeingVisible();
		}
		if (oldRight != null) {
			oldRight.onStopBeingVisible();
		}
		this.currentPage = left;
		showCurrentSpread();
		if (playSound) {
			Minecraft.getMinecraft().sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
		}
	}

	public int getCurrentPage() {
		return this.currentPage;
	}

	public int getPageCount() {
		return this.pages.size();
	}

	public GuidebookPage getPage(int index) {
		return index >= 0 && index < this.pages.size() ? this.pages.get(index) : null;
	}

	public void nextPage() {
		if (this.currentPage + 2 < this.pages.size()) {
			setCurrentPage(this.currentPage + 2, true);
		}
	}

	public void previousPage() {
		if (this.currentPage > 0) {
			setCurrentPage(this.currentPage - 2, true);
		}
	}

	private static class PlainSection extends GuidebookSection {
		PlainSection(String translationKey) {
			super(translationKey, new ItemStack(Items.BOOK), 0x808080, 0x404040);
		}

		@Override
		public List<GuidebookPage> getPages() {
			return Collections.emptyList();
		}

		@Override
		public List<Index> getIndices() {
			return Collections.emptyList();
		}
	}
}
