/*
 * Implements the game window on GLFW. init creates a hidden window, centres it on the primary
 * monitor, registers callbacks, sets the icon, makes the OpenGL context current and connects the
 * Keyboard and Mouse classes to GLFW input. The callbacks write the size and focus fields that the
 * getters and wasResized read, and update pumps those callbacks each frame. updateWindowState
 * switches among windowed, exclusive and borderless fullscreen from the game settings, remembering
 * the windowed bounds so it can restore them. init must run first, since every other method uses
 * the window handle it creates.
 */
package net.minecraft.client.render.window;

import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWKeyboardImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWMouseImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.CombinedInputImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;
import com.mojang.logging.CategorizedLogger;
import com.mojang.logging.LogUtils;

import java.awt.Dimension;
import java.awt.Panel;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.JFrame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.PanelCrashReport;
import net.minecraft.core.Global;
import net.minecraft.core.UnexpectedThrowable;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL;
import org.lwjgl.stb.STBImage;

@SuppressWarnings("Convert2MethodRef")
public class GameWindowGLFW implements GameWindow {
    public static final CategorizedLogger LOGGER = LogUtils.getLogger();
    public Minecraft mc;
    /**
     * GLFW window handle; it is 0 until init runs, and every GLFW call in this class passes it.
     */
    public long window;

    /**
     * Set by both size callbacks and cleared by wasResized, so each batch of resizes is reported
     * once.
     */
    private boolean wasResized = false;
    /**
     * True while in exclusive or borderless fullscreen; while it is true, updateWindowState keeps
     * the saved windowed bounds instead of overwriting them with fullscreen ones.
     */
    private boolean isFullscreen = false;
    private boolean hasFocus = true;

    /**
     * Last windowed position and size in screen coordinates, recorded by updateWindowState and
     * used to restore windowed mode and to find the window's monitor; all 0 before the first call.
     */
    private int windowPosX;
    private int windowPosY;
    private int windowWidth;
    private int windowHeight;

    /**
     * Window size in screen coordinates, which on scaled displays can differ from the framebuffer
     * size in pixels held below.
     */
    private int widthScreenCoords;
    private int heightScreenCoords;
    private int widthPixels;
    private int heightPixels;

    /**
     * Standard GLFW cursors are created lazily, one per shape, and reused on later calls.
     */
    private final Map<CursorShape, Long> cursors = new HashMap<>();
    private CursorShape currentCursor = CursorShape.ARROW;

