/*
 * Draws a full-screen loading view for progress reports: a tinted tiled background, an optional
 * progress bar, the title, the current stage and a random tip. The start methods nest through
 * startStackDepth, so a tip is chosen only by the outermost start. canStop decides whether a
 * report after the game has stopped throws MinecraftError or is ignored. Redraws are throttled to
 * one per 20 ms through startTime.
 */
package net.minecraft.client.render;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.MinecraftError;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.ProgressListener;

import static org.lwjgl.opengl.GL11.*;

public class LoadingScreenRenderer implements ProgressListener {

	private String stage = "";

	private Minecraft minecraft;

	private String title = "";

	/**
	 * Time of the last redraw; progressStage zeroes it so the next redraw passes the throttle.
	 */
	private long startTime = System.currentTimeMillis();

	private boolean canStop = false;

	private String backgroundPath = "/assets/minecraft/textures/gui/background.png";

	private int startStackDepth = 0;

	private String tip = "";

	public LoadingScreenRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void progressStartNoAbort(String title) {
		this.startStackDepth++;
		this.canStop = false;
		this.initialize(title);
	}

	public void progressStart(String title) {
		this.startStackDepth++;
		this.canStop = true;
		this.initialize(title);
	}

	public void progressStop() {
		this.startStackDepth--;
	}

	/**
	 * Replaces the first space-separated word made of a percent sign plus a key binding id with
	 * that key's name in bold. A word with punctuation attached does not match, and the tip is
	 * returned unchanged when no word matches.
	 */
	private String parseTip(String tip) {
		String[] split = tip.split(" ");
		for (String s : split) {
			if (s.startsWith("%")) {
				KeyBinding binding = null;

				String sub = s.substring(1);
				for (KeyBinding b : GameSettings.keys) {
					if (b.getId().equals(sub)) {
						binding = b;
						break;
					}
				}

				if (binding != null) {
					return tip.replace(s, TextFormatting.BOLD + binding.getKeyName() + TextFormatting.RESET);
				}
			}
		}

		return tip;
	}

	private void initialize(String title) {
		if (!this.minecraft.running) {
			if (!this.canStop) {
				throw new MinecraftError();
			}
		} else {
			this.title = title;

			// Nested starts keep the tip chosen by the outermost one. The tips list must not be
			// empty, since Random.nextInt rejects a bound of 0.
			if (this.startStackDepth <= 1) {
				List<String> tips = I18n.getInstance().getCurrentLanguage().getTips();
				String tipPre = TextFormatting.YELLOW + I18n.getInstance().translateKey("progress.tip");
				String tipText = parseTip(tips.get(new Random().nextInt(tips.size())));
				String tipMain = TextFormatting.WHITE + tipText;

				this.tip = tipPre.replace("%s", tipMain);
			}

			glClear(GL_DEPTH_BUFFER_BIT);
			glMatrixMode(GL_PROJECTION);
			glLoadIdentity();
			// The projection has y growing downward, and the -200 translate puts z = 0 in the
			// middle of the 100 to 300 depth range.
			glOrtho(0.0, this.minecraft.resolution.getExactScaledWidthScreenCoords(), this.minecraft.resolution.getExactScaledHeightScreenCoords(), 0.0, 100.0, 300.0);
			glMatrixMode(GL_MODELVIEW);
			glLoadIdentity();
			glTranslatef(0.0f, 0.0f, -200.0f);
		}
	}

	public void updateLoadingBackground(Dimension dimension) {
		if (dimension == Dimension.NETHER) {
			this.backgroundPath = "/assets/minecraft/textures/gui/background-loading-nether.png";
		} else if (dimension == Dimension.DRIFT) {
			this.backgroundPath = "/assets/minecraft/textures/gui/background-loading-drift.png";
		} else {
			this.backgroundPath = "/assets/minecraft/textures/gui/background.png";
		}
	}

