/*
 * Tests the guidebook through a headless client with an empty world and a player, using the last
 * page's section as the mob section. The client, page manager and mob section are static and built
 * once, so state that tests change is shared. Before each test the player is put back in creative,
 * the search is cleared, the pages are rebuilt and the book returns to page 0. Tests click index
 * rows and the search field and type search text, then check the page list and current page.
 * Others call the section's search directly, compare mob names across gamemodes, and move a ghast
 * near the player to see its page unlocked.
 */
package net.minecraft.client.gui.guidebook;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.guidebook.index.GuidebookPageIndex;
import net.minecraft.client.gui.guidebook.mobs.GuidebookSectionMob;
import net.minecraft.client.gui.guidebook.search.GuidebookPageSearch;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.monster.MobGhast;
import net.minecraft.core.player.gamemode.Gamemode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class GuidebookTest {
	@TempDir
	static File gameDir;

	static Minecraft mc;
	static GuidebookPageManager manager;
	static GuidebookSectionMob mobs;

	@BeforeAll
	static void startWorld() {
		mc = HeadlessClient.start(gameDir);
		mc.playerController = new PlayerControllerSP(mc);
		mc.currentWorld = WorldClient.EMPTY_WORLD;
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.playerController.initPlayer(mc.thePlayer);
		manager = ScreenGuidebook.getPageManager();
		// The cast fails unless the last page belongs to a GuidebookSectionMob.
		mobs = (GuidebookSectionMob) manager.getPage(manager.getPageCount() - 1).getSection();
	}

	@BeforeEach
	void closedBook() {
		mc.thePlayer.setGamemode(Gamemode.creative);
		GuidebookPageSearch.searchField.setText("");
		// The query is cleared before updatePages so the rebuilt page list is unfiltered, not
		// narrowed by an earlier test's search.
		GuidebookPageManager.searchQuery = null;
		manager.updatePages();
		manager.setCurrentPage(0, false);
	}

	private static GuidebookPage mobPage(int n) {
		// The n-th index entry's page, so mobPage(3) is the fourth mob's page.
		return mobs.getIndices().get(n).getPage();
	}

	private static void type(Screen screen, String text) {
		for (char c : text.toCharArray()) {
			// Only a backspace gets a key code; every other character is sent with key code 0 and
			// is handled by its char alone.
			screen.keyPressed(c, c == '\b' ? Keyboard.KEY_BACK : 0, 0, 0);
		}
	}

	@Test
	void guidebookOpensOnTheIndexLeadsToAMobAndSearches() {
		mc.displayScreen(new ScreenGuidebook());
		Screen screen = mc.currentScreen;
		assertInstanceOf(GuidebookPageIndex.class, manager.getPage(manager.getCurrentPage()));
		// The book holds two pages beyond the mob section's own pages.
		assertEquals(2 + mobs.getPages().size(), manager.getPageCount());

		// The fourth index row after the section's is the fourth mob.
		int x = screen.width / 2 - 158, y = Math.max(34, (screen.height - 220) / 2 + 8);
		// Rows start 20 px below the origin and are 12 px tall; row 0 is the section's row, so row
		// 4 is the fourth mob.
		screen.mouseClicked(x + 20, y + 20 + 4 * 12, 0);
		// The target may be either page of the open spread, so the current page or the one after
		// it passes.
		assertTrue(manager.getCurrentPage() <= manager.getPageIndex(mobPage(3)) && manager.getPageIndex(mobPage(3)) <= manager.getCurrentPage() + 1);

		// Clicking one pixel inside the field focuses it so the typed keys reach it.
		screen.mouseClicked(GuidebookPageSearch.searchField.xPosition + 1, GuidebookPageSearch.searchField.yPosition + 1, 0);
		type(screen, "sp");
		assertInstanceOf(GuidebookPageSearch.class, manager.getPage(0));
		// "sp" leaves the search page plus a single matching mob page.
		assertEquals(2, manager.getPageCount());
		assertSame(mobs, manager.getPage(1).getSection());

		type(screen, "\b\b");
		assertInstanceOf(GuidebookPageIndex.class, manager.getPage(0));
	}

	@Test
	void searchIgnoresCaseAndMatchesPartOfTheName() {
		assertEquals(1, mobs.searchPages(SearchQuery.resolve("CrEe")).size());
		// "er" is matched anywhere in a name, giving three mobs.
		assertEquals(3, mobs.searchPages(SearchQuery.resolve("er")).size());
		assertEquals(0, mobs.searchPages(SearchQuery.resolve("dragon")).size());
	}

	@Test
	void quotedSearchNeedsTheWholeName() {
		assertEquals(1, mobs.searchPages(SearchQuery.resolve("\"cow\"")).size());
		assertEquals(0, mobs.searchPages(SearchQuery.resolve("\"co\"")).size());
	}

	@Test
	void onlyTheSameTypedQueryReusesTheLastResult() {
		List<GuidebookPage> first = mobs.searchPages(SearchQuery.resolve("cow"));
		// Resolving the same text again returns the very same list object.
		assertSame(first, mobs.searchPages(SearchQuery.resolve("cow")));
		List<GuidebookPage> spaced = mobs.searchPages(SearchQuery.resolve("cow "));
		// The trailing space makes a different query, so a new list is built, yet it still finds
		// just the cow.
		assertNotSame(first, spaced);
		assertEquals(1, spaced.size());
	}

	@Test
	void unmetMobsAreMaskedOutsideCreative() {
		GuidebookSection.Index zombie = mobs.getIndices().get(0);
		assertEquals("Zombie", zombie.getName());
		mc.thePlayer.setGamemode(Gamemode.survival);
		// In survival an unmet mob's name is masked: six question marks for "Zombie".
		assertEquals("??????", zombie.getName());
	}

	@Test
	void meetingAMobDiscoversIt() {
		GuidebookSection.Index ghast = mobs.getIndices().stream().filter(i -> "Ghast".equals(i.getName())).findFirst().get();
		mc.thePlayer.setGamemode(Gamemode.survival);
		assertEquals("?????", ghast.getName());
		MobGhast mob = new MobGhast(mc.currentWorld);
		// 20 blocks away is too far; after a tick the ghast is still unmet.
		mob.moveTo(mc.thePlayer.x + 20, mc.thePlayer.y, mc.thePlayer.z, 0, 0);
		mc.currentWorld.entityJoinedWorld(mob);
		mc.thePlayer.tick();
		assertEquals("?????", ghast.getName());
		mob.moveTo(mc.thePlayer.x + 4, mc.thePlayer.y, mc.thePlayer.z, 0, 0);
		mc.thePlayer.tick();
		mc.thePlayer.tick();
		// The ghast is removed because the empty world is shared by every test.
		mc.currentWorld.removeEntity(mob);
		assertEquals("Ghast", ghast.getName());
		// The encounter stat counts one meeting.
		assertEquals(1, mc.thePlayer.getStat(StatList.mobEncounterStats.get(EntityDispatcher.idForClass(MobGhast.class))));
	}

	@Test
	void rowsOfALaterIndexPageStartAtItsFirstEntry() {
		// Fifteen pairs of the first index and 1, then the last index and 2, make the lines of a
		// later index page.
		List<Object> lines = new ArrayList<>();
		for (int i = 0; i < 15; i++) {
			lines.add(mobs.getIndices().get(0));
			lines.add(1);
		}
		GuidebookSection.Index last = mobs.getIndices().get(mobs.getIndices().size() - 1);
		lines.add(last);
		lines.add(2);
		GuidebookPageIndex second = new GuidebookPageIndex(mobs, lines, GuidebookPageIndex.LINES_PER_PAGE);
		// A click on the second row must open the last index's page.
		second.onMouseDown(0, 0, 20, 20 + 12, 0);
		int target = manager.getPageIndex(last.getPage());
		// The book turns to the spread's left page: a target of 9 gives 8.
		assertEquals(target - target % 2, manager.getCurrentPage());
	}

	@Test
	void clickBelowTheLastEntryTurnsNoPage() {
		GuidebookPage index = manager.getPage(0);
		int rows = 1 + mobs.getIndices().size();
		// With one section row plus one per mob, this y lies just below the last row, so no page
		// turns.
		index.onMouseDown(0, 0, 20, 20 + rows * 12, 0);
		assertEquals(0, manager.getCurrentPage());
	}

	@Test
	void sectionRowEndsTheSearchAndOpensTheSectionsFirstPage() {
		GuidebookPageIndex index = (GuidebookPageIndex) manager.getPage(0);
		GuidebookPageManager.searchQuery = SearchQuery.resolve("wolf");
		manager.updatePages();
		// y 20 is row 0, the section's row.
		index.onMouseDown(0, 0, 20, 20, 0);
		assertNull(GuidebookPageManager.searchQuery);
		assertEquals(manager.getPageIndex(mobs.getPages().get(0)), manager.getCurrentPage());
	}
}
