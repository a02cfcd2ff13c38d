/*
 * Draws the in-game heads-up display on top of the world each frame and keeps the chat history and
 * the "now playing" banner that it shows. `renderGameOverlay` layers the output in a fixed order:
 * full-screen tints, then the registered HUD components, the sleep fade, text overlays or the
 * debug screen and the player list, armor and held-item counters, chat, the stopwatch, the
 * texture-atlas preview, and a download notice. `updateTick` runs once per game tick and ages chat
 * lines and the banner, while the render methods run per frame and interpolate with
 * `partialTicks`. State shared across calls includes the chat list and its scroll offset, the
 * smoothed vignette brightness, and the debug line counters, which `drawDebugScreen` resets before
 * each pass.
 */
package net.minecraft.client.gui.hud;

import com.mojang.logging.LogUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.HeldItemTooltipElement;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.dynamictexture.DynamicTexture;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.terrain.RenderList;
import net.minecraft.client.render.terrain.RenderRegion;
import net.minecraft.client.render.terrain.TerrainRendererMultiDraw;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.Global;
import net.minecraft.core.StopWatch;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ChatVisibility;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.ChatLine;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.helper.Utils;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.wind.WindProvider;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.Version;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.slf4j.Logger;

/**
 * Extends `Gui` to reuse its rectangle and string helpers; every draw method assumes the scaled 2D
 * projection that `renderGameOverlay` sets up first.
 */
public class HudIngame extends Gui {

	/**
	 * Scale applied to the debug screen's matrix; right-column placement divides the screen width
	 * by it so right-aligned lines stay at the edge.
	 */
	public static final float DEBUG_SCALE = 1.0F;
	/**
	 * Pixel width that chat text wraps at, also used as the right edge of each chat line's
	 * background box.
	 */
	public static final int MAX_CHAT_WIDTH = 320;
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Ordered so that index 0..3 matches the quarter-turn index computed in `getFacingDirection`.
	 */
	public static final Direction[] directions = {
		Direction.NORTH,
		Direction.EAST,
		Direction.SOUTH,
		Direction.WEST
	};
	/**
	 * Newest message is at index 0; `addChatMessage` caps the list at 100 entries by dropping from
	 * the end.
	 */
	@NotNull
	private final List<@NotNull ChatLine> chatMessageList = new ArrayList<>();
	protected Minecraft mc;
	/**
	 * Counts ticks since creation; only incremented here, in `updateTick`.
	 */
	public int updateCounter = 0;
	/**
	 * Text of the now-playing banner; `recordPlayingUpFor` is its remaining lifetime in ticks, and
	 * `colorString` switches it to a cycling hue.
	 */
	private String recordPlaying = "";
	private int recordPlayingUpFor = 0;
	private boolean colorString = false;
	public float damageGuiPartialTime;
	/**
	 * Vignette darkness carried between frames so it eases toward the target instead of jumping
	 * when light changes.
	 */
	float prevVignetteBrightness = 1.0F;
	protected FontRenderer fontRenderer;
	/**
	 * Index into `chatMessageList` of the lowest visible line; `drawChat` clamps it to a valid
	 * range each frame.
	 */
	public int chatScroll = 0;
	public final HeldItemTooltipElement heldItemTooltipElement;

	public HudIngame(Minecraft minecraft) {
		this.mc = minecraft;
		this.fontRenderer = this.mc.font;
		this.heldItemTooltipElement = new HeldItemTooltipElement(minecraft);
	}

	/**
	 * Entry point for the whole HUD each frame; `partialTicks` is the fraction of the current tick
	 * elapsed and is used to interpolate animated values.
	 */
	public void renderGameOverlay(float partialTicks, boolean flag, int mouseX, int mouseY) {
		// Photo mode hides the entire HUD, including chat and the debug screen.
		if (mc.currentScreen instanceof ScreenPhotoMode) {
			return;
		}

		I18n translator = I18n.getInstance();
		int width = this.mc.resolution.getScaledWidthScreenCoords();
		int height = this.mc.resolution.getScaledHeightScreenCoords();
		// Screen padding in scaled pixels, an eighth of the height times the setting; e.g. a value
		// of 0.25 at height 240 gives 7, inset on every side below.
		int sp = (int) (mc.gameSettings.screenPadding.value * height / 8.0F);
		// Sets the scaled-resolution projection so all following coordinates are in scaled screen
		// units with (0,0) at the top-left.
		this.mc.worldRenderer.setupScaledResolution();

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		// Both the immersive-mode level and the vignette option must allow it; the player's
		// brightness drives how dark the edges get.
		if (mc.gameSettings.immersiveMode.drawVignette()) {
			if (mc.gameSettings.vignette.value) {
				renderVignette(mc.thePlayer.getBrightness(partialTicks), width, height);
			}
		}

		ItemStack headSlotItem = this.mc.thePlayer.inventory.armorItemInSlot(HumanArmorShape.HEAD);
		// Only in first person, because the blur stands in for looking out through the worn
		// pumpkin.
		if (mc.gameSettings.thirdPersonView.value == 0 && headSlotItem != null) {
			if (headSlotItem.itemID == Blocks.PUMPKIN_CARVED_IDLE.id() || headSlotItem.itemID == Blocks.PUMPKIN_REDSTONE.id()) {
				this.renderPumpkinBlur(width, height);
			}
		}

		// Interpolating between last tick's and this tick's portal time keeps the overlay fade
		// smooth between ticks.
		float portalIntensity = MathHelper.lerp(mc.thePlayer.prevTimeInPortal, mc.thePlayer.timeInPortal, partialTicks);

		if (portalIntensity > 0.0F) {
			this.renderPortalOverlay(portalIntensity, width, height);
		}


		// Each visible component gets the screen size minus padding on both sides, so components
		// lay themselves out inside the padded area.
		for (HudComponent component : HudComponents.INSTANCE.getComponents()) {
			if (component.isVisible(mc)) {
				component.render(mc, this, width - (sp * 2), height - (sp * 2), partialTicks);
			}
		}

		// Resets the colour tint so components that changed it do not tint the later overlays.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		drawSleepOverlay(width, height);

		// Every text overlay below, the player list and the debug screen are skipped when
		// immersive mode hides overlays.
		if (mc.gameSettings.immersiveMode.drawOverlays()) {
			drawRecordPlayingOverlay(width, height - sp, partialTicks);

			// `line` counts rows already drawn; it starts at 0 and `drawOverlay` advances its own
			// copy as it adds rows.
			final int tsp = 2 + sp; // Top screen padding
			int line = 0;
			final int lineHeight = 10;

			boolean clock = false;
			boolean compass = false;
			boolean rotaryCalendar = false;

			// Creative mode acts as if all three instruments were carried; otherwise they are
			// found by scanning every inventory slot, and one of each anywhere in the inventory is
			// enough.
			if (mc.thePlayer.getGamemode() == Gamemode.creative) {
				clock = true;
				compass = true;
				rotaryCalendar = true;
			} else {
				for (int slot = 0; slot < this.mc.thePlayer.inventory.getContainerSize(); slot++) {
					ItemStack item = this.mc.thePlayer.inventory.getItem(slot);
					if (item != null) {
						if (item.itemID == Items.TOOL_CLOCK.id) clock = true;
						if (item.itemID == Items.TOOL_COMPASS.id) compass = true;
						if (item.itemID == Items.TOOL_CALENDAR.id) rotaryCalendar = true;
					}
				}
			}

			// The player list and the debug screen both occupy the top of the screen, so the list
			// is suppressed while debug is open.
			if (!mc.gameSettings.showDebugScreen.value) {
				drawPlayerList(width, height, sp);
			}

			// Both calls are made; each checks the debug-screen setting itself, so exactly one of
			// them draws.
			drawDebugScreen(compass, clock, rotaryCalendar, translator);

			drawOverlay(tsp, lineHeight, line, compass, clock, rotaryCalendar, translator);


		}

		// These two checks are outside the block above but test the same immersive-mode setting
		// internally.
		this.drawArmorDurability(partialTicks, sp, height);

		drawHeldItemCount(partialTicks, width, height, sp);

		if (mc.gameSettings.immersiveMode.drawChat()) {
			drawChat(width, height, sp);
		}

		if (mc.thePlayer.gamemode == Gamemode.timeAttack) {
			renderStopWatch(width, height);
		}

		// Draws only while its toggle key is held, so it lands on top of the rest of the HUD.
		drawTextureAtlas(width);

		if (mc.gameSettings.immersiveMode.drawOverlays()) {
			if (mc.downloadResourcesThread.downloading) {
				// Sine of seconds times 4 gives a period of about 1.57 s; mapping to 0.8 ± 0.2
				// keeps brightness between 153 and 255.
				double pulse = Math.sin(System.currentTimeMillis() / 1000.0 * 4);
				pulse = 0.8 + pulse * 0.2;
				int pulseBrightness = (int) Math.round(pulse * 255.0);
				// Builds an opaque grey with the same value in the red, green and blue bytes.
				int color = 0xFF000000 + (pulseBrightness << 16) + (pulseBrightness << 8) + pulseBrightness;
				drawStringCenteredShadow(
					mc.font,
					translator.translateKeyAndFormat("gui.main_menu.label.downloading_resources.1",
						mc.downloadResourcesThread.downloadProgress.get(), mc.downloadResourcesThread.toDownload),
					width / 2, 16 + sp, color
				);
				drawStringCenteredShadow(
					mc.font,
					translator.translateKey("gui.main_menu.label.downloading_resources.2"),
					width / 2, 25 + sp, color
				);
			}
		}
	}