	public void progressStage(String stage) {
		if (!this.minecraft.running) {
			if (!this.canStop) {
				throw new MinecraftError();
			}
		} else {
			// Zeroing startTime before the draw bypasses the 20 ms throttle; zeroing it again
			// afterwards lets the next percentage report draw at once too.
			this.startTime = 0L;
			this.stage = stage;
			// -1 draws the screen without a progress bar.
			this.progressStagePercentage(-1);
			this.startTime = 0L;
		}
	}

	public void progressStagePercentage(int progress) {
		if (!this.minecraft.running) {
			if (!this.canStop) {
				throw new MinecraftError();
			}
			return;
		}
		long time = System.currentTimeMillis();
		// Reports within 20 ms of the last redraw are dropped, so some percentages are never
		// shown.
		if (time - this.startTime < 20L) {
			return;
		}
		this.startTime = time;
		this.minecraft.renderer.beginRenderGame(1.0f);
		glEnable(GL_ALPHA_TEST);
		int width = this.minecraft.resolution.getScaledWidthScreenCoords();
		int height = this.minecraft.resolution.getScaledHeightScreenCoords();
		glDisable(GL_DEPTH_TEST);
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		glOrtho(0.0, this.minecraft.resolution.getExactScaledWidthScreenCoords(), this.minecraft.resolution.getExactScaledHeightScreenCoords(), 0.0, 100.0, 300.0);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		glTranslatef(0.0f, 0.0f, -200.0f);
		Tessellator tessellator = Tessellator.instance;
		this.minecraft.textureManager.loadTexture(this.backgroundPath).bind();
		// UVs are the size divided by 32, so the background repeats every 32 scaled pixels,
		// darkened by the 0x404040 tint.
		float textureSize = 32.0f;
		tessellator.startDrawingQuads();
		tessellator.setColorOpaque_I(0x404040);
		tessellator.addVertexWithUV(0.0, height, 0.0, 0.0, (float) height / textureSize);
		tessellator.addVertexWithUV(width, height, 0.0, (float) width / textureSize, (float) height / textureSize);
		tessellator.addVertexWithUV(width, 0.0, 0.0, (float) width / textureSize, 0.0);
		tessellator.addVertexWithUV(0.0, 0.0, 0.0, 0.0, 0.0);
		tessellator.draw();
		// progress fills that many pixels of the 100-pixel bar, centred horizontally 16 pixels
		// below the middle; on a 240-high screen the bar starts at y 136.
		if (progress >= 0) {
			byte barWidth = 100;
			byte barHeight = 2;
			int x = width / 2 - barWidth / 2;
			int y = height / 2 + 16;
			glDisable(GL_TEXTURE_2D);
			tessellator.startDrawingQuads();
			tessellator.setColorOpaque_I(0x808080);
			tessellator.addVertex(x, y, 0.0);
			tessellator.addVertex(x, y + barHeight, 0.0);
			tessellator.addVertex(x + barWidth, y + barHeight, 0.0);
			tessellator.addVertex(x + barWidth, y, 0.0);
			tessellator.setColorOpaque_I(0x80FF80);
			tessellator.addVertex(x, y, 0.0);
			tessellator.addVertex(x, y + barHeight, 0.0);
			tessellator.addVertex(x + progress, y + barHeight, 0.0);
			tessellator.addVertex(x + progress, y, 0.0);
			tessellator.draw();
			glEnable(GL_TEXTURE_2D);
		}
		// Title, stage and tip sit 20 above, 4 below and 28 below the vertical centre.
		this.minecraft.font.renderCentered(tessellator, this.title, width / 2, height / 2 - 4 - 16).setShadow().call();
		this.minecraft.font.renderCentered(tessellator, this.stage, width / 2, height / 2 - 4 + 8).setShadow().call();
		this.minecraft.font.renderCentered(tessellator, this.tip, width / 2, height / 2 - 4 + 32).setShadow().call();
		this.minecraft.renderer.endRenderGame(1.0f);
		this.minecraft.gameWindow.update();
	}
}
