/*
 * Builds popup screens that show an error report: a header, lines describing the game, OS, Java,
 * VM, LWJGL and OpenGL, and then the throwable and its stack trace in red. create shows the popup
 * over a parent screen the caller passes in, with back and copy buttons. createFatal and
 * createStartupError first display a ScreenBlank and use it as the parent, with copy and
 * copy-and-quit buttons and a reddish background. Each popup gets a PopupListener that holds the
 * report with its formatting codes removed, and the status code of the button that closed the
 * popup decides what the listener does.
 */
package net.minecraft.client.gui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupCloseListener;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.core.Global;
import net.minecraft.core.net.command.TextFormatting;

import org.lwjgl.Sys;
import org.lwjgl.opengl.GL11;

public class ExceptionPopupElement {

    /**
     * Sizes are divided by the GUI scale; at scale 2 the popup is 430 wide and the message box is
     * 200 tall.
     */
    public static PopupScreen create(Screen parent, Throwable e, Minecraft mc) {
        // Clamped to at least 1 so the divisions below never divide by zero.
        int scale = Math.max(mc.resolution.getScale(), 1);

        StringBuilder s = new StringBuilder("Minecraft ran into an unexpected problem!\n\n");

        s.append("To prevent more problems, the current game has quit, but you can try to keep playing.\n\n");
        s.append("If you wish to report this, please copy this entire text and post it on the support portal at").append(TextFormatting.LIGHT_BLUE).append(" https://support.portal.example/").append(TextFormatting.WHITE).append("\n\n");

        // All the detail lines share one try block. If any lookup throws, the lines already
        // appended stay, and a bracketed note holding the throwable takes the place of the rest.
        try {
            s.append(TextFormatting.WHITE).append("Generated ").append(new SimpleDateFormat().format(new Date())).append("\n\n");

            s.append("Minecraft: Better than Better than Adventure! ").append(Minecraft.VERSION).append("\n");
            s.append("OS: ").append(System.getProperty("os.name")).append(" (").append(System.getProperty("os.arch")).append(") version ").append(System.getProperty("os.version")).append("\n");
            s.append("Java: ").append(System.getProperty("java.version")).append(", ").append(System.getProperty("java.vendor")).append("\n");
            s.append("VM: ").append(System.getProperty("java.vm.name")).append(" (").append(System.getProperty("java.vm.info")).append("), ").append(System.getProperty("java.vm.vendor")).append("\n");
            s.append("LWJGL: ").append(Sys.getVersion()).append("\n");
            // glGetString queries the current GL context, so this line needs a context that is
            // current on the calling thread.
            s.append("OpenGL: ").append(GL11.glGetString(GL11.GL_RENDERER)).append(" version ").append(GL11.glGetString(GL11.GL_VERSION)).append(", ").append(GL11.glGetString(GL11.GL_VENDOR)).append("\n\n");
        } catch (Throwable throwable) {
            s.append("[failed to get system properties (").append(throwable).append(")]\n\n");
        }

        // The throwable is appended through its toString, followed by one indented "at" line for
        // each of its own stack frames; causes are not listed.
        s.append(TextFormatting.RED).append(e);
        StackTraceElement[] trace = e.getStackTrace();
        for (StackTraceElement traceElement : trace) {
            s.append("\n    at ").append(traceElement);
        }

        // Ends the red section with a white code.
        s.append(TextFormatting.WHITE);

        // The last argument to the message box is the popup width divided by the font's width for
        // 'm'; at scale 1 with an 'm' 6 pixels wide, that gives 860 / 6 = 143. Status codes 0 and
        // 1 lead to the listener's back case and copy case.
        return new PopupBuilder(parent, 860 / scale)
                .withLabel("gui.exception.label.exception_occurred")
                .withMessageBox(
                        "gui.exception.list",
                        400 / scale,
                        s.toString(),
                        (860 / scale) / mc.font.getFont().charWidth('m')
                )
                .withButtonGroup(
                        "gui.exception.choice", new String[]{"gui.exception.button.back", "gui.exception.button.copy_error"},
                        new int[] { 0, 1 }
                )
                .withOnCloseListener(new PopupListener(mc, s.toString().replaceAll("§[0-9a-f|klmnor]", "")))
                .build();
    }

