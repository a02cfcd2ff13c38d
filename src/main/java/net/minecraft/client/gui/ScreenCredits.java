/*
 * Shows a scrolling credits page read from the credits.txt resource, with the title logo at the
 * top and one text line every 12 pixels below it. While the screen is open, the sound manager
 * plays one record chosen at random. The mouse wheel, or a drag on the scroll bar, changes
 * scrollAmount; onScroll then clamps it to the content height, and the content, background texture
 * and scroll bar are all drawn offset by it. Lines starting with "*" are drawn bold and white, and
 * lines starting with "!" are drawn bold in a colour whose hue moves on each frame.
 */
package net.minecraft.client.gui;

import com.mojang.logging.LogUtils;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.modelviewer.elements.ListenerButtonElement;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

public class ScreenCredits extends Screen {
	private static final Logger LOGGER = LogUtils.getLogger();

    private static final int TOP_SPACING = 24;
    private static final int BUTTON_SPACING = 4;
    /**
     * Music keys, one of which is chosen at random the first time the screen ticks.
     */
    private static final String[] SONGS = new String[]{"record.cat", "record.blocks", "record.chirp", "record.far", "record.mall", "record.mellohi", "record.stal", "record.strad", "record.ward", "record.dog"};

	protected int top;
	protected int bottom;
	private float scrollAmount = 0;
	/**
	 * Scroll offset at the start of a scroll-bar drag; null when no drag is active.
	 */
	private Float oldScrollAmount;
	private int scrollRegionHeight;

	/**
	 * Position of the last mouse press, held until the button is released; used to detect
	 * scroll-bar drags.
	 */
	private Integer clickX;
	private Integer clickY;

    private boolean playing = false;

	private List<String> lines;
	private float hue = 0;

	public ScreenCredits(Screen parent) {
		super(parent);

        // Each line is trimmed, so the "*" and "!" prefixes must be the first non-space character.
        // On any read failure, the screen shows a single error line.
        try (InputStream stream = ScreenMainMenu.class.getResourceAsStream("/credits.txt")) {
			List<String> lines = new ArrayList<>();

        	BufferedReader br = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));

        	while (true) {
				String line = br.readLine();

				if (line == null) {
					break;
				}

            	line = line.trim();

				lines.add(line);
			}

