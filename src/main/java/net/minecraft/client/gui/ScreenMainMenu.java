/*
 * Builds the title screen: a splash line from a bundled text file or a holiday key, buttons and
 * labels whose ids buttonClicked maps to screens or links, and a logo drawn either as a flat
 * texture or as a 3D wall of falling blocks. A static initializer turns a bundled image into text
 * rows, one character per pixel, and drawLogo turns those rows into a lazily built LogoBlock grid.
 * tick advances the blocks and the snowflakes once per tick, and render interpolates block heights
 * between ticks with partialTick. Clicking the logo flips the shared alphaMenu setting, which
 * picks the logo style, the background and the version text colour. Typing a fixed key sequence
 * swaps the in-game HUD.
 */
package net.minecraft.client.gui;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.HudIngameDoom;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.holiday.Holidays;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.util.helper.UrlHelper;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.slf4j.Logger;

public class ScreenMainMenu extends Screen {
	private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Candidate block models for the block logo; a logo click picks one at random by storing its
     * index in indexToDraw, and every logo cell is drawn with that same block.
     */
    private static final Block<?>[] BLOCKS_TO_DRAW = new Block[]{
			Blocks.STONE,
			Blocks.DIRT,
			Blocks.PLANKS_OAK,
			Blocks.COBBLE_STONE,
			Blocks.COBBLE_STONE_MOSSY,
			Blocks.BASALT,
			Blocks.LIMESTONE,
			Blocks.GRANITE,
			Blocks.BRICK_CLAY,
			Blocks.ICE,
			Blocks.WOOL,
			Blocks.BLOCK_SNOW,
			Blocks.OBSIDIAN,
			Blocks.COBBLE_NETHERRACK
	};
	/**
	 * Rows of the logo mask, one string per image row, with '*' for a filled cell and ' ' for an
	 * empty one. It stays null if loading fails.
	 */
	private static String[] logoBlockLayers = null;