    /**
     * Unrecoverable error. Its buttons map to status 3 and 2; status 3 copies the report, and
     * status 2 copies the report and then shuts the game down.
     */
    public static PopupScreen createFatal(Throwable e, Minecraft mc) {
        // Builds the same report as create, with a different header and with the blank screen as
        // the parent.
        int scale = Math.max(mc.resolution.getScale(), 1);

        StringBuilder s = new StringBuilder("Minecraft ran into an unexpected problem that it cannot recover from!\n\n");

        s.append("The current game has quit, please restart the game.\n\n");
        s.append("If you wish to report this, please copy this entire text and post it on the support portal at").append(TextFormatting.LIGHT_BLUE).append(" https://support.portal.example/").append(TextFormatting.WHITE).append("\n\n");

        try {
            s.append(TextFormatting.WHITE).append("Generated ").append(new SimpleDateFormat().format(new Date())).append("\n\n");

            s.append("Minecraft: Better than Better than Adventure! ").append(Minecraft.VERSION).append("\n");
            s.append("OS: ").append(System.getProperty("os.name")).append(" (").append(System.getProperty("os.arch")).append(") version ").append(System.getProperty("os.version")).append("\n");
            s.append("Java: ").append(System.getProperty("java.version")).append(", ").append(System.getProperty("java.vendor")).append("\n");
            s.append("VM: ").append(System.getProperty("java.vm.name")).append(" (").append(System.getProperty("java.vm.info")).append("), ").append(System.getProperty("java.vm.vendor")).append("\n");
            s.append("LWJGL: ").append(Sys.getVersion()).append("\n");
            s.append("OpenGL: ").append(GL11.glGetString(GL11.GL_RENDERER)).append(" version ").append(GL11.glGetString(GL11.GL_VERSION)).append(", ").append(GL11.glGetString(GL11.GL_VENDOR)).append("\n\n");
        } catch (Throwable throwable) {
            s.append("[failed to get system properties (").append(throwable).append(")]\n\n");
        }

        s.append(TextFormatting.RED).append(e);
        StackTraceElement[] trace = e.getStackTrace();
        for (StackTraceElement traceElement : trace) {
            s.append("\n    at ").append(traceElement);
        }

        s.append(TextFormatting.WHITE);

        // The popup needs a parent, so a blank screen is displayed first and used as the parent,
        // and whatever screen was open before is not used.
        ScreenBlank screen = new ScreenBlank();
        mc.displayScreen(screen);

        // The regex removes each § together with the one code character after it, so the copied
        // text contains no colour or style codes.
        return new PopupBuilder(screen, 860 / scale)
                .withLabel("gui.exception.label.fatal_error")
                .withMessageBox(
                        "gui.exception.list",
                        400 / scale,
                        s.toString(),
                        (860 / scale) / mc.font.getFont().charWidth('m')
                )
                .withButtonGroup(
                        "gui.exception.choice", new String[]{"gui.exception.button.copy_error", "gui.exception.button.copy_error_and_quit"},
                        new int[] { 3, 2 }, new boolean[] { false, true }
                )
                .withBackgroundColor(0xFF402020, 0xFF501010)
                .withOnCloseListener(new PopupListener(mc, s.toString().replaceAll("§[0-9a-f|klmnor]", "")))
                .build();
    }

