/*
 * Connects on a daemon thread, so building the handler never blocks the game thread. netHandler,
 * cancelled and failure are shared between the two threads, so they are volatile. Setting
 * cancelled and storing the handler both happen under the screen's lock. tick checks for a failure
 * first and otherwise ticks the handler, once it exists. The label reads "connecting" until the
 * handler is stored and "logging in" after.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.lang.I18n;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows that a connection to a server is being made. The connection is opened on a background
 * thread; once it exists this screen ticks it until its handler shows the next screen. A failed
 * connection shows ScreenConnectFailed on the next tick; Cancel drops the connection and returns to the title
 * screen.
 */
public class ScreenConnecting extends Screen {
    private static final Logger LOGGER = LoggerFactory.getLogger(ScreenConnecting.class);
    private final String host;
    private final int port;
    private volatile PacketHandlerClient netHandler;
    private volatile boolean cancelled = false;
    private volatile String failure = null;

    public ScreenConnecting(Minecraft mc, String host, int port) {
        this.host = host;
        this.port = port;
        LOGGER.info("Connecting to {}:{}", host, port);
        // A daemon thread does not keep the JVM running at exit.
        Thread thread = new Thread(this::connect, "Server connector");
        thread.setDaemon(true);
        thread.start();
    }

    private void connect() {
        try {
            PacketHandlerClient handler = new PacketHandlerClient(this.mc, this.host, this.port);
            // Pairs with the lock in buttonClicked: either Cancel sees the stored handler and
            // disconnects it, or this sees cancelled and disconnects it, so no connection is left
            // open.
            synchronized (this) {
                if (this.cancelled) {
                    handler.disconnect();
                } else {
                    this.netHandler = handler;
                }
            }
        } catch (Exception e) {
            // A failure after Cancel is dropped without logging, as the screen has already been
            // left.
            if (this.cancelled) {
                return;
            }
            LOGGER.warn("Could not connect to {}:{}: {}", this.host, this.port, e.toString());
            // Only the exception's text is kept; tick passes it on as the reason's format
            // argument.
            this.failure = e.toString();
        }
    }

    @Override
    public void init() {
        // id 0 is the one buttonClicked treats as Cancel.
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.getInstance().translateKey("gui.connecting.button.cancel")));
    }

    @Override
    public void tick() {
        // The failure is checked first, so a failed attempt replaces the screen before anything is
        // ticked.
        if (this.failure != null) {
            this.mc.displayScreen(new ScreenConnectFailed("gui.connect_failed.label.title", "gui.connect_failed.label.reason", new Object[]{this.failure}));
            return;
        }
        if (this.netHandler != null) {
            this.netHandler.tick();
        }
    }

    /**
     * Left empty, so a key press does nothing here; only the Cancel button leaves the screen.
     */
    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            synchronized (this) {
                this.cancelled = true;
                if (this.netHandler != null) {
                    this.netHandler.disconnect();
                }
            }
            this.mc.displayScreen(new ScreenMainMenu());
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
        I18n i18n = I18n.getInstance();
        String text = this.netHandler == null
                ? i18n.translateKey("gui.connecting.label.connecting")
                : i18n.translateKey("gui.connecting.label.logging_in");
        drawStringCenteredShadow(this.fontRenderer, text, this.width / 2, this.height / 2 - 50, 0xFFFFFF);
        drawStringCenteredShadow(this.fontRenderer, this.host + ":" + this.port, this.width / 2, this.height / 2 - 30, 0xA0A0A0);
        super.render(mx, my, partialTick);
    }
}
