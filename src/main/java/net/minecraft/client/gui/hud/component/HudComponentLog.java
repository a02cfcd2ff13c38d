/*
 * Shows recent log messages on the in-game HUD as a fading, width-limited block of text, enabled
 * only in developer mode. On its first render it registers a callback with the log receiver. Each
 * message that reaches the callback has chat lines skipped and newlines removed, is cut to fit,
 * gets a colour prefix by level, and is appended to a list of at most four entries. Each render
 * drops entries whose fade has finished, copies the remaining text and opacity into parallel
 * arrays, and passes them with the layout's anchor to a private drawing method that the preview
 * shares.
 */
package net.minecraft.client.gui.hud.component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.gui.hud.component.layout.LayoutAbsolute;
import net.minecraft.client.gui.hud.component.layout.LayoutSnap;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.net.command.TextFormatting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public class HudComponentLog extends HudComponentMovable {
    private static final int HEIGHT_LINES = 4;
    private static final int LINE_HEIGHT = 10;
    private static final int PADDING = 2;
    private static final int WIDTH = 240;
    
    /**
     * Each entry lives 5000 ms from creation, and the last 100 ms of that is a linear fade-out.
     */
    private static final long MESSAGE_LIFETIME = 5000;
    private static final long MESSAGE_FADE_TIME = 100;

    /**
     * Holds one formatted line and the wall-clock time it was added, which alone drives its fade.
     */
    private static final class LogEntry {
        @NotNull
        public final String message;
        public final long addedTime;

        public LogEntry(@NotNull String message) {
            this.message = message;
            this.addedTime = System.currentTimeMillis();
        }

        /**
         * Added at time T, an entry starts fading at T+4900, is at 0.5 at T+4950 and reaches 0 at
         * T+5000; past that the result goes negative, which render treats as expired.
         */
        public float getOpacity() {
            long currentTime = System.currentTimeMillis();
            long fadeoutStartTime = addedTime + MESSAGE_LIFETIME - MESSAGE_FADE_TIME;
            if (currentTime < fadeoutStartTime) {
                return 1;
            }
            return 1 - ((currentTime - fadeoutStartTime) / (float) MESSAGE_FADE_TIME);
        }
    }

    /**
     * Colour code prepended to each line by level, used both for incoming messages and for the
     * preview samples.
     */
    @NotNull
    private final Map<LogMessage.@NotNull Level, @NotNull TextFormatting> preludes = new HashMap<>();
    /**
     * Kept oldest first: the callback appends at the end and evicts from the front once four
     * entries are held.
     */
    @NotNull
    private final List<@NotNull LogEntry> logEntries = new ArrayList<>(HEIGHT_LINES);
    /**
     * Makes the callback registration in render happen only once for the lifetime of this
     * component.
     */
    private boolean callbackAdded = false;

    public HudComponentLog(@NotNull String key, @NotNull Layout layout) {
        // Reserves 244 by 44: the text width plus four, and four 10-pixel lines with 2 pixels of
        // padding above and below.
        super(key, WIDTH + 4, HEIGHT_LINES * LINE_HEIGHT + PADDING * 2, layout);
        preludes.put(LogMessage.Level.ERROR, TextFormatting.RED);
        preludes.put(LogMessage.Level.WARN, TextFormatting.YELLOW);
        preludes.put(LogMessage.Level.INFO, TextFormatting.WHITE);
        preludes.put(LogMessage.Level.DEBUG, TextFormatting.LIGHT_BLUE);
        preludes.put(LogMessage.Level.TRACE, TextFormatting.GRAY);
    }

    @Override
    public boolean isEnabled(@NotNull Minecraft mc) {
        return mc.gameSettings.developerMode.value;
    }

    @Override
    public boolean isVisible(@NotNull Minecraft mc) {
        return true;
    }

    @Override
    public void render(@NotNull Minecraft mc, @NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
        // Registration waits for the first render because the callback needs the Minecraft
        // instance for font widths.
        if (!this.callbackAdded) {
            LogMessageReceiver.addCallback(message -> {
                // Chat messages are not repeated in this log.
                if (message.getMessage().startsWith("[CHAT] ")) {
                    return;
                }
                // Cut the line so that it fits into the component width, ending it with an ellipsis
                @NotNull String ellipsis = "...";
                // Character widths are summed while there is still room for the ellipsis within
                // 240 pixels. With, say, 6-pixel characters and a 9-pixel ellipsis, characters are
                // kept while acc+6+9 stays at most 240, so 38 characters survive and a longer line
                // becomes those 38 plus the ellipsis.
                int ellipsisWidth = mc.font.stringWidth(ellipsis);
                @NotNull String line = message.getMessage().replace("\n", "");
                int c, acc;
                for (c = 0, acc = 0; c < line.length(); c++) {
                    int cWidth = mc.font.getFont().charWidth(line.charAt(c));
                    if (acc + cWidth + ellipsisWidth > WIDTH) {
                        break;
                    }
                    acc += cWidth;
                }
                // The loop ends early only when the next character would overflow, so a line that
                // fits is left unchanged.
                if (c < line.length()) {
                    line = line.substring(0, c) + "...";
                }
                // Evicting the oldest entry before adding keeps the list at no more than four
                // lines, matching the reserved height.
                if (this.logEntries.size() == HEIGHT_LINES) {
                    this.logEntries.remove(0);
                }
                // A message with no level gets no colour prefix and is drawn in the default white.
                if (message.getLevel() != null) {
                    this.logEntries.add(new LogEntry(this.preludes.get(message.getLevel()) + line));
                } else {
                    this.logEntries.add(new LogEntry(line));
                }
            });
            this.callbackAdded = true;
        }
        int x = this.getLayout().getComponentX(mc, this, xSizeScreen);
        int y = this.getLayout().getComponentY(mc, this, ySizeScreen);
        // Because entries are stored oldest first, the expired ones sit at the front of the list;
        // the index is stepped back after each removal so no entry is skipped.
        for (int i = 0; i < this.logEntries.size(); i++) {
            if (this.logEntries.get(i).getOpacity() <= 0) {
                this.logEntries.remove(0);
                i--;
            }
        }
        // Text and opacity are snapshotted into arrays so the drawing method works the same for
        // live entries and for preview samples.
        @NotNull String @NotNull [] messages = new String[this.logEntries.size()];
        float @NotNull [] opacities = new float[this.logEntries.size()];
        for (int i = 0; i < this.logEntries.size(); i++) {
            messages[i] = this.logEntries.get(i).message;
            opacities[i] = this.logEntries.get(i).getOpacity();
        }
        // Only absolute and snap layouts expose an anchor; any other layout leaves it null, which
        // the drawing method treats as left alignment.
        @Nullable ComponentAnchor anchor = null;
        if (this.layout instanceof LayoutAbsolute) {
            anchor = ((LayoutAbsolute) this.layout).getAnchor();
        } else if (this.layout instanceof LayoutSnap) {
            anchor = ((LayoutSnap) this.layout).getAnchor();
        }
        this.render(mc.font, x, y, messages, opacities, anchor);
    }

    @Override
    public void renderPreview(@NotNull Minecraft mc, @NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
        int x = layout.getComponentX(mc, this, xSizeScreen);
        int y = layout.getComponentY(mc, this, ySizeScreen);
        @NotNull String @NotNull [] lines = new String[] {
            this.preludes.get(LogMessage.Level.DEBUG) + "This is a debug line!",
            this.preludes.get(LogMessage.Level.INFO) + "This is an info line!",
            this.preludes.get(LogMessage.Level.WARN) + "This is a warning line!",
            this.preludes.get(LogMessage.Level.ERROR) + "This is an error line!"
        };
        @Nullable ComponentAnchor anchor = null;
        if (layout instanceof LayoutAbsolute) {
            anchor = ((LayoutAbsolute) layout).getAnchor();
        } else if (layout instanceof LayoutSnap) {
            anchor = ((LayoutSnap) layout).getAnchor();
        }
        // Preview lines are drawn at full opacity because they have no lifetime.
        this.render(mc.font, x, y, lines, new float[] {1f, 1f, 1f, 1f}, anchor);
    }

    private void render(@NotNull FontRenderer fontRenderer, int x, int y, @NotNull String @NotNull [] lines, float @NotNull [] opacities, @Nullable ComponentAnchor anchor) {
        // Blending is switched on so that the alpha byte in each line's colour takes effect, and
        // it is switched off again after drawing.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        for (int i = 0; i < lines.length; i++) {
            @NotNull String line = lines[i];
            int lineWidth = fontRenderer.stringWidth(line);
            if (anchor == null || anchor == ComponentAnchor.TOP_LEFT || anchor == ComponentAnchor.CENTER_LEFT || anchor == ComponentAnchor.BOTTOM_LEFT) {
                // The colour is white with the alpha byte taken from the opacity; for example, 0.5
                // gives (int) 127.5 = 0x7F in the top byte.
                fontRenderer.render(Tessellator.instance, line, x + PADDING, y + PADDING + i * LINE_HEIGHT)
                    .setShadow().setColor(0xFFFFFF + ((int) (opacities[i] * 0xFF) << 24)).call();
            } else if (anchor == ComponentAnchor.TOP_CENTER || anchor == ComponentAnchor.CENTER || anchor == ComponentAnchor.BOTTOM_CENTER) {
                // Centers within the text area: with a 100-pixel line, it starts at x + 2 + 120 -
                // 50 = x + 72.
                fontRenderer.render(Tessellator.instance, line, x + PADDING + WIDTH / 2 - lineWidth / 2, y + PADDING + i * LINE_HEIGHT)
                    .setShadow().setColor(0xFFFFFF + ((int) (opacities[i] * 0xFF) << 24)).call();
            } else {
                // Right anchors end each line at the right edge of the text area, x + 2 + 240.
                fontRenderer.render(Tessellator.instance, line, x + PADDING + WIDTH - lineWidth, y + PADDING + i * LINE_HEIGHT)
                    .setShadow().setColor(0xFFFFFF + ((int) (opacities[i] * 0xFF) << 24)).call();
            }
        }
        GL11.glDisable(GL11.GL_BLEND);
    }
}