    /**
     * Uses the same report layout, buttons, status codes and background as createFatal; only the
     * header text and the label key differ.
     */
    public static PopupScreen createStartupError(Throwable e, Minecraft mc) {
        int scale = Math.max(mc.resolution.getScale(), 1);

        StringBuilder s = new StringBuilder("An error has prevented Minecraft from starting up correctly!\n\n");

        s.append("The game cannot continue, please restart the game.\n\n");
        s.append("If you wish to report this, please copy this entire text and post it on the support portal at").append(TextFormatting.LIGHT_BLUE).append(" https://support.portal.example/").append(TextFormatting.WHITE).append("\n\n");

        try {
            s.append(TextFormatting.WHITE).append("Generated ").append(new SimpleDateFormat().format(new Date())).append("\n\n");

            s.append("Minecraft: Better than Better than Adventure! ").append(Minecraft.VERSION).append("\n");
            s.append("OS: ").append(System.getProperty("os.name")).append(" (").append(System.getProperty("os.arch")).append(") version ").append(System.getProperty("os.version")).append("\n");
            s.append("Java: ").append(System.getProperty("java.version")).append(", ").append(System.getProperty("java.vendor")).append("\n");
            s.append("VM: ").append(System.getProperty("java.vm.name")).append(" (").append(System.getProperty("java.vm.info")).append("), ").append(System.getProperty("java.vm.vendor")).append("\n");
            s.append("LWJGL: ").append(Sys.getVersion()).append("\n");
            s.append("OpenGL: ").append(GL11.glGetString(GL11.GL_RENDERER)).append(" version ").append(GL11.glGetString(GL11.GL_VERSION)).append(", ").append(GL11.glGetString(GL11.GL_VENDOR)).append("\n\n");
        } catch (Throwable throwable) {
            s.append("[failed to get system properties (").append(throwable).append(")]\n\n");
        }

        s.append(TextFormatting.RED).append(e);
        StackTraceElement[] trace = e.getStackTrace();
        for (StackTraceElement traceElement : trace) {
            s.append("\n    at ").append(traceElement);
        }

        s.append(TextFormatting.WHITE);

        ScreenBlank screen = new ScreenBlank();
        mc.displayScreen(screen);

        return new PopupBuilder(screen, 860 / scale)
                .withLabel("gui.exception.label.startup_error")
                .withMessageBox(
                        "gui.exception.list",
                        400 / scale,
                        s.toString(),
                        (860 / scale) / mc.font.getFont().charWidth('m')
                )
                .withButtonGroup(
                        "gui.exception.choice", new String[]{"gui.exception.button.copy_error", "gui.exception.button.copy_error_and_quit"},
                        new int[] { 3, 2 }, new boolean[] { false, true }
                )
                .withBackgroundColor(0xFF402020, 0xFF501010)
                .withOnCloseListener(new PopupListener(mc, s.toString().replaceAll("§[0-9a-f|klmnor]", "")))
                .build();
    }

    /**
     * Acts only on the status code of the button that closed the popup and never reads results.
     * Codes outside 0 to 3 do nothing.
     */
    private static class PopupListener implements PopupCloseListener {

        private final Minecraft mc;
        private final String message;

        private PopupListener(Minecraft mc, String message) {
            this.mc = mc;
            this.message = message;
        }

        @Override
        public void onClosed(int statusCode, Map<String, ?> results) {
            switch (statusCode) {
                case 0: {
                    // The back button copies nothing and only clears hasCrashed.
                    mc.hasCrashed = false;
                }
                break;
                case 1: {
                    // Codes 1, 2 and 3 copy the plain-text report. Codes 0 and 1 clear hasCrashed,
                    // and code 2 quits.
                    Global.accessor.copyToClipboard(message);
                    mc.hasCrashed = false;
                }
                break;
                case 2: {
                    Global.accessor.copyToClipboard(message);
                    // The copy happens before the shutdown so the report is already on the
                    // clipboard when the game exits.
                    mc.shutdownMinecraftApplet();
                }
                break;
                case 3: {
                    // Copies only; hasCrashed is left unchanged and the game keeps running.
                    Global.accessor.copyToClipboard(message);
                }
                break;
            }
        }
    }

}