    @Override
    public void init(Minecraft mc, int width, int height) {
        this.mc = mc;
        LOGGER.info("Initializing GLFW...");
        if (!GLFW.glfwInit()) {
            throw new RuntimeException("GLFW initialization failed!");
        }

        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_TRUE);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_AUTO_ICONIFY, GLFW.GLFW_TRUE);
        GLFW.glfwWindowHint(GLFW.GLFW_DECORATED, GLFW.GLFW_TRUE);
        // The window is created hidden, per the hint above, so it can be positioned and given an
        // icon before it appears.
        window = GLFW.glfwCreateWindow(width, height, "Better than Better than Adventure! " + Global.VERSION , 0, 0);
        int[] w = new int[1];
        int[] h = new int[1];
        // The actual sizes are read back because the framebuffer may be larger than the requested
        // size on scaled displays.
        GLFW.glfwGetWindowSize(window, w, h);
        widthScreenCoords = w[0];
        heightScreenCoords = h[0];
        GLFW.glfwGetFramebufferSize(window, w, h);
        widthPixels = w[0];
        heightPixels = h[0];

        MonitorInfo monitor = new MonitorInfo(GLFW.glfwGetPrimaryMonitor());


        // Centres the window on the primary monitor; for example, an 854x480 window on a 1920x1080
        // monitor goes to (533, 300).
        GLFW.glfwSetWindowPos(window,
            (monitor.widthScreenCoords - widthScreenCoords) / 2,
            (monitor.heightScreenCoords - heightScreenCoords) / 2
        );

        // Both size callbacks clamp to at least 1, so a 0x0 report, for instance while minimised,
        // is stored as 1x1.
        GLFW.glfwSetWindowSizeCallback(window, (long windowId, int newWidth, int newHeight) -> {
            widthScreenCoords = Math.max(1, newWidth);
            heightScreenCoords = Math.max(1, newHeight);
            this.wasResized = true;
        });

        GLFW.glfwSetFramebufferSizeCallback(window, (long windowId, int newWidth, int newHeight) -> {
            widthPixels = Math.max(1, newWidth);
            heightPixels = Math.max(1, newHeight);
            this.wasResized = true;
        });

        GLFW.glfwSetWindowFocusCallback(window, (long windowId, boolean focused) -> {
            hasFocus = focused;
            // Releases the mouse grab when focus is lost, so the pointer is free in other windows.
            if (Mouse.isGrabbed() && !focused) {
                Mouse.setGrabbed(false);
            }
        });

        {
            // Each size is loaded from /icon/<size>.png and decoded to RGBA by getImageBuffer.
            int[] resolutions = new int[]{16, 32, 64, 128, 256};
            GLFWImage.Buffer gb = GLFWImage.malloc(resolutions.length);
            // The icon is only set when every resolution loaded; otherwise the buffer is already freed
            boolean iconsLoaded = true;
            for (int i = 0; i < resolutions.length; i++) {
                int res = resolutions[i];
                ByteBuffer icon = getImageBuffer("/icon/" + res + ".png");
                if (icon == null) {
                    LOGGER.error("Icon at resolution '{}' is null! Skipping icons!", res);
                    gb.close();
                    iconsLoaded = false;
                    break;
                }
                GLFWImage iconGI = GLFWImage.create().set(res, res, icon);
                gb.put(i, iconGI);
            }
            if (iconsLoaded) {
                GLFW.glfwSetWindowIcon(window, gb);
                gb.close();
            }
        }
        // The context is made current before GL.createCapabilities, which needs a current context
        // on this thread.
        GLFW.glfwShowWindow(window);
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        Display.setWindow(this);

        try {
            // Keyboard and Mouse are created through reflection, sharing one combined GLFW input
            // implementation. setAccessible lets the call reach the declared method whatever its
            // visibility, and the static methods are invoked with a null receiver. Any failure
            // aborts init as a RuntimeException.
            Method createKeyboard = Keyboard.class.getDeclaredMethod("create", InputImplementation.class);
            createKeyboard.setAccessible(true);
            Method createMouse = Mouse.class.getDeclaredMethod("create", InputImplementation.class);
            createMouse.setAccessible(true);

            GLFWKeyboardImplementation keyboardImplementation = new GLFWKeyboardImplementation();
            GLFWMouseImplementation mouseImplementation = new GLFWMouseImplementation();
            CombinedInputImplementation inputImplementation = new CombinedInputImplementation(keyboardImplementation, mouseImplementation);
            createKeyboard.invoke(null, inputImplementation);
            createMouse.invoke(null, inputImplementation);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }

        // Applies the saved vsync preference to the context that is now current.
        setVsync(mc.gameSettings.enableVsync.value);
        OpenGLHelper.testCapabilities(mc);
    }

    @Override
    public void setCursorShape(CursorShape shape) {
        int shapeVal;
        // Maps the shape to a GLFW standard cursor; any shape not listed returns early and leaves
        // both the shown cursor and currentCursor unchanged.
        switch (shape) {
            case ARROW:
                shapeVal = GLFW.GLFW_ARROW_CURSOR;
                break;
            case I_BEAM:
                shapeVal = GLFW.GLFW_IBEAM_CURSOR;
                break;
            case CROSSHAIR:
                shapeVal = GLFW.GLFW_CROSSHAIR_CURSOR;
                break;
            case HAND:
                shapeVal = GLFW.GLFW_HAND_CURSOR;
                break;
            case HORIZONTAL_RESIZE:
                shapeVal = GLFW.GLFW_HRESIZE_CURSOR;
                break;
            case VERTICAL_RESIZE:
                shapeVal = GLFW.GLFW_VRESIZE_CURSOR;
                break;
            default:
                return;
        }

        if (cursors.containsKey(shape)) {
            GLFW.glfwSetCursor(window, cursors.get(shape));
        } else {
            long cursor = GLFW.glfwCreateStandardCursor(shapeVal);
            cursors.put(shape, cursor);
            GLFW.glfwSetCursor(window, cursor);
        }
        currentCursor = shape;
    }

    @Override
    public void setWindowSize(int width, int height) {
        GLFW.glfwSetWindowSize(window, width, height);
    }

    @Override
    public CursorShape getCursorShape() {
        return currentCursor;
    }

    @Override
    public void toggleFullscreen() {
        // Flips the setting first; updateWindowState then reads it together with the borderless
        // setting to pick the mode.
        mc.gameSettings.fullscreen.value = !mc.gameSettings.fullscreen.value;
        updateWindowState();
    }

    @Override
    public void updateWindowState() {
        // Saves the windowed bounds only when not already fullscreen, so leaving fullscreen
        // restores the last windowed geometry rather than the monitor-sized one.
        if (!isFullscreen) {
            int[] x = new int[1];
            int[] y = new int[1];
            GLFW.glfwGetWindowPos(window, x, y);
            int[] w = new int[1];
            int[] h = new int[1];
            GLFW.glfwGetWindowSize(window, w, h);
            windowPosX = x[0];
            windowPosY = y[0];
            windowWidth = w[0];
            windowHeight = h[0];
        }

        boolean fullscreen = mc.gameSettings.fullscreen.value;
        boolean borderless = mc.gameSettings.borderlessFullscreen.value;

        // The window stays hidden during the switch and is shown again at the end.
        GLFW.glfwHideWindow(window);

        // Exclusive fullscreen takes the monitor under the centre of the saved windowed bounds,
        // using its current video mode and refresh rate. For example, position (100, 50) and size
        // 800x600 give the point (500, 350).
        if (fullscreen && !borderless) {
            LOGGER.info("Setting window to FULLSCREEN...");
            {
                int x = windowPosX + windowWidth / 2;
                int y = windowPosY + windowHeight / 2;
                MonitorInfo monitor = getMonitorAt(x, y);
                GLFW.glfwSetWindowMonitor(window, monitor.handle, monitor.posX, monitor.posY, monitor.widthScreenCoords, monitor.heightScreenCoords, monitor.refreshRate);
            }
            isFullscreen = true;
        } else {
            // Borderless and windowed modes both first leave exclusive mode, at the saved windowed
            // bounds.
            GLFW.glfwSetWindowMonitor(window, 0, windowPosX, windowPosY, windowWidth, windowHeight, 0);
            if (fullscreen && borderless) {
                LOGGER.info("Setting window to BORDERLESS FULLSCREEN...");
                {
                    int x = windowPosX + windowWidth / 2;
                    int y = windowPosY + windowHeight / 2;
                    MonitorInfo monitor = getMonitorAt(x, y);
                    // Borderless mode removes the decoration and covers the whole monitor with an
                    // ordinary window.
                    GLFW.glfwSetWindowAttrib(window, GLFW.GLFW_DECORATED, GLFW.GLFW_FALSE);
                    GLFW.glfwSetWindowPos(window, monitor.posX, monitor.posY);
                    GLFW.glfwSetWindowSize(window, monitor.widthScreenCoords, monitor.heightScreenCoords);
                }
                isFullscreen = true;
            } else {
                LOGGER.info("Setting window to WINDOWED...");
                GLFW.glfwSetWindowAttrib(window, GLFW.GLFW_DECORATED, GLFW.GLFW_TRUE);
                isFullscreen = false;
            }
        }
        GLFW.glfwShowWindow(window);
    }

    /**
     * Returns the first monitor whose rectangle contains the point, with the right and bottom
     * edges excluded; if none contains it, returns the primary monitor.
     */
    public MonitorInfo getMonitorAt(int x, int y) {
        PointerBuffer monitorPointers = GLFW.glfwGetMonitors();
        for (int i = monitorPointers.position(); i < monitorPointers.limit(); i++) {
            long monitor = monitorPointers.get(i);
            MonitorInfo info = new MonitorInfo(monitor);
            if (x >= info.posX && y >= info.posY && x < info.posX + info.widthScreenCoords && y < info.posY + info.heightScreenCoords) {
                return info;
            }
        }
        return new MonitorInfo(GLFW.glfwGetPrimaryMonitor());
    }

    @Override
    public void displayCrashReport(UnexpectedThrowable unexpectedThrowable, int cause) {
        // Shows the crash panel in a separate Swing frame at 1280x720, centred on screen; closing
        // it disposes only that frame.
        JFrame frame = new JFrame();
        Panel panel = new PanelCrashReport(mc, unexpectedThrowable, cause);
        panel.setPreferredSize(new Dimension(1280, 720));
        frame.add(panel);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
    }

    @Override
    public int getFrequency() {
        // In exclusive fullscreen the window has a monitor, and that monitor's current refresh
        // rate is used. Otherwise the monitor under the saved windowed centre is used, falling
        // back to the primary monitor.
        long monitor = GLFW.glfwGetWindowMonitor(window);
        if (monitor != 0) {
            GLFWVidMode vidMode = GLFW.glfwGetVideoMode(monitor);
            if (vidMode != null) {
                return vidMode.refreshRate();
            }
        }
        {
            int x = windowPosX + windowWidth / 2;
            int y = windowPosY + windowHeight / 2;
            MonitorInfo info = getMonitorAt(x, y);
            return info.refreshRate;
        }
    }

    @Override
    public void update() {
        // Events are polled first so the callbacks have updated focus and size before input is
        // read. Keyboard state is polled only while focused, and the buffer swap presents the
        // frame last.
        GLFW.glfwPollEvents();
        if (isFocused()) {
            Keyboard.poll();
        }
        Mouse.poll();
        GLFW.glfwSwapBuffers(window);
    }

    @Override
    public boolean shouldClose() {
        return GLFW.glfwWindowShouldClose(window);
    }

    @Override
    public int getWidthScreenCoords() {
        return widthScreenCoords;
    }

    @Override
    public int getHeightScreenCoords() {
        return heightScreenCoords;
    }

    @Override
    public int getWidthPixels() {
        return widthPixels;
    }

    @Override
    public int getHeightPixels() {
        return heightPixels;
    }

    @Override
    public boolean isFocused() {
        return hasFocus;
    }

    @Override
    public boolean wasResized() {
        // Consumes the flag: it returns true once after one or more resizes, then false until the
        // next resize.
        if (wasResized) {
            wasResized = false;
            return true;
        }
        return false;
    }

    @Override
    public void setVsync(boolean vsync) {
        // An interval of 1 waits for one vertical refresh per swap, while 0 swaps at once; the
        // setting applies to the context current on the calling thread.
        if (vsync) {
            GLFW.glfwSwapInterval(1);
        } else {
            GLFW.glfwSwapInterval(0);
        }
    }

    @Override
    public long getHandle() {
        return window;
    }

    /**
     * Snapshot of a monitor's position and current video mode, in screen coordinates, taken at
     * construction.
     */
    public static class MonitorInfo {
        public final long handle;
        public final int posX;
        public final int posY;
        public final int widthScreenCoords;
        public final int heightScreenCoords;
        public final int refreshRate;

        public MonitorInfo(long monitor) {
            handle = monitor;
            GLFWVidMode vidmode = GLFW.glfwGetVideoMode(monitor);
            int[] x = new int[1];
            int[] y = new int[1];
            GLFW.glfwGetMonitorPos(monitor, x, y);
            posX = x[0];
            posY = y[0];
            widthScreenCoords = vidmode.width();
            heightScreenCoords = vidmode.height();
            refreshRate = vidmode.refreshRate();
        }
    }


    /**
     * Shared read buffer for icon files; it starts at 1 MiB, is replaced by a doubled copy when
     * full, and is kept across calls.
     */
    private static ByteBuffer buffer = BufferUtils.createByteBuffer(1024 * 1024);

    @Nullable
    public static ByteBuffer getImageBuffer(String resource) {
        // Reads the resource byte by byte into the shared buffer, then decodes it with STB,
        // forcing 4 channels (RGBA). Returns null if the resource is missing or anything throws.
        try (InputStream stream = GameWindowGLFW.class.getResourceAsStream(resource)) {
            if (stream == null) {
                LOGGER.error("No icon could be found at '{}'!", resource);
                return null;
            }
            buffer.clear();
            int value;
            while ((value = stream.read()) != -1) {
                // When the buffer is full, the bytes read so far are copied into one twice as
                // large, for example 1 MiB becomes 2 MiB, and appending continues there.
                if (buffer.remaining() < 1) {
                    ByteBuffer newBuf = BufferUtils.createByteBuffer(buffer.capacity() * 2);
                    buffer.flip();
                    newBuf.put(buffer);
                    buffer = newBuf;
                }
                buffer.put((byte) value);
            }

            IntBuffer x = BufferUtils.createIntBuffer(1);
            IntBuffer y = BufferUtils.createIntBuffer(1);
            IntBuffer comp = BufferUtils.createIntBuffer(1);

            // The flip limits decoding to the bytes read. A failed decode yields null, which
            // requireNonNull turns into an exception carrying STB's failure reason, caught below.
            return Objects.requireNonNull(STBImage.stbi_load_from_memory(((ByteBuffer) buffer.flip()), x, y, comp, 4), STBImage::stbi_failure_reason);
        } catch (Exception e) {
            LOGGER.error("Couldn't open icon image...", e);
            return null;
        }
    }
}