			this.lines = lines;
		} catch (Exception e) {
			LOGGER.error("Exception when trying to load 'credits.txt'", e);
			this.lines = new ArrayList<>();
			this.lines.add("An error occurred while loading the credits.");
		}
	}

	@Override
	public void init() {
		top = TOP_SPACING;
		bottom = height - 28;

		// Content is visible only between top and bottom, which leaves 28 pixels at the bottom for
		// the Done button.
		scrollRegionHeight = bottom - top;

		add(new ListenerButtonElement(0, width / 2 - 100, height - TOP_SPACING, 200, 20, I18n.getInstance().translateKey("gui.credits.button.done"))
		.setActionListener(() -> {
			// removed() is called by hand to stop the music before the screen closes.
			this.removed();
			mc.displayScreen(null);
		}));

		// Clamps the scroll offset that was kept, because the height may have changed.
		onScroll();
	}

    @Override
    public void tick() {
        if (!this.playing) {
            this.mc.sndManager.playMusic(SONGS[(int)(Math.random() * SONGS.length)], 0f, 0f, 0f, 1f, 1f);
            this.playing = true;
        }
    }

    @Override
    public void removed() {
        this.mc.sndManager.stopMusic();
    }

	@Override
	public void render(int mx, int my, float tick) {
		if (!Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) && !Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
			// Without Ctrl the wheel delta is multiplied by -20, so a delta of 1 scrolls 20 pixels
			// up; with Ctrl it is multiplied by -0.01 for fine movement.
			scroll(Mouse.getDWheel() / -.05F);
		} else {
			scroll(Mouse.getDWheel() * -.01F);
		}

		renderBackground();
		overlayBackground(0, width, 0, top);
		overlayBackground(0, width, bottom, height);
		drawScrollBar(mx, my);

		super.render(mx, my, tick);

        drawStringCenteredNoShadow(fontRenderer, I18n.getInstance().translateKey("gui.credits.label.title"), width / 2, 5, 16777215);

        // Clips the content to the region between the top and bottom bands.
        Scissor.enable(0, top, width, bottom - top);
		drawContent();
        Scissor.disable();

		// Moves the hue one degree per frame and wraps at 360 for the "!" lines.
		hue = (hue + 1.0f) % 360.0f;
	}

	private void drawContent() {
		mc.textureManager.loadTexture("/assets/minecraft/textures/gui/title/mclogo.png").bind();
		GL11.glColor4f(1f, 1f, 1f, 1f);
		drawTexturedModalRect(width / 2 - 137, 30 - (int) scrollAmount, 0, 0, 274, 50, 1 / 274.0, 1 / 50.0);

		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);

			if (line.startsWith("*")) {
				line = TextFormatting.BOLD + line.substring(1);

				// Centring width adds the string length, formatting code included, to the measured
				// pixel width.
				int lineWidth = MathHelper.ceil(fontRenderer.stringWidthDouble(line)) + line.length();
                drawStringNoShadow(fontRenderer, line, width / 2 - lineWidth / 2, 100 + i * 12 - (int) scrollAmount, 16777215);
			} else if (line.startsWith("!")) {
				int rgb = Color.HSBtoRGB(hue / 360.0f, 1.0f, 1.0f);
				line = TextFormatting.BOLD + line.substring(1);

				int lineWidth = MathHelper.ceil(fontRenderer.stringWidthDouble(line)) + line.length();
				drawStringNoShadow(fontRenderer, line, width / 2 - lineWidth / 2, 100 + i * 12 - (int) scrollAmount, rgb);
			} else {
				// Plain lines are drawn gray and centred on their measured width.
				drawStringNoShadow(fontRenderer, line, MathHelper.ceil((width - fontRenderer.stringWidthDouble(line)) / 2), 100 + i * 12 - (int) scrollAmount, 0x7F7F7F);
			}
		}
	}

	/**
	 * Render the scroll bar
	 * @param mouseX The x location of the cursor
	 * @param mouseY The y location of the cursor
	 */
    protected void drawScrollBar(int mouseX, int mouseY) {
		float totalPageHeight = getTotalPageHeight();
		// Share of the content that fits on screen; above 1, everything fits and no bar is drawn.
		float scrollBarHeightPercent = scrollRegionHeight / totalPageHeight;
		if (scrollBarHeightPercent > 1) // we don't need to scroll
			return;

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		final int scrollBarX = width - 6;

		// Bar length scales with that share but is never under 32 pixels; with a region of 200 and
		// content of 700, it is (int)(0.2857 × 200) = 57.
		int scrollBarHeightPx = (int) (scrollBarHeightPercent * scrollRegionHeight);
		if (scrollBarHeightPx < 32) scrollBarHeightPx = 32;

		// Fraction of the scroll range used, which places the bar between top and bottom minus the
		// bar length.
		float scrollPercent = scrollAmount / (totalPageHeight - scrollRegionHeight);
		int scrollBarY = (int) (this.top + (scrollRegionHeight - scrollBarHeightPx) * scrollPercent);

		// draw the background
		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.setColorOpaque(0, 0, 0);
		t.drawRectangle( scrollBarX, top, 6, scrollRegionHeight);

		// draw the scroll bar
		t.setColorRGBA_I(0x808080, 255);
		t.drawRectangle(scrollBarX, scrollBarY, 6, scrollBarHeightPx);
		t.setColorRGBA_I(0xC0C0C0, 255);
		t.drawRectangle( scrollBarX + 1, scrollBarY, 5, scrollBarHeightPx - 1);
		t.draw();

		GL11.glEnable(GL11.GL_TEXTURE_2D);

		// A drag starts only if the press was inside the bar column, and it lasts until release.
		// The drag distance is divided by the visible share, so dragging 10 pixels with a share of
		// 0.2857 scrolls about 35 pixels. The offset is clamped afterwards.
		if (clickX != null && clickY != null) {
			if (clickX >= scrollBarX && clickY >= top && clickX <= scrollBarX + 6 && clickY < bottom) {
				if (oldScrollAmount == null) oldScrollAmount = this.scrollAmount;
				this.scrollAmount = oldScrollAmount + (clickY - mouseY) * (1f / scrollBarHeightPercent) * -1;
				onScroll();
			}
		} else {
			oldScrollAmount = null;
		}
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);
		clickX = mx;
		clickY = my;
	}

	@Override
	public void renderBackground()
	{
		super.renderBackground();

		Tessellator tessellator = Tessellator.instance;
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float scale = 32.0F;
		tessellator.startDrawingQuads();
		tessellator.setColorOpaque_I(2105376);
		// The texture's v coordinate is shifted by the scroll offset, so the background tiles move
		// with the content.
		tessellator.addVertexWithUV(0, bottom, 0.0D, 0 / scale, ((float)(bottom + (int)scrollAmount) / scale));
		tessellator.addVertexWithUV(width, bottom, 0.0D, width / scale, ((float)(bottom + (int)scrollAmount) / scale));
		tessellator.addVertexWithUV(width, top, 0.0D, width / scale, ((float)(top + (int)scrollAmount) / scale));
		tessellator.addVertexWithUV(0, top, 0.0D, 0 / scale, ((float)(top + (int)scrollAmount) / scale));
		tessellator.draw();
	}

	private void overlayBackground(int minX, int maxX, int minY, int maxY) {
		// The header and footer bands are drawn only when no world is loaded.
		if (mc.currentWorld == null) {
			Tessellator tessellator = Tessellator.instance;
			this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			float scale = 32.0F;
			tessellator.startDrawingQuads();
			tessellator.setColorOpaque_I(4210752);
			tessellator.addVertexWithUV(minX, maxY, 0.0D, (float)minX / scale, (float)maxY / scale);
			tessellator.addVertexWithUV(maxX, maxY, 0.0D, (float)maxX / scale, (float)maxY / scale);
			tessellator.setColorOpaque_I(4210752);
			tessellator.addVertexWithUV(maxX, minY, 0.0D, (float)maxX / scale, (float)minY / scale);
			tessellator.addVertexWithUV(minX, minY, 0.0D, (float)minX / scale, (float)minY / scale);
			tessellator.draw();
		}
    }

	/**
	 * Scroll the dialog vertically
	 * @param amount The amount of pixels to scroll. If scrolling upward, use a negative number
	 */
	private void scroll(float amount)
	{
		// don't do anything if it is '0'
		if (amount == 0) return;

		scrollAmount += amount;
		onScroll();
	}

	/**
	 * A call to fix the scroll location based on height and some other conditions
	 */
	private void onScroll()
	{
		int totalPageHeight = getTotalPageHeight();

		// Forces 0 when the offset is negative or the content is shorter than the region;
		// otherwise it caps at content height minus region height.
		if (scrollAmount < 0 || scrollRegionHeight > totalPageHeight) scrollAmount = 0;
		else if (scrollAmount > totalPageHeight - scrollRegionHeight) scrollAmount = totalPageHeight - scrollRegionHeight;
	}

	private int getTotalPageHeight()
	{
		// Content starts 100 pixels down, and each line takes 12, so 50 lines give 700.
		return 100 + lines.size() * 12;
	}

	@Override
	public void mouseReleased(int x, int y, int op) {
		super.mouseReleased(x, y, op);
		// Any non-negative button release ends the drag state.
		if (op >= 0) {
			clickX = null;
			clickY = null;
		}
	}
}
