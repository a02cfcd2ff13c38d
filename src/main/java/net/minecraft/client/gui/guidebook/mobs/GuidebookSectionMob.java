/*
 * Builds the mob section of the guidebook, with one page and one index entry for each registered
 * mob class, in registry order. Name search builds fresh pages for the matching mobs. The last
 * search result is cached along with its raw query text, so repeating the same text returns the
 * same list without rebuilding pages. Index entries hide a mob's name until it has been
 * encountered, except in creative mode.
 */
package net.minecraft.client.gui.guidebook.mobs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.guidebook.GuidebookPage;
import net.minecraft.client.gui.guidebook.GuidebookSection;
import net.minecraft.client.gui.guidebook.SearchableGuidebookSection;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.collection.Pair;

public class GuidebookSectionMob extends SearchableGuidebookSection {
	private final List<GuidebookPage> pages = new ArrayList<>();
	private final List<GuidebookSection.Index> indices = new ArrayList<>();

	private Pair<String, List<GuidebookPage>> filteredPages = null;

	public GuidebookSectionMob() {
		super("guidebook.section.mob", new ItemStack(Items.BONE), 0x66962B, 0xC29B1C);

		for (Class<? extends Entity> e: MobInfoRegistry.getMobClassList()) {
			MobInfoRegistry.MobInfo mobInfo = MobInfoRegistry.getMobInfo(e);
			GuidebookPageMob page = new GuidebookPageMob(this, e, mobInfo);
			this.pages.add(page);
			this.indices.add(new Index(mobInfo, page));
		}
	}

	@Override
	public List<GuidebookPage> getPages() {
		return this.pages;
	}

	@Override
	public List<GuidebookSection.Index> getIndices() {
		return this.indices;
	}

	@Override
	public List<GuidebookPage> searchPages(SearchQuery query) {
		ArrayList<GuidebookPage> filtered = new ArrayList<>();
		// A cache hit compares only the raw query text; any other query replaces the cache.
		if (this.filteredPages != null && Objects.equals(this.filteredPages.getLeft(), query.rawQuery)) return this.filteredPages.getRight();
		for (Class<? extends Entity> e: MobInfoRegistry.getMobClassList()) {
			MobInfoRegistry.MobInfo mobInfo = MobInfoRegistry.getMobInfo(e);
			// A strict query needs the whole translated name to match, ignoring case; any other
			// query accepts a case-insensitive substring, so "ke" matches every name containing
			// those two letters.
			if (query.strict ?
				I18n.getInstance().translateKey(mobInfo.getNameTranslationKey()).equalsIgnoreCase(query.query.getRight()) :
				I18n.getInstance().translateKey(mobInfo.getNameTranslationKey()).toLowerCase().contains(query.query.getRight().toLowerCase())
			) {
				GuidebookPageMob page = new GuidebookPageMob(this, e, mobInfo);
				filtered.add(page);
			}
		}
		this.filteredPages = Pair.of(query.rawQuery, filtered);
		return filtered;
	}

	/**
	 * Index entry whose shown name depends on discovery; getName here never uses the empty name
	 * passed to the base class.
	 */
	private static class Index extends GuidebookSection.Index {
		MobInfoRegistry.MobInfo mobInfo;
		String unknownName;

		public Index(MobInfoRegistry.MobInfo mobInfo, GuidebookPage page) {
			super("", page);
			this.mobInfo = mobInfo;
			String original = I18n.getInstance().translateKey(mobInfo.getNameTranslationKey());
			// Computed once at construction from the length of the translated name, as one
			// question mark per character.
			this.unknownName = new String(new char[original.length()]).replace("\0", "?");
		}

		@Override
		public String getName() {
			Minecraft mc = Minecraft.getMinecraft();
			boolean discovered = (mc.statsCounter.readStat(StatList.mobEncounterStats.get(EntityDispatcher.idForClass(this.mobInfo.getEntityClass()))) > 0);
			// Only creative mode overrides discovery here; the hide-undiscovered setting that the
			// page itself checks is not consulted.
			if (mc.thePlayer.getGamemode() == Gamemode.creative) discovered = true;
			if (discovered) {
				return I18n.getInstance().translateKey(this.mobInfo.getNameTranslationKey());
			} else {
				return unknownName;
			}
		}
	}
}