	/**
	 * Also switches off lighting and normal rescaling even when the player is awake, leaving a
	 * flat 2D state for the text drawn next.
	 */
	void drawSleepOverlay(int width, int height) {
		Lighting.disable();
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);

		// The sleep timer rises while in bed; the fade is only drawn while it is positive.
		if (this.mc.thePlayer.getSleepTimer() > 0) {
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			int sleepTimer = this.mc.thePlayer.getSleepTimer();
			// Ramps in over the first 100 ticks: a timer of 50 gives 0.5, so alpha is 110 of 220.
			float sleepFade = (float) sleepTimer / 100.0F;
			// Past 100 ticks it fades back out over 10 ticks: a timer of 105 gives 1 - 5/10 = 0.5;
			// beyond 110 the value goes negative.
			if (sleepFade > 1.0F) {
				sleepFade = 1.0F - (float) (sleepTimer - 100) / 10.0F;
			}

			// The alpha byte is shifted into the top 8 bits and ORed onto a fixed dark RGB colour.
			int overlayColor = (int) (220.0F * sleepFade) << 24 | 1052704;
			drawRect(0, 0, width, height, overlayColor);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
		}
	}

	/**
	 * Draws the top-left info lines when the debug screen is closed; each line is placed at `tsp +
	 * lineHeight * line` and `line` is advanced only when a row is actually drawn, so hidden
	 * entries leave no gaps.
	 */
	void drawOverlay(int tsp, int lineHeight, int line, boolean compass, boolean clock, boolean rotaryCalendar, I18n translator) {
		if (!mc.gameSettings.showDebugScreen.value) {
			if (mc.gameSettings.versionInOverlay.value) {
				int color;
				if (mc.gameSettings.overlayMode.value == 2) {
					color = 0xFFFF60;
				} else {
					color = 0xFFFFFF;
				}
				// The label and version share one row: the label is drawn without advancing
				// `line`, and the version starts where the font renderer reports the label ended.
				drawStringShadow(
					this.fontRenderer,
					"Better than Better than Adventure! ",
					tsp, tsp + lineHeight * line, color);
				drawStringShadow(
					this.fontRenderer,
					Global.VERSION,
					fontRenderer.getLastEndingX(), tsp + lineHeight * line++, 0xFFFFFF);
			}

			if (mc.gameSettings.fpsInOverlay.value) {
				drawStringShadow(this.fontRenderer, mc.debugFPS, tsp, tsp + lineHeight * line++, 0xFFFFFF);
			}

			// Coordinates and facing need a compass; `overlayMode` 0 packs all coordinates on one
			// row, 1 puts each on its own row, 2 does the same with a distinct colour per axis.
			if (compass) {
				if (mc.gameSettings.overlayShowCoords.value) {
					// Positions are floored to one decimal place by `Utils.floor10` before
					// display.
					if (mc.gameSettings.overlayMode.value == 0) {
						drawStringShadow(this.fontRenderer, "x: " + Utils.floor10(this.mc.thePlayer.x) + " y: " + Utils.floor10(this.mc.thePlayer.y) + " z: " + Utils.floor10(this.mc.thePlayer.z), tsp, tsp + lineHeight * line++, 0xFFFFFF);
					}
					if (mc.gameSettings.overlayMode.value == 1) {
						drawStringShadow(this.fontRenderer, "x: " + Utils.floor10(this.mc.thePlayer.x), tsp, tsp + lineHeight * line++, 0xFFFFFF);
						drawStringShadow(this.fontRenderer, "y: " + Utils.floor10(this.mc.thePlayer.y), tsp, tsp + lineHeight * line++, 0xFFFFFF);
						drawStringShadow(this.fontRenderer, "z: " + Utils.floor10(this.mc.thePlayer.z), tsp, tsp + lineHeight * line++, 0xFFFFFF);
					}
					if (mc.gameSettings.overlayMode.value == 2) {
						drawStringShadow(this.fontRenderer, "x: " + Utils.floor10(this.mc.thePlayer.x), tsp, tsp + lineHeight * line++, 0xFF8080);
						drawStringShadow(this.fontRenderer, "y: " + Utils.floor10(this.mc.thePlayer.y), tsp, tsp + lineHeight * line++, 0x80FF80);
						drawStringShadow(this.fontRenderer, "z: " + Utils.floor10(this.mc.thePlayer.z), tsp, tsp + lineHeight * line++, 0x8080FF);
					}
				}

				if (mc.gameSettings.overlayShowDirection.value) {
					drawStringShadow(this.fontRenderer, I18n.getInstance().translateKey(getFacingDirection(mc.thePlayer).getTranslationKey()), tsp, tsp + lineHeight * line++, 0xFFFFFF);
				}
			}

			if (clock) {
				if (mc.gameSettings.overlayShowTime.value) {
					// Mode 0 shows time and day on one row; any higher mode splits them into two
					// rows. The day number is world time divided by 24000 ticks per day.
					if (mc.gameSettings.overlayMode.value == 0) {
						drawStringShadow(this.fontRenderer,
							String.format("%s %s %d", getTimeString(), translator.translateKey("unit.day"), (this.mc.currentWorld.getWorldTime() / 24000L)), tsp, tsp + lineHeight * line++, mc.gameSettings.overlayMode.value == 2 ? 0xFFFF80 : 0xFFFFFF);
					}
					if (mc.gameSettings.overlayMode.value > 0) {
						drawStringShadow(this.fontRenderer, getTimeString(), tsp, tsp + lineHeight * line++, mc.gameSettings.overlayMode.value == 2 ? 0xFFFF80 : 0xFFFFFF);
						drawStringShadow(this.fontRenderer,
							String.format("%s %d", translator.translateKey("unit.day"), (this.mc.currentWorld.getWorldTime() / 24000L)), tsp, tsp + lineHeight * line++, mc.gameSettings.overlayMode.value == 2 ? 0xFFFF80 : 0xFFFFFF);
					}
				}
			}

			if (rotaryCalendar) {
				if (mc.gameSettings.overlayShowSeason.value) {
					Season season = mc.currentWorld.getSeasonManager().getCurrentSeason();
					if (season != null) {
						drawStringShadow(this.fontRenderer, season.getTranslatedName(), tsp, tsp + lineHeight * line++, mc.gameSettings.overlayMode.value == 2 ? 0x80FFFF : 0xFFFFFF);
					}
				}

				if (mc.gameSettings.overlayShowWeather.value) {
					Weather weather = mc.currentWorld.getCurrentWeather();
					// Weather is listed only when it differs from the world type's default, so
					// ordinary conditions add no row.
					if (weather != null && weather != mc.currentWorld.worldType.getDefaultWeather()) {
						drawStringShadow(this.fontRenderer, translator.translateKey(weather.getNameLanguageKey()), tsp, tsp + lineHeight * line++, mc.gameSettings.overlayMode.value == 2 ? 0xFF80FF : 0xFFFFFF);
					}
				}

				if (mc.gameSettings.overlayShowBiome.value) {
					int blockX = MathHelper.floor(this.mc.thePlayer.x);
					int blockY = MathHelper.floor(this.mc.thePlayer.y);
					int blockZ = MathHelper.floor(this.mc.thePlayer.z);
					String biome = mc.currentWorld.getBlockBiome(blockX, blockY, blockZ).translationKey;
					drawStringShadow(this.fontRenderer, translator.translateKey(biome), tsp, tsp + lineHeight * line++, 0xFFFFFF);
				}
			}
		}
	}

	/**
	 * Fills two columns of boxed text lines when the debug setting is on: machine and graphics
	 * details on the right, world and player state on the left, with instrument-gated sections
	 * that show a hint instead when the item is missing.
	 */
	void drawDebugScreen(boolean compass, boolean clock, boolean rotaryCalendar, I18n translator) {
		if (mc.gameSettings.showDebugScreen.value) {
			GL11.glPushMatrix();
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glScalef(DEBUG_SCALE, DEBUG_SCALE, DEBUG_SCALE);

			// Line and offset counters are fields shared with the `drawDebugScreenLine` helpers,
			// so they must be zeroed before the first line of each pass or lines would keep moving
			// down.
			debugLine = 0;
			debugLineRight = 0;
			debugOffset = 0;
			debugOffsetRight = 0;

			// Percentages are of the JVM's maximum heap; e.g. 512 MB used of 2048 MB max shows
			// 25%.
			long memMax = Runtime.getRuntime().maxMemory();
			long memTotal = Runtime.getRuntime().totalMemory();
			long memFree = Runtime.getRuntime().freeMemory();
			long memUsed = memTotal - memFree;
			final int space = 6;

			drawDebugScreenLineRight("Used memory: " + memUsed * 100L / memMax + "% (" + memUsed / 1024L / 1024L + "MB) of " + memMax / 1024L / 1024L + "MB");
			drawDebugScreenLineRight("Allocated memory: " + memTotal * 100L / memMax + "% (" + memTotal / 1024L / 1024L + "MB)");
			drawDebugScreenLineRight("JRE: " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")");
			drawDebugScreenLineRight("LWJGL version: " + Version.getVersion());
			// Adds a 6-pixel gap in the right column before the graphics driver lines.
			debugOffsetRight += space;
			drawDebugScreenLineRight(GL11.glGetString(GL11.GL_VENDOR));
			drawDebugScreenLineRight(GL11.glGetString(GL11.GL_RENDERER));
			drawDebugScreenLineRight(GL11.glGetString(GL11.GL_VERSION));

			drawDebugScreenLineRight("Resolution: " + this.mc.gameWindow.getWidthPixels() + "x" + this.mc.gameWindow.getHeightPixels());
			drawDebugScreenLineRight("Render Resolution: " + this.mc.renderer.getRenderWidth() + "x" + this.mc.renderer.getRenderHeight());

			drawDebugScreenLine("Better than Better than Adventure! " + Minecraft.VERSION);
			drawDebugScreenLine(this.mc.debug);

			// The multi-draw terrain renderer exposes region and draw statistics; any other
			// renderer supplies its own summary string.
			if(this.mc.terrainRenderer instanceof TerrainRendererMultiDraw) {
				TerrainRendererMultiDraw terrainRenderer = (TerrainRendererMultiDraw) this.mc.terrainRenderer;

				int regionCount = terrainRenderer.regionBuffer.size();
				int playerX = MathHelper.floor(mc.thePlayer.x);
				int playerZ = MathHelper.floor(mc.thePlayer.z);

				List<RenderRegion> allRegions = terrainRenderer.regionBuffer.getAllRegions();
				int totalEntries = 0;
				int visibleEntries = 0;

				// Totals entries over every render list of every loaded region, skipping empty
				// slots, to show visible versus total.
				for(int i = 0; i < allRegions.size(); i++) {
					RenderRegion region = allRegions.get(i);

					for(int j = 0; j < region.renderLists.length; j++) {
						RenderList renderList = region.renderLists[j];

						if(renderList != null) {
							totalEntries += renderList.size();
							visibleEntries += renderList.visibleEntryCount();
						}
					}
				}

				this.drawDebugScreenLine("R: " + regionCount + " D: " + terrainRenderer.getTotalDrawCalls() + " T: " + visibleEntries + "/" + totalEntries + " VBO: " + terrainRenderer.vertexBuffer.entryCount());

				// The same counts are then taken for just the region under the player, so the
				// totals are reset first.
				RenderRegion currentRegion = terrainRenderer.getRenderRegionAtBlockPos(playerX, playerZ);


				totalEntries = 0;
				visibleEntries = 0;
				for(int j = 0; j < currentRegion.renderLists.length; j++) {
					RenderList renderList = currentRegion.renderLists[j];

					if(renderList != null) {
						totalEntries += renderList.size();
						visibleEntries += renderList.visibleEntryCount();
					}
				}

				this.drawDebugScreenLine("CR: " + currentRegion + " E: " + visibleEntries + "/" + totalEntries);

			} else {
				this.drawDebugScreenLine(this.mc.getRendererDebugInfo());
			}

			this.drawDebugScreenLine(this.mc.getEntityDebugInfoString());
			this.drawDebugScreenLine(this.mc.getEntityCountsInfoString());
			this.drawDebugScreenLine(mc.getChunkProviderInfoString());
			debugOffset += space;
			debugOffsetRight += space;

			if (compass) {
				drawDebugScreenLine("X: " + this.mc.thePlayer.x);
				drawDebugScreenLine("Y: " + this.mc.thePlayer.y);
				drawDebugScreenLine("Z: " + this.mc.thePlayer.z);

				// Shifting the floored block coordinate right by 4 gives the 16-block chunk index,
				// rounding toward negative infinity, so block -1 is in chunk -1.
				int chunkX = MathHelper.floor(this.mc.thePlayer.x) >> 4;
				int chunkZ = MathHelper.floor(this.mc.thePlayer.z) >> 4;
				drawDebugScreenLine("Chunk: " + chunkX + ", " + chunkZ);

				// Yaw can grow past 360 or go negative; the positive modulo folds it into 0..359.
				int yaw = DynamicTexture.pmod(Math.round(this.mc.thePlayer.yRot), 360);
				int pitch = Math.round(this.mc.thePlayer.xRot);
				drawDebugScreenLine("Facing: " + yaw + "°, " + pitch + "° (" + translator.translateKey(
					getFacingDirection(mc.thePlayer).getTranslationKey()) + ")");

			} else {
				drawDebugScreenLine("Hold a compass for more information");
			}

			if (clock) {
				// Without the compass section the light line would sit right under the previous
				// group, so a gap is added first.
				if (!compass) {
					debugOffset += space; // Add some spaces between clock info and some seperators.
				}

				int playerX = MathHelper.floor(mc.thePlayer.x);
				int playerY = MathHelper.floor(mc.thePlayer.y);
				int playerZ = MathHelper.floor(mc.thePlayer.z);

				drawDebugScreenLine("Light: Sky: " + mc.currentWorld.getSavedLightValue(LightLayer.Sky, playerX, playerY, playerZ) +
					" Block: " + mc.currentWorld.getSavedLightValue(LightLayer.Block, playerX, playerY, playerZ));
			}

			debugOffset += space;
			this.drawDebugScreenLine("Entities: " + mc.currentWorld.getLoadedEntityList().size());
			this.drawDebugScreenLine("Tile Entities: " + mc.currentWorld.getLoadedTileEntityList().size());
			debugOffset += space;

			if (clock) {
				this.drawDebugScreenLine("Time: " + getTimeString() + " (Day " + mc.currentWorld.getWorldTime() / 24000L + ")");
			} else {
				this.drawDebugScreenLine("Hold a clock for more information");
			}

			debugOffset += space;

			if (rotaryCalendar) {
				Season season = mc.currentWorld.getSeasonManager().getCurrentSeason();
				String seasonString = season != null ? season.getTranslatedName() : "None";
				Weather weather = mc.currentWorld.getCurrentWeather();
				String weatherString = weather != null ? translator.translateKey(weather.getNameLanguageKey()) : "None";

				int blockX = MathHelper.floor(mc.thePlayer.x);
				int blockY = MathHelper.floor(mc.thePlayer.y);
				int blockZ = MathHelper.floor(mc.thePlayer.z);

				drawDebugScreenLine("Season: " + seasonString);
				drawDebugScreenLine("Weather: " + weatherString + " (" + mc.currentWorld.weatherManager.getWeatherDuration() / 20L + "s I: "
					+ Utils.percentRound(mc.currentWorld.weatherManager.getWeatherIntensity())
					+ "% P: " + Utils.percentRound(mc.currentWorld.weatherManager.getWeatherPower()) + "%)");
				drawDebugScreenLine("Biome: " + Registries.BIOMES.getKey(mc.currentWorld.getBlockBiome(blockX, blockY, blockZ)));
				float temperature = (float) Utils.floor100(mc.currentWorld.getBlockTemperature(blockX, blockZ));
				float humidity = (float) Utils.floor100(mc.currentWorld.getBlockHumidity(blockX, blockZ));
				drawDebugScreenLine("Temperature: " + temperature + " Humidity: " + humidity);

				WindProvider windProvider = mc.currentWorld.worldType.getWindManager();
				if (windProvider != null) {
					float direction = (float) Utils.floor100(windProvider.getWindDirection(mc.currentWorld, 0.0F, 500.0F, 0.0F));
					float intensity = (float) Utils.floor100(windProvider.getWindIntensity(mc.currentWorld, 0.0F, 500.0F, 0.0F));

					// Wind direction is a turn fraction; times 360 plus 270 and folded into
					// 0..359, e.g. 0.25 becomes 0°. Intensity is shown as a whole percent.
					int yaw = DynamicTexture.pmod(Math.round(direction * 360.0F + 270.0F), 360);
					drawDebugScreenLine("Wind: " + yaw + "°, " + Math.round(intensity * 100.0F) + "%");
				}


			} else {
				this.drawDebugScreenLine("Hold a rotary calendar for more information");
			}

			debugOffset += space;
			drawDebugScreenLine("Seed: " + mc.currentWorld.getRandomSeed());
			debugOffset += space;
			drawDebugScreenLine("CTRL + F3: Show Frametimes");
			drawDebugScreenLine("F3 + Q: Show Keyboard Shortcuts");
			// Block details only apply when the crosshair hits a block, not an entity.
			if (this.mc.objectMouseOver != null && this.mc.objectMouseOver.entity == null) {
				debugOffset += space;
				Block<?> block = Blocks.blocksList[this.mc.currentWorld.getBlockId(this.mc.objectMouseOver.x, this.mc.objectMouseOver.y, this.mc.objectMouseOver.z)];
				if (block.id() > 0 && block.id() < Blocks.blocksList.length) {
					drawDebugScreenLineRight("Looking at:");
					int meta = this.mc.currentWorld.getBlockMetadata(this.mc.objectMouseOver.x, this.mc.objectMouseOver.y, this.mc.objectMouseOver.z);
					String name;
					// Building the item name can throw for some blocks and metadata; the line then
					// reads `<ERROR>` instead of stopping the HUD.
					try {
						name = block.asItem().getTranslatedName(new ItemStack(block, 1, meta));
					} catch (Exception ignored) {
						name = "<ERROR>";
					}

					String id = block.namespaceId() + " [" + block.id() + ":" + meta + "]";
					drawDebugScreenLineRight(name);
					drawDebugScreenLineRight(block.getLanguageKey(meta));
					drawDebugScreenLineRight(id);

					if (compass) {
						drawDebugScreenLineRight("[" + this.mc.objectMouseOver.x + ", " + this.mc.objectMouseOver.y + ", " + this.mc.objectMouseOver.z + "]");
					}

					drawDebugScreenLineRight("Harvest: " + this.mc.thePlayer.canHarvestBlock(block));

					if (clock) {
						// Light is read at the neighbouring position on the face that was hit, one
						// step along that side's offset, instead of inside the block itself.
						int lightX = this.mc.objectMouseOver.x;
						int lightY = this.mc.objectMouseOver.y;
						int lightZ = this.mc.objectMouseOver.z;
						Side side = this.mc.objectMouseOver.side;

						lightX += side.getOffsetX();
						lightY += side.getOffsetY();
						lightZ += side.getOffsetZ();

						drawDebugScreenLineRight("Light: Sky: " + mc.currentWorld.getSavedLightValue(LightLayer.Sky, lightX, lightY, lightZ) +
							" Block: " + mc.currentWorld.getSavedLightValue(LightLayer.Block, lightX, lightY, lightZ)
						);
					}

					drawDebugScreenLineRight("Signal: " + mc.currentWorld.getSignal(this.mc.objectMouseOver.x, this.mc.objectMouseOver.y, this.mc.objectMouseOver.z, this.mc.objectMouseOver.side));
					drawDebugScreenLineRight("Direct signal: " + mc.currentWorld.getDirectSignal(this.mc.objectMouseOver.x, this.mc.objectMouseOver.y, this.mc.objectMouseOver.z, this.mc.objectMouseOver.side));

					// Lists the name of every block tag that matches the targeted block, one per
					// line.
					for (Tag<Block<?>> tag : BlockTags.TAG_LIST) {
						if (tag.appliesTo(block)) {
							drawDebugScreenLineRight(tag.getName());
						}
					}
				}
			}

			GL11.glPopMatrix();
		}
	}

	/**
	 * While the toggle key is held, draws the block, item and particle atlases left to right from
	 * (20, 20), each scaled to a quarter of the screen width with 10-pixel gaps between them.
	 */
	void drawTextureAtlas(int width) {
		if (mc.gameSettings.keyToggleTextureAtlas.isPressed()) {
			Tessellator tessellator = Tessellator.instance;

			TextureRegistry.blockAtlas.bind();
			int blockW = TextureRegistry.blockAtlas.getAtlasWidth();
			int blockH = TextureRegistry.blockAtlas.getAtlasHeight();
			// Integer division of the width happens before the float division; e.g. width 480
			// gives 120 pixels, so a 1024-pixel-wide atlas is scaled by about 0.117.
			float scaleBlock = (float) (width / 4) / blockW;

			tessellator.startDrawingQuads();
			tessellator.addVertexWithUV(20.0D, 20.0f + blockH * scaleBlock, 0.0D, 0.0D, 1.0D);
			tessellator.addVertexWithUV(20.0f + blockW * scaleBlock, 20.0f + blockH * scaleBlock, 0.0D, 1.0D, 1.0D);
			tessellator.addVertexWithUV(20.0f + blockW * scaleBlock, 20.0D, 0.0D, 1.0D, 0.0D);
			tessellator.addVertexWithUV(20.0D, 20.0D, 0.0D, 0.0D, 0.0D);
			tessellator.draw();

			// Start of the next atlas: the right edge of this one plus a 10-pixel gap.
			int blockEndX = (int) (20.0f + blockW * scaleBlock + 10.0f);

			TextureRegistry.itemAtlas.bind();
			int itemW = TextureRegistry.itemAtlas.getAtlasWidth();
			int itemH = TextureRegistry.itemAtlas.getAtlasHeight();
			float scaleItem = (float) (width / 4) / itemW;

			tessellator.startDrawingQuads();
			tessellator.addVertexWithUV(blockEndX, 20.0f + itemH * scaleItem, 0.0D, 0.0D, 1.0D);
			tessellator.addVertexWithUV(blockEndX + itemW * scaleItem, 20.0f + itemH * scaleItem, 0.0D, 1.0D, 1.0D);
			tessellator.addVertexWithUV(blockEndX + itemW * scaleItem, 20.0D, 0.0D, 1.0D, 0.0D);
			tessellator.addVertexWithUV(blockEndX, 20.0D, 0.0D, 0.0D, 0.0D);
			tessellator.draw();

			int itemEndX = (int) (blockEndX + itemW * scaleItem + 10.0f);

			TextureRegistry.particleAtlas.bind();
			int particleW = TextureRegistry.particleAtlas.getAtlasWidth();
			int particleH = TextureRegistry.particleAtlas.getAtlasHeight();
			float scaleParticle = (float) (width / 4) / particleW;

			tessellator.startDrawingQuads();
			tessellator.addVertexWithUV(itemEndX, 20.0f + particleH * scaleParticle, 0.0D, 0.0D, 1.0D);
			tessellator.addVertexWithUV(itemEndX + particleW * scaleParticle, 20.0f + particleH * scaleParticle, 0.0D, 1.0D, 1.0D);
			tessellator.addVertexWithUV(itemEndX + particleW * scaleParticle, 20.0D, 0.0D, 1.0D, 0.0D);
			tessellator.addVertexWithUV(itemEndX, 20.0D, 0.0D, 0.0D, 0.0D);

			tessellator.draw();

		}
	}


	/**
	 * Beside the hotbar, shows remaining durability for damageable held items, or the total count
	 * of matching items across the inventory otherwise, then draws the item icon next to the
	 * number.
	 */
	void drawHeldItemCount(float partialTicks, int width, int height, int sp) {
		if (mc.gameSettings.immersiveMode.drawOverlays()) {
			if (mc.gameSettings.heldItemCountOverlay.value) {


				ItemStack heldItemStack = this.mc.thePlayer.inventory.getCurrentItem();

				if (heldItemStack != null) {
					int x = width / 2 + 96 /* the hotbar offset */;
					int y = height - sp - 19;
					boolean renderItem;
					if (heldItemStack.isItemStackDamageable()) {
						renderItem = true;
						// Fraction of durability left, from 1 when new to 0 when fully worn.
						float durability = ((float) (heldItemStack.getMaxDamage() - heldItemStack.getMetadata())) / ((float) heldItemStack.getMaxDamage());
						int color = Color.HSBtoRGB(durability / 3.0f, 1.0f, 1.0f);
						// One more than max minus damage, so an item with max 100 and damage 100
						// still shows 1.
						int remainingDurability = heldItemStack.getMaxDamage() - heldItemStack.getMetadata() + 1;
						drawStringShadow(this.fontRenderer, "" + remainingDurability, x
							+ 18, y + 4, color);
					} else {
						int itemCount = 0;
						int stackCount = 0;

						// Matches need the same item id and metadata, so variants sharing an id
						// are counted separately.
						for (int i = 0; i < this.mc.thePlayer.inventory.getContainerSize(); i++) {
							ItemStack itemStack = this.mc.thePlayer.inventory.getItem(i);

							if (itemStack != null && itemStack.itemID == heldItemStack.itemID && itemStack.getMetadata() == heldItemStack.getMetadata()) {
								itemCount += itemStack.stackSize;
								stackCount++;
							}
						}

						// The icon is drawn only if at least one matching stack was found.
						renderItem = stackCount >= 1;
						if (renderItem) {
							drawStringShadow(this.fontRenderer, "" + itemCount, x + 18, y + 4, 0xFFFFFF);
						}
					}
					// Item models need depth testing, normal rescaling and inventory lighting;
					// lighting is switched off again afterwards so later text stays flat.
					if (renderItem) {
						GL11.glEnable(GL11.GL_DEPTH_TEST);
						GL11.glDisable(GL11.GL_BLEND);
						GL11.glEnable(GL12.GL_RESCALE_NORMAL);

						Lighting.enableInventoryLight();
						ItemModelDispatcher.getInstance().getDispatch(heldItemStack).renderGui(Tessellator.instance, null, heldItemStack, x, y, 1.0F, 1.0F, partialTicks);
						Lighting.disable();
					}

				}
			}


		}
	}

	/**
	 * Draws a stacked column of worn armor icons at the bottom-left, with the remaining durability
	 * in a colour that goes from green when new to red when worn out.
	 */
	void drawArmorDurability(float partialTicks, int sp, int height) {
		if (mc.gameSettings.immersiveMode.drawOverlays()) {
			if (mc.gameSettings.armorDurabilityOverlay.value) {
				// Walks slots from last to first; `HumanArmorShape.values()[i]` relies on the
				// enum's order matching the slot index.
				for (int i = mc.thePlayer.getNumArmorSlots() - 1; i >= 0; i--) {
					HumanArmorShape shape = HumanArmorShape.values()[i];
					ItemStack stack = this.mc.thePlayer.getItemInArmorSlot(shape);

					if (stack != null) {
						int x = 2 + sp;
						// Rows are 16 pixels apart; slot 0 sits highest at 64 above the padded
						// bottom, and slot 3 is 16 above it.
						int y = height - sp - 64 + i * 16;

						ItemModelDispatcher.getInstance().getDispatch(stack).renderGui(Tessellator.instance, null, stack, x, y, 1.0F, 1.0F, partialTicks);

						if (stack.isItemStackDamageable()) {
							// Full durability gives brightness 255, which is pure green; zero
							// durability gives pure red.
							float durability = ((float) (stack.getMaxDamage() - stack.getMetadata())) / ((float) stack.getMaxDamage());
							int brightness = (int) (durability * 255.0F);
							int color = (255 - brightness) << 16 | brightness << 8;

							GL11.glDisable(GL11.GL_BLEND);
							GL11.glDisable(GL11.GL_LIGHTING);

							drawStringShadow(fontRenderer, String.valueOf(stack.getMaxDamage() - stack.getMetadata() + 1), x + 20, y + 4, color);
						}
					}
				}

				GL11.glDisable(GL11.GL_BLEND);
				GL11.glDisable(GL11.GL_LIGHTING);
			}
		}
	}

	/**
	 * Timer for time-attack mode: a centered prompt and, below it, the elapsed time scaled to fit,
	 * pulsing while the stopwatch runs.
	 */
	private void renderStopWatch(int width, int height) {
		String parsedTimer = StopWatch.parseTime(mc.thePlayer.stopWatch.getElapsed());
		boolean isRunning = mc.thePlayer.stopWatch.running;

		drawStringCenteredShadow(fontRenderer, "Obtain a Diamond in record time!", width / 2, 10, 0xFFFF00);
		GL11.glPushMatrix();
		GL11.glTranslatef(width / 2f, 24.0F, 0.0F);
		GL11.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);
		// While running, the absolute sine over a 1-second cycle gives a 0 to 0.1 pulse that is
		// subtracted from the base scale.
		float scaleMod = isRunning ? MathHelper.abs(MathHelper.sin((System.currentTimeMillis() % 1000L) / 1000F * (float) Math.PI * 2.0F) * 0.1F) : 0;
		float scale = 1.80F - scaleMod;
		// Dividing by the text width plus 32 shrinks long times so the readout keeps roughly the
		// same on-screen width.
		scale = scale * 100.0F / (float) (fontRenderer.stringWidthDouble(parsedTimer) + 32.0);
		GL11.glScalef(scale, scale, scale);
		drawStringCenteredShadow(fontRenderer, parsedTimer, 0, 0, isRunning ? 0xFFFFFF : 0xFFFF00);
		GL11.glPopMatrix();
	}

	// Important: (0, 0) is the top-left corner of the screen, y increases down, x increases right.
	private int debugLine = 0;
	/**
	 * Row counters and extra pixel offsets for the left and right debug columns; `drawDebugScreen`
	 * resets them each pass and the one-argument helpers advance them.
	 */
	private int debugLineRight = 0;
	private int debugOffset = 0;
	private int debugOffsetRight = 0;
	private final int debugLineHeight = 10;

	/**
	 * Draws one text row on a translucent dark box; `right` aligns it to the right edge with a
	 * 2-pixel margin, otherwise it starts 2 pixels from the left.
	 */
	private void drawDebugScreenLine(CharSequence string, boolean right, int line, int offset) {
		int width = MathHelper.ceil(fontRenderer.stringWidthDouble(string));
		int height = debugLineHeight;

		int x = right ? (int) (this.mc.resolution.getScaledWidthScreenCoords() / DEBUG_SCALE - width - 2.0f) : 2;
		int y = 3 + line * debugLineHeight + offset;

		// Background box with 1px border
		GL11.glDisable(GL11.GL_TEXTURE_2D); // disable textures
		// Texturing is off here so the box takes this flat colour instead of sampling the bound
		// texture.
		GL11.glColor4d(0.2, 0.2, 0.2, 0.6);
		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.drawRectangle(x - 1, y - 1, width + 2, height);
		t.draw();
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		drawStringNoShadow(this.fontRenderer, string, x, y, 0xFFFFFF);
	}

	/**
	 * Uses the current left counter, then advances it, so consecutive calls stack downward.
	 */
	private void drawDebugScreenLine(CharSequence string) {
		drawDebugScreenLine(string, false, debugLine++, debugOffset);
	}

	/**
	 * The right-column version of the helper above, with its own counter and offset.
	 */
	private void drawDebugScreenLineRight(CharSequence string) {

		drawDebugScreenLine(string, true, debugLineRight++, debugOffsetRight);
	}

	/**
	 * Rebuilt from the player map on every draw.
	 */
	private final List<String> playerListScoreStrings = new ArrayList<>();

	// Draws a table of active players to the screen, like TAB in Minecraft.
	public void drawPlayerList(int screenWidth, int screenHeight, int screenPadding) {
		// The player list comes from the multiplayer connection, so nothing is drawn in a
		// single-player world.
		if (!mc.isMultiplayerWorld()) {
			return; // Don't try to draw the playerlist in SP
		}

		if (mc.gameSettings.playerListPosition.value == 1) {
			// In position 1 the list only shows while its key is held and no screen is open; this
			// overwrites the setting every frame.
			mc.gameSettings.showPlayerList.value = mc.gameSettings.keyPlayerList.isPressed() && mc.currentScreen == null;
		}

		if (!mc.gameSettings.showPlayerList.value) {
			return;
		}

		if (!(mc.thePlayer instanceof PlayerLocalMultiplayer)) {
			return;
		}

		// Get the HashMap of players
		PlayerLocalMultiplayer player = (PlayerLocalMultiplayer) mc.thePlayer;
		// Maps each player name to its score text; both column widths come from the widest
		// entries.
		HashMap<String, String> players = player.sendQueue.playerList;

		// longestNameWidth is the longest player name, longestScoreWidth is the longest score
		int longestNameWidth = 0;
		int longestScoreWidth = 0;

		// Clear the score strings
		playerListScoreStrings.clear();

		// Iterate through all players in the HashMap
		for (Map.Entry<String, String> nameEntry : players.entrySet()) {
			// Set the name width variables
			longestNameWidth = Math.max(MathHelper.ceil(fontRenderer.stringWidthDouble(nameEntry.getKey())), longestNameWidth);
			// Rounds rendered widths up so columns never cut off text.
			longestScoreWidth = Math.max(MathHelper.ceil(fontRenderer.stringWidthDouble(nameEntry.getValue())), longestScoreWidth);

			playerListScoreStrings.add(nameEntry.getValue());
		}

		int nameScoreSpace = 4; // The space inbetween the name column and the score column.
		int lineHeight = 8; // The height of a text line
		int outerPadding = 12; // Thickness of the area around the flush corners of the player list
		int plusExtraSpacing = 8; // the gap between columns
		int columnWidth = longestNameWidth + longestScoreWidth + nameScoreSpace; // The total required pixel width of a player column, not including padding
		// At most 8 players per column before another column is added; e.g. 10 players give 2
		// columns.
		int columns = (int) Math.ceil(players.size() / 8.0f); // The number of columns
		// Rows fill evenly across columns plus one spare row; 10 players in 2 columns gives 5 + 1
		// = 6.
		int rows = (int) Math.ceil(players.size() / (float) columns) + 1; // The number of rows.
		int plusExtraWeight = plusExtraSpacing * (columns - 1); // The total thickness in pixels of the plusExtraSpacing.
		int totalRowHeight = lineHeight * rows + plusExtraSpacing * (rows - 1) + 2; // The total pixel height for all the rows.
		int width = columns * columnWidth + plusExtraWeight + outerPadding * 2;
		int height = totalRowHeight + outerPadding - plusExtraSpacing + 2;

		int listX = 0, listY = screenPadding;

		// 0: top centre, 1: centre (while the key is held), 2: top-right
		if (mc.gameSettings.playerListPosition.value == 0) {
			// Positions 0 and 1 center the list horizontally; 1 also moves it down to a sixth of
			// the screen height, and 2 puts it against the right padding.
			listX = (screenWidth - width) / 2;
		}
		if (mc.gameSettings.playerListPosition.value == 1) {
			listX = (screenWidth - width) / 2;
			listY = screenHeight / 6 + screenPadding;
		}
		if (mc.gameSettings.playerListPosition.value == 2) {
			listX = screenWidth - width - screenPadding;
		}

		// Draw background rectangle

		drawRect(listX, listY, listX + width, listY + height, 0xA8080808);

		// Entries fill left to right, then wrap: entry i goes to column i % columns and row i /
		// columns, in the map's iteration order.
		int i = 0;
		for (Map.Entry<String, String> playerEntry : players.entrySet()) {
			int x = i % columns;
			int y = i / columns;
			int posX = listX + (x * columnWidth + x * plusExtraSpacing + outerPadding);
			int posY = listY + (y * lineHeight + y * plusExtraSpacing + outerPadding);

			int scoreStringWidth = MathHelper.ceil(fontRenderer.stringWidthDouble(playerEntry.getValue()));
			drawRect(posX - 2, posY - 2, posX + columnWidth + 2, posY + lineHeight + 2, 0xFFA5A5A5);
			drawRect(posX - 1, posY - 1, posX + columnWidth + 1, posY + lineHeight + 1, 0xA8080808);
			drawStringShadow(fontRenderer, playerEntry.getKey(), posX, posY, 0xFFFFFF);
			drawStringShadow(fontRenderer, TextFormatting.YELLOW + playerEntry.getValue(), posX + columnWidth - scoreStringWidth, posY, 0xFFFFFF);
			i++;
		}
	}

	/**
	 * Shows the now-playing banner above the bottom of the screen while its countdown lasts,
	 * fading it in the last ticks.
	 */
	public void drawRecordPlayingOverlay(int width, int height, float partialTicks) {
		if (this.recordPlayingUpFor > 0) {
			// Subtracting `partialTicks` makes the fade move smoothly between ticks.
			float recordTime = (float) (this.recordPlayingUpFor) - partialTicks;
			// Alpha reaches 255 above 20 remaining ticks and fades below that; e.g. 10 ticks left
			// gives 128.
			int recordAlpha = (int) (recordTime * 256.0F / 20.0F);
			if (recordAlpha > 255) {
				recordAlpha = 255;
			}

			if (recordAlpha > 0) {
				GL11.glPushMatrix();
				GL11.glTranslatef(width / 2.0f, height - 48, 0.0F);
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				int color = 0xFFFFFF;
				if (this.colorString) {
					// Hue moves with the remaining time; the mask drops the top byte so the
					// computed alpha can be added in.
					color = Color.HSBtoRGB(recordTime / 50.0F, 0.7F, 0.6F) & 0xFFFFFF;
				}

				// Negative half the text width centers the text on the point set by the
				// translation.
				drawStringNoShadow(this.fontRenderer, this.recordPlaying, MathHelper.ceil(-fontRenderer.stringWidthDouble(this.recordPlaying) / 2.0), -4, color + (recordAlpha << 24));
				GL11.glDisable(GL11.GL_BLEND);
				GL11.glPopMatrix();
			}
		}
	}

	/**
	 * Draws recent chat upward from above the bottom of the screen; with the chat screen open it
	 * shows as many lines as fit and ignores fading, and otherwise shows up to 10 lines that fade
	 * by age.
	 */
	public void drawChat(int width, int height, int sp) {
		if (mc.gameSettings.chatVisibility.value == ChatVisibility.NEVER_SHOW) {
			return;
		}

		int linesToShow = 10;
		boolean ignoreFadeout = false;
		if (mc.currentScreen instanceof ScreenChat) {
			// Determine how much we can draw on the screen
			int acceptableSize = height - 48 - 48;
			// Each line is budgeted 9 pixels, with 96 pixels reserved; e.g. height 240 gives 144 /
			// 9 = 16 lines.
			linesToShow = acceptableSize / 9;
			ignoreFadeout = true;
		} else if (mc.gameSettings.chatVisibility.value == ChatVisibility.SHOW_WHEN_CHATTING) {
			return;
		}

		// The scroll is first capped so the last page is full, then floored at 0; with fewer
		// messages than lines the cap goes negative and the floor resets it to 0.
		if (this.chatScroll > this.chatMessageList.size() - linesToShow) {
			this.chatScroll = this.chatMessageList.size() - linesToShow;
		}

		if (this.chatScroll < 0) {
			this.chatScroll = 0;
		}

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glPushMatrix();
		// The origin moves 48 pixels above the bottom; lines are drawn at negative y, from newest
		// upward.
		GL11.glTranslatef(0.0F, height - 2 * 24.0F, 0.0F);
		int y = -12;

		for (int i = 0; i < linesToShow; i++) {
			if (this.chatScroll + i < this.chatMessageList.size()) {
				ChatLine line = this.chatMessageList.get(this.chatScroll + i);

				// Lines aged 190 ticks or more are skipped unless the chat screen is open.
				if (line.updateCounter < 200 * 0.95D || ignoreFadeout) {
					double fadeAmount = (double) (line.updateCounter) / 200.0D;
					fadeAmount = 1.0D - fadeAmount;
					// Alpha stays full until age 180: age 180 gives (1 - 0.9) * 10 = 1; age 189
					// gives 0.55, squared 0.3025, so alpha 77.
					fadeAmount *= 10.0D;
					// Fade out over the last 20 ticks
					if (fadeAmount < 0.0D) {
						fadeAmount = 0.0D;
					}

					if (fadeAmount > 1.0D) {
						fadeAmount = 1.0D;
					}

					fadeAmount *= fadeAmount;
					int alpha = (int) (255.0D * fadeAmount);

					if (ignoreFadeout) {
						alpha = 255;
					}

					if (alpha > 0) {
						CharSequence message = line.message;
						byte xPad = 2;
						int textHeight = MathHelper.ceil(fontRenderer.heightOfConstrainedChars(message, MAX_CHAT_WIDTH));
						// `y` moves up by the wrapped height of each message plus 2, so multi-line
						// messages keep their full height.
						y -= textHeight + 2;
						// The background uses half the text's alpha in the top byte, giving a
						// black box behind the text.
						drawRect(2, y - sp - 1, MAX_CHAT_WIDTH + 2, y + textHeight - sp + 1, alpha / 2 << 24);
						GL11.glEnable(GL11.GL_BLEND);
						this.fontRenderer.renderWidthConstrained(Tessellator.instance, message, 2, y - sp, MAX_CHAT_WIDTH)
							.setShadow()
							.setColor(0xFFFFFF + (alpha << 24))
							.call();
					}
				}
			}
		}

		GL11.glPopMatrix();
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * Converts world ticks to a 24-hour clock in which tick 0 is 6:00; e.g. tick 30000 gives day
	 * tick 6000, hour 6 + 6 = 12, so "12:00".
	 */
	public String getTimeString() {
		long worldTime = this.mc.currentWorld.getWorldTime();
		// 0 and 24000 = 6:00
		// 6000 = 12:00
		// 12000 = 18:00
		// 18000 = 0:00
		int dayLength = 24000;
		// The remainder gives the tick within the current day, so the result repeats every 24000
		// ticks.
		int dayTime = (int) (worldTime % dayLength);
		int hourLength = dayLength / 24;
		int hour = dayTime / hourLength;
		// 1000 ticks per hour, shifted 6 hours to match the table above.
		hour = (hour + 6) % 24;
		// The leftover ticks within the hour become minutes; e.g. 500 of 1000 gives 30.
		double minuteFraction = (double) (dayTime % hourLength) / hourLength;
		int minute = (int) (minuteFraction * 60);
		return hour + ":" + addZero(minute);
	}

	/**
	 * Pads values below 10 to two digits; negative input is also padded, e.g. -3 becomes "0-3".
	 */
	public static String addZero(int i) {
		if (i < 10) {
			return "0" + i;
		} else {
			return String.valueOf(i);
		}
	}

	/**
	 * Covers the screen with the pumpkin texture at depth -90, with depth writes off so it does
	 * not occlude anything drawn afterwards.
	 */
	protected void renderPumpkinBlur(int xSize, int ySize) {
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_ALPHA_TEST);

		mc.textureManager.loadTexture("/assets/minecraft/textures/misc/pumpkinblur.png").bind();

		Tessellator tessellator = Tessellator.instance;
		tessellator.startDrawingQuads();
		tessellator.addVertexWithUV(0.0D, ySize, -90.0D, 0.0D, 1.0D);
		tessellator.addVertexWithUV(xSize, ySize, -90.0D, 1.0D, 1.0D);
		tessellator.addVertexWithUV(xSize, 0.0D, -90.0D, 1.0D, 0.0D);
		tessellator.addVertexWithUV(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
		tessellator.draw();

		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Darkens the screen edges more where the player stands in less light.
	 */
	protected void renderVignette(float intensity, int xSize, int ySize) {
		// The parameter arrives as player brightness and is turned into darkness, where 1 means
		// fully dark.
		intensity = MathHelper.clamp(1 - intensity, 0.0F, 1.0F);
		// Moves 1% of the way toward the target each frame, so a sudden light change takes many
		// frames to show fully.
		this.prevVignetteBrightness = (float) (this.prevVignetteBrightness + (intensity - this.prevVignetteBrightness) * 0.01D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		// This blend multiplies the scene by one minus the texture colour, so the tint colour sets
		// how strongly the edges are darkened.
		GL11.glBlendFunc(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR);
		GL11.glColor4f(this.prevVignetteBrightness, this.prevVignetteBrightness, this.prevVignetteBrightness, 1.0F);

		mc.textureManager.loadTexture("/assets/minecraft/textures/misc/vignette.png").bind();

		Tessellator tessellator = Tessellator.instance;
		tessellator.startDrawingQuads();
		tessellator.addVertexWithUV(0.0D, ySize, -90.0D, 0.0D, 1.0D);
		tessellator.addVertexWithUV(xSize, ySize, -90.0D, 1.0D, 1.0D);
		tessellator.addVertexWithUV(xSize, 0.0D, -90.0D, 1.0D, 0.0D);
		tessellator.addVertexWithUV(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
		tessellator.draw();

		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Tints the screen with the overlay texture of the portal block the player stands in, growing
	 * stronger with time in the portal.
	 */
	protected void renderPortalOverlay(float intensity, int xSize, int ySize) {
		// Below full strength the value is raised to the fourth power and mapped into 0.2..1; e.g.
		// 0.5 becomes 0.0625, then 0.25.
		if (intensity < 1.0F) {
			intensity *= intensity;
			intensity *= intensity;
			intensity = intensity * 0.8F + 0.2F;
		}

		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, intensity);

		// The texture comes from the block model of the player's portal block, looked up with a
		// value built from the portal colour's metadata.
		IconCoordinate portal = ((BlockModel) BlockModelDispatcher.getInstance().getDispatch(Blocks.getBlock(mc.thePlayer.portalID))).getOverlayTexture(mc.thePlayer.portalColor.blockMeta << 4 | 8);

		portal.parentAtlas.bind();

		float uMin = (float) portal.getIconUMin();
		float vMin = (float) portal.getIconVMin();
		float uMax = (float) portal.getIconUMax();
		float vMax = (float) portal.getIconVMax();


		Tessellator tessellator = Tessellator.instance;
		tessellator.startDrawingQuads();
		tessellator.addVertexWithUV(0.0D, ySize, -90.0D, uMin, vMax);
		tessellator.addVertexWithUV(xSize, ySize, -90.0D, uMax, vMax);
		tessellator.addVertexWithUV(xSize, 0.0D, -90.0D, uMax, vMin);
		tessellator.addVertexWithUV(0.0D, 0.0D, -90.0D, uMin, vMin);
		tessellator.draw();

		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Runs once per game tick: counts down the banner lifetime without going below 0, and ages
	 * every chat line, which drives the chat fade.
	 */
	public void updateTick() {
		if (this.recordPlayingUpFor > 0) {
			--this.recordPlayingUpFor;
		}

		++this.updateCounter;

		for (ChatLine chatLine : this.chatMessageList) {
			++chatLine.updateCounter;
		}
	}

	public void clearChatMessages() {
		this.chatMessageList.clear();
	}

	/**
	 * Logs the message, then inserts it as the newest entry.
	 */
	public void addChatMessage(CharSequence s) {
		LOGGER.info("[CHAT] {}", s);
		this.chatMessageList.add(0, new ChatLine(s));

		// Trims from the end, where the oldest messages are, until 100 remain.
		while (this.chatMessageList.size() > 100) {
			this.chatMessageList.remove(this.chatMessageList.size() - 1);
		}
	}

	/**
	 * Wraps the given name in the translated now-playing text and shows it for 60 ticks with the
	 * cycling colour.
	 */
	public void setRecordPlayingMessage(String s) {
		this.recordPlaying = I18n.getInstance().translateKeyAndFormat("gui.ingame.label.now_playing", s);
		this.recordPlayingUpFor = 60;
		this.colorString = true;
	}

	/**
	 * Translates the key before adding it, so chat stores the text already translated.
	 */
	public void addChatMessageTranslate(String s) {
		I18n i18n = I18n.getInstance();
		String result = i18n.translateKey(s);
		this.addChatMessage(result);
	}

	/**
	 * Maps the player's yaw to the nearest of four compass directions.
	 */
	public static Direction getFacingDirection(Player player) {
		// Yaw is converted to quarter turns and shifted by half a quarter, so flooring rounds to
		// the nearest quarter.
		final double rot = (player.yRot * 4.0f / 360.0f) + 0.5;
		// Adding 2 happens before masking with 3, which wraps any integer, negatives included,
		// into 0..3; e.g. yaw 90 gives floor(1.5) = 1, then 3, which is WEST, and yaw 0 gives 2,
		// which is SOUTH.
		return directions[MathHelper.floor(rot) + 2 & 3];
	}

}