	private String splashText = "missingno";
	private ButtonElement multiplayerButton;
	/**
	 * Indexed [column][row], the reverse of logoBlockLayers, which is indexed [row] and then by
	 * character. It is null until drawLogo first runs, and is nulled again to restart the falling
	 * animation.
	 */
	private LogoBlock[][] logoBlocks;
	private Snowflake[] snowflakes = new Snowflake[50];
	private int logoClickCounter = 0;
	private int indexToDraw = 0;
	// Typing this key sequence toggles the alternate in-game HUD.
	private static final int[] KEY_CHAIN = {Keyboard.KEY_I, Keyboard.KEY_D, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_I, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_O, Keyboard.KEY_P, Keyboard.KEY_D, Keyboard.KEY_RETURN};
	/**
	 * Number of KEY_CHAIN keys matched so far; keyPressed resets it on a wrong key or on
	 * completion.
	 */
	private int codeProgress = 0;
	private boolean showBuildTime = false;
	private String buildTimeString = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(1743495986930L));

	private static final Random rand = new Random();
	private int snowfallTimer = 0;

	static {
		loadLogo();
	}

	public ScreenMainMenu() {
		ScreenPause.photoModeDisabled = false;
		// A missing file, a read error, or a file with only blank lines all leave splashText at
		// its initial value: an empty list makes rand.nextInt(0) throw IllegalArgumentException,
		// which the catch logs.
		try (InputStream stream = ScreenMainMenu.class.getResourceAsStream("/assets/minecraft/textures/gui/title/splashes.txt")) {
			if (stream == null) {
				LOGGER.error("Could not locate 'splashes.txt'! Does the file exist!?");
				return;
			}
			List<String> allSplashes = new ArrayList<>();
			BufferedReader br = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
			String line;

			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (!line.isEmpty()) {
					allSplashes.add(line);
				}
			}

			this.splashText = allSplashes.get(rand.nextInt(allSplashes.size()));
		} catch (Exception e) {
			LOGGER.error("Failed to load splash texts!", e);
		}
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		// A matching key advances the sequence. A non-matching key restarts it, except a key code
		// of -1, which leaves progress unchanged.
		if (eventKey == KEY_CHAIN[codeProgress]) {
			codeProgress++;
			if (codeProgress == KEY_CHAIN.length) {
				// Completing the sequence toggles between the two HUD classes, so typing it twice
				// restores the normal HUD.
				if (mc.hudIngame instanceof HudIngameDoom) {
					mc.hudIngame = new HudIngame(mc);
				} else {
					mc.hudIngame = new HudIngameDoom(mc);
				}
				mc.sndManager.playSound("mob.pig", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
				codeProgress = 0;
			}
		} else if (eventKey != -1) {
			codeProgress = 0;
		}
	}

	@Override
	public void init() {
		I18n i18n = I18n.getInstance();

		// Snowflakes are re-seeded on every init with the current screen size, so they stay inside
		// the screen after a resize; maxHeight is the screen height at that moment.
		for(int i = 0; i < snowflakes.length; ++i) {
			snowflakes[i] = new Snowflake(rand.nextInt(width), rand.nextInt(height), 1 + rand.nextInt(4), height);
		}

		// Only the first active holiday in this chain replaces the random splash, so the order of
		// the checks sets the priority when holidays overlap.
		if (Holidays.ANNIVERSARY_JONKADELIC.isActive()) {
			splashText = i18n.translateKey("gui.main_menu.label.splash.developer_one_birthday");
		} else if (Holidays.ANNIVERSARY_MAGGANDGEEZ.isActive()) {
			splashText = i18n.translateKey("gui.main_menu.label.splash.developer_two_birthday");
		} else if (Holidays.ANNIVERSARY_MINECRAFT.isActive()) {
			splashText = i18n.translateKey("gui.main_menu.label.splash.minecraft_birthday");
		} else if (Holidays.ANNIVERSARY_BTA.isActive()) {
			splashText = i18n.translateKey("gui.main_menu.label.splash.bta_birthday");
		} else if (Holidays.XMAS.isActive()) {
			splashText = i18n.translateKey("gui.main_menu.label.splash.xmas");
		} else if (Holidays.NEW_YEAR.isActive()) {
			splashText = i18n.translateKey("gui.main_menu.label.splash.new_year");
		} else if (Holidays.HALLOWEEN.isActive()) {
			splashText = i18n.translateKey("gui.main_menu.label.splash.halloween");
		}

		// Buttons are laid out from a quarter of the screen height; for a height of 480, y is 168
		// and the bottom row sits at 252, with 12 extra pixels when the quit button is shown.
		int y = this.height / 4 + 48;
		this.buttons.add(new ButtonElement(1, this.width / 2 - 100, y, 98, 20, i18n.translateKey("gui.main_menu.button.singleplayer")));
		this.buttons.add(new ButtonElement(12, this.width / 2 + 2, y, 98, 20, "Leaderboards"));
		this.buttons.add(this.multiplayerButton = new ButtonElement(2, this.width / 2 - 100, y + 24, i18n.translateKey("gui.main_menu.button.multiplayer")));
		this.buttons.add(new ButtonElement(3, this.width / 2 - 100, y + 48, i18n.translateKey("gui.main_menu.button.asset_packs")));
		if (this.mc.hideQuitButton) {
			this.buttons.add(new ButtonElement(0, this.width / 2 - 100, y + 72, i18n.translateKey("gui.main_menu.button.options")));
		} else {
			this.buttons.add(new ButtonElement(0, this.width / 2 - 100, y + 72 + 12, 98, 20, i18n.translateKey("gui.main_menu.button.options")));
			this.buttons.add(new ButtonElement(4, this.width / 2 + 2, y + 72 + 12, 98, 20, i18n.translateKey("gui.main_menu.button.quit_game")));
		}

		int labelX = 1;
		this.buttons.add(new ClickableLabelElement(5, labelX, this.height - 48 - 1, i18n.translateKey("gui.main_menu.button.credits"), 10461087));
		this.buttons.add(new ClickableLabelElement( 6, labelX, this.height - 36 - 1, i18n.translateKey("gui.main_menu.button.website"), 5941560));
		this.buttons.add(new ClickableLabelElement( 7, labelX, this.height - 24 - 1, i18n.translateKey("gui.main_menu.button.discord"), 5793266));
		this.buttons.add(new ClickableLabelElement( 8, labelX, this.height - 12 - 1, i18n.translateKey("gui.main_menu.button.youtube"), 16711680));
		this.buttons.add(new ButtonElement(9, this.width / 2 + 104, y + 72 + 12, 20, 20, "").setTextures("minecraft:gui/misc/button_language", "minecraft:gui/misc/button_language_highlighted", "minecraft:gui/misc/button_language"));
		// An invisible 8-by-8 element in the bottom-right corner whose id 10 opens the debug
		// options page.
		ButtonElement debugButton = new ButtonElement(10, this.width - 8, this.height - 8, 8, 8, "");
		debugButton.visible = false;
		this.buttons.add(debugButton);
		this.buttons.add(new ButtonElement(11, this.width / 2 - 104 - 20, y + 72 + 12, 20, 20, "").setTextures("minecraft:gui/misc/button_support", "minecraft:gui/misc/button_support_highlighted", "minecraft:gui/misc/button_support"));

		// Disable the multiplayer button when there is no session.
		if (this.mc.session == null) {
			this.multiplayerButton.enabled = false;
		}
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		// Each id maps to the element of the same id built in init; every screen opened here
		// receives this menu as its parent.
		switch(button.id) {
			case 0:
				this.mc.displayScreen(new ScreenOptions(this));
				break;
			case 1:
				this.mc.displayScreen(new ScreenSelectWorld(this));
				break;
			case 2:
				this.mc.displayScreen(new ScreenSelectServer(this));
				break;
			case 3:
				this.mc.displayScreen(new ScreenOptions(this, OptionsPages.ASSET_PACKS));
				break;
			case 4:
				this.mc.shutdown();
				break;
			case 5:
				this.mc.displayScreen(new ScreenCredits(this));
				break;
			case 6:
				UrlHelper.openURL("https://project.example");
				break;
			case 7:
				UrlHelper.openURL("https://project.example/discord");
				break;
			case 8:
				UrlHelper.openURL("https://www.youtube.com/channel/EXAMPLE_CHANNEL");
				break;
			case 9:
				this.mc.displayScreen(new ScreenOptions(this, OptionsPages.LANGUAGE));
				break;
			case 10:
				this.mc.displayScreen(new ScreenOptions(this, OptionsPages.DEBUG));
				break;
			case 11:
				UrlHelper.openURL("https://bugs.project.example/");
				break;
			case 12:
				this.mc.displayScreen(new ScreenLeaderboards(this));
		}
	}

	@Override
	public void renderTexturedBackground() {
		// The custom background is used only while it is enabled and the flat logo is active;
		// block-logo mode always falls back to the default background.
		if (mc.mainMenuBackground.isEnabled() && !mc.gameSettings.alphaMenu.value) {
			mc.mainMenuBackground.draw();
		} else {
			super.renderTexturedBackground();
		}
	}

	@Override
	public void tick() {
		for (Snowflake snowflake : snowflakes) {
			snowflake.updateEffects();
		}

		// logoBlocks is null until drawLogo builds it, so ticks before the first block-logo frame
		// only move snowflakes.
		if (this.logoBlocks != null) {
			for (LogoBlock[] logoBlock : this.logoBlocks) {
				for (LogoBlock block : logoBlock) {
					block.updateLogoEffects();
				}
			}
		}
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);
		int logoWidth = 274;
		int logoX = this.width / 2 - logoWidth / 2;
		int logoHeight = 30;
		int margin = 8;
		// The hit box is the logo area inset by the margin: for a width of 854, logoX is 290, so
		// clicks with x from 298 to 552 and y from 38 to 70 count.
		if (mx >= logoX + margin && mx <= logoX + 270 - margin && my >= logoHeight + margin && my <= logoHeight + 48 - margin) {
			if (this.logoClickCounter >= 0) {
				this.indexToDraw = rand.nextInt(BLOCKS_TO_DRAW.length);
				mc.gameSettings.alphaMenu.toggle();
				// Switching into block mode drops the grid so drawLogo rebuilds it with fresh
				// random heights, and the blocks fall in again.
				if (mc.gameSettings.alphaMenu.value.booleanValue()) {
					this.logoBlocks = null;
				}
				this.logoClickCounter = 0;
			} else {
				this.logoClickCounter++;
			}
		}
		// Clicking the top-left version text swaps between the version string and the fixed build
		// timestamp.
		if (my >= 2 && my <= 12 && mx >= 2 && mx <= 40) {
			this.showBuildTime = !this.showBuildTime;
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		I18n i18n = I18n.getInstance();
		this.renderBackground();
		int logoWidth = 274;
		int logoX = this.width / 2 - logoWidth / 2;
		int logoY = 30;
		if (!mc.gameSettings.alphaMenu.value) {
			mc.textureManager.loadTexture("/assets/minecraft/textures/gui/title/mclogo.png").bind();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// The texture scale factors equal 1/274 and 1/50, so the 274-by-50 region is addressed
			// in image pixels.
			this.drawTexturedModalRect(logoX, logoY, 0, 0, 274, 50, 0.0036496350364963502D, 0.02D);
		} else {
			this.drawLogo(partialTick);
		}

		mc.textureManager.loadTexture("/assets/minecraft/textures/gui/title/snowflake.png").bind();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		if (Holidays.getCurrentThemedHoliday() == Holidays.XMAS) {
			for (Snowflake snowflake : snowflakes) {
				this.drawTexturedModalRectDouble(snowflake.flakeX, snowflake.flakeY, 0.0D, 4 * snowflake.texIndex, 4.0D, 4.0D, 1.0D / 4D, 1.0D / 16D);
			}
		}

		GL11.glPushMatrix();
		GL11.glTranslatef(this.width / 2 + 140, 80.0F, 0.0F);
		GL11.glRotatef(-20.0F, 0.0F, 0.0F, 1.0F);
		// The sine term makes the splash pulse once per second between scale 1.8 and 1.7. The
		// second step shrinks long text: a string 68 wide gives 1.8 * 100 / 100 = 1.8, while one
		// 168 wide gives 0.9.
		float scale = 1.8F - MathHelper.abs(MathHelper.sin((float)(System.currentTimeMillis() % 1000L) / 1000.0F * 3.1415927F * 2.0F) * 0.1F);
		scale = scale * 100.0F / (float)(fontRenderer.stringWidthDouble(splashText) + 32.0D);
		GL11.glScalef(scale, scale, scale);
		this.drawStringCenteredShadow(fontRenderer, splashText, 0, -8, 16776960);
		GL11.glPopMatrix();

		// White text is used over the custom background and grey text otherwise, matching the
		// choice made in renderTexturedBackground.
		int versionTextColor = !mc.gameSettings.alphaMenu.value && mc.mainMenuBackground.isEnabled() ? 16777215 : 5263440;
		if (this.showBuildTime) {
			this.drawStringShadow(fontRenderer, this.buildTimeString, 2, 2, versionTextColor);
		} else {
			this.drawStringShadow(fontRenderer, "Better than Better than Adventure! " + Minecraft.VERSION, 2, 2, versionTextColor);
		}

		String disclaimer1 = i18n.translateKey("gui.main_menu.label.disclaimer.1");
		this.drawStringShadow(fontRenderer, disclaimer1, this.width - MathHelper.ceil(fontRenderer.stringWidthDouble(disclaimer1)) - 2, this.height - 20, 16777215);
		String disclaimer2 = i18n.translateKey("gui.main_menu.label.disclaimer.2");
		this.drawStringShadow(fontRenderer, disclaimer2, this.width - MathHelper.ceil(fontRenderer.stringWidthDouble(disclaimer2)) - 2, this.height - 10, 16777215);
		super.render(mx, my, partialTick);

		if (mc.downloadResourcesThread.downloading) {
			// The pulse ranges over 0.6 to 1.0, so brightness runs from 153 to 255 and the text
			// fades between light grey and white at full alpha.
			double pulse = Math.sin(System.currentTimeMillis() / 1000.0 * 4.0);
			pulse = pulse * 0.2 + 0.8;
			int brightness = (int)Math.round(pulse * 255.0);
			int color = 0xFF000000 + (brightness << 16) + (brightness << 8) + (brightness);
			this.drawStringCenteredShadow(mc.font, i18n.translateKeyAndFormat("gui.main_menu.label.downloading_resources.1", mc.downloadResourcesThread.downloadProgress.get(), mc.downloadResourcesThread.toDownload), this.width / 2, 8, color);
			this.drawStringCenteredShadow(mc.font, i18n.translateKey("gui.main_menu.label.downloading_resources.2"), this.width / 2, 17, color);
		}
	}

	private void drawLogo(float partialTick) {
		if (this.logoBlocks == null) {
			// Sized from the first mask row only, so every row is assumed to be as long as the
			// first; the image rows built by loadLogo all are.
			this.logoBlocks = new LogoBlock[logoBlockLayers[0].length()][logoBlockLayers.length];

			for (int blockX = 0; blockX < this.logoBlocks.length; ++blockX) {
				for (int blockY = 0; blockY < this.logoBlocks[blockX].length; ++blockY) {
					this.logoBlocks[blockX][blockY] = new LogoBlock(blockX, blockY);
				}
			}
		}

		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		// delta is the window-pixel to screen-coordinate ratio; with a 1708-pixel window and a
		// scaled width of 854, it is 2, so the logo viewport is 240 pixels tall. Its lower edge
		// sits at the window height minus that value because GL counts viewport y from the bottom.
		int delta =  mc.gameWindow.getWidthPixels() / mc.resolution.getScaledWidthScreenCoords();
		int viewHeight = 120 * delta;
		GLU.gluPerspective(70.0F, (float)mc.gameWindow.getWidthPixels() / (float)viewHeight, 0.05F, 100.0F);
		GL11.glViewport(0, mc.gameWindow.getHeightPixels() - viewHeight, mc.gameWindow.getWidthPixels(), viewHeight);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glCullFace(GL11.GL_BACK);
		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		Lighting.enableLight(0.5F, 0.16F);

		// The logo is drawn three times: pass 0 draws a flat, enlarged, faded shadow with the
		// black texture; pass 1 clears depth and draws the opaque blocks at their heights; pass 2
		// draws them again with additive blending, reusing pass 1 depth, to brighten them.
		for (int renderPass = 0; renderPass < 3; ++renderPass) {
			GL11.glPushMatrix();
			GL11.glTranslatef(0.4F, 0.6F, -12.0F);
			switch (renderPass) {
				case 0 -> {
					GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
					GL11.glTranslatef(0.0F, -0.4F, 0.0F);
					GL11.glScalef(0.98F, 1.0F, 1.0F);
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				}
				case 1 -> {
					GL11.glDisable(GL11.GL_BLEND);
					GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
				}
				case 2 -> {
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
				}
			}

			// Flipping y makes mask row 0 appear at the top, and the final translate centres the
			// grid on the origin using the mask width and row count.
			GL11.glScalef(1.0F, -1.0F, 1.0F);
			GL11.glRotatef(15.0F, 1.0F, 0.0F, 0.0F);
			GL11.glScalef(0.89F, 1.0F, 0.4F);
			GL11.glTranslatef(-logoBlockLayers[0].length() * 0.5F, -logoBlockLayers.length * 0.5F, 0.0F);
			TextureRegistry.blockAtlas.bind();
			if (renderPass == 0) {
				mc.textureManager.loadTexture("/title/black.png").bind();
			}

			for(int y = 0; y < logoBlockLayers.length; ++y) {
				for(int x = 0; x < logoBlockLayers[y].length(); ++x) {
					char c = logoBlockLayers[y].charAt(x);
					if (c != ' ') {
						GL11.glPushMatrix();
						LogoBlock logoBlock = this.logoBlocks[x][y];
						// Height is interpolated between ticks; for example prevHeight 33, height
						// 32.4 and partialTick 0.5 give 32.7.
						float z = (float)(logoBlock.prevHeight + (logoBlock.height - logoBlock.prevHeight) * partialTick);
						float scale = 1.0F;
						float alpha = 1.0F;
						if (renderPass == 0) {
							// In the shadow pass, height becomes size and transparency instead of
							// depth: a block at height 33 is drawn flat at scale 2.32 with alpha
							// about 0.43, shrinking and darkening as it lands.
							scale = z * 0.04F + 1.0F;
							alpha = 1.0F / scale;
							z = 0.0F;
						}

						GL11.glTranslatef(x, y, z);
						GL11.glScalef(scale, scale, scale);
						((BlockModel) BlockModelDispatcher.getInstance().getDispatch(BLOCKS_TO_DRAW[this.indexToDraw])).renderStandalone(Tessellator.instance, 0, 1.0F, alpha, null);
						GL11.glPopMatrix();
					}
				}
			}

			GL11.glPopMatrix();
		}

		Lighting.disable();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPopMatrix();
		// Restores the full-window viewport and the cull state changed above, so the remaining 2D
		// menu drawing is unaffected.
		GL11.glViewport(0, 0, mc.gameWindow.getWidthPixels(), mc.gameWindow.getHeightPixels());
		GL11.glEnable(GL11.GL_CULL_FACE);
	}

	static Random getRandom() {
		return rand;
	}

	/**
	 * A pixel becomes a filled cell when its red channel is above 128; only red is tested. Runs
	 * once from the static initializer, before any menu instance exists.
	 */
	public static void loadLogo() {
		try {
			InputStream inputStream = ScreenMainMenu.class.getResourceAsStream("/assets/minecraft/textures/gui/title/retrologo.png");
			BufferedImage image = ImageIO.read(inputStream);
			inputStream.close();
			logoBlockLayers = new String[image.getHeight()];

			for(int i = 0; i < image.getHeight(); ++i) {
				StringBuilder builder = new StringBuilder();

				for(int j = 0; j < image.getWidth(); ++j) {
					int rgb = image.getRGB(j, i);
					if ((rgb >> 16 & 255) > 128) {
						builder.append('*');
					} else {
						builder.append(' ');
					}
				}

				logoBlockLayers[i] = builder.toString();
			}
		} catch (Exception e) {
			LOGGER.error("Exception while loading retro logo!", e);
		}
	}

	/**
	 * One falling cube of the block logo; height is its distance above its resting place, in the
	 * same units as the logo translation.
	 */
	static class LogoBlock {
		public double height;
		public double prevHeight;
		public double dropSpeed;

		public LogoBlock(int column, int row) {
			// Start height grows with row and column plus up to 32 random units, so cells further
			// right and lower start higher: row 2, column 5 and a random 0.5 give 10 + 2 + 16 + 5
			// = 33.
			this.height = this.prevHeight = 10 + row + ScreenMainMenu.rand.nextDouble() * 32.0D + column;
		}

		/**
		 * From rest at height 33, speed becomes -0.6 and height 32.4, then speed is damped to
		 * -0.54; the next tick gives speed -1.14, height 31.26, and so on. Reaching zero clamps
		 * the height and stops the block, and prevHeight keeps the old value for interpolation.
		 */
		public void updateLogoEffects() {
			this.prevHeight = this.height;
			if (this.height > 0.0D) {
				this.dropSpeed -= 0.6D;
			}

			this.height += this.dropSpeed;
			this.dropSpeed *= 0.9D;
			if (this.height < 0.0D) {
				this.height = 0.0D;
				this.dropSpeed = 0.0D;
			}
		}
	}

	/**
	 * One falling snowflake drawn only during the themed Christmas holiday; it still moves every
	 * tick whether drawn or not.
	 */
	static class Snowflake {
		public double flakeX;
		private final double flakeXO;
		public double flakeY = -1.0D;
		public double dropSpeed;
		public int maxHeight;
		private final double verticalSpeed;
		private final int texIndex;

		public Snowflake(int flakeX, int flakeY, int dropSpeed, int maxHeight) {
			this.flakeY = flakeY;
			this.flakeX = this.flakeXO = flakeX;
			this.dropSpeed = dropSpeed;
			this.maxHeight = maxHeight;
			// A fixed horizontal drift in [-0.5, 0.5), scaled by 1.5 when applied, so a flake
			// moves at most 0.75 units sideways per tick.
			this.verticalSpeed = ScreenMainMenu.rand.nextFloat() - 0.5;
			// Selects one of four sprites, used in render as a vertical texture offset of 4 *
			// texIndex.
			this.texIndex = ScreenMainMenu.rand.nextInt(4);
		}

		public void updateEffects() {
			// dropSpeed of 1 to 4 moves a flake 0.3 to 1.2 units down per tick.
			this.flakeY += this.dropSpeed * 0.3F;
			this.flakeX += this.verticalSpeed * 1.5F;
			// Past the screen height the flake restarts at the top and returns to its starting x,
			// so sideways drift never carries it off-screen for good.
			if (this.flakeY > (double)this.maxHeight) {
				this.flakeY = 0.0D;
				this.flakeX = this.flakeXO;
			}
		}
	}
}
