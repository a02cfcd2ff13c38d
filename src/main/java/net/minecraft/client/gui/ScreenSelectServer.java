/*
 * Loads the saved server list again on every init, then starts one daemon ping thread per entry
 * and keeps it in pings, keyed by that entry. tick advances each thread's network handler.
 * handleIncomingServerInfo records an entry in answered while holding a lock on that list, and
 * hasAnswered reads it under the same lock. renderItem chooses an entry's status lines from
 * answered and from the state of its thread. The selected index controls the Join and Delete
 * buttons, and the inner list sets it and joins on a double click.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.net.thread.ThreadPingServer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.SavedServerList;
import net.minecraft.core.net.ServerAddress;
import net.minecraft.core.net.ServerData;

/**
 * The saved server list. Every entry is pinged once, on its own thread, when the list is shown;
 * the answer arrives through handleIncomingServerInfo and shows the message, players and latency,
 * and an entry whose ping found no server shows that it cannot be reached. Join (or a double
 * click) connects to the selected entry, Add opens ScreenAddServer, Direct Connect opens
 * ScreenConnectToIp, Delete removes the entry from the saved list.
 */
public class ScreenSelectServer extends Screen {
    /**
     * Ids matched by the switch in buttonClicked, so each must stay distinct.
     */
    private static final int BUTTON_JOIN = 0;
    private static final int BUTTON_DIRECT = 1;
    private static final int BUTTON_ADD = 2;
    private static final int BUTTON_DELETE = 3;
    private static final int BUTTON_REFRESH = 4;
    private static final int BUTTON_CANCEL = 5;

    /**
     * Replaced on every init, so the ServerData keys in pings belong to the list loaded at that
     * time.
     */
    private SavedServerList serverList;
    /**
     * One ping thread per entry; pingAll clears and refills it, and Delete removes the deleted
     * entry's thread.
     */
    private final Map<ServerData, ThreadPingServer> pings = new HashMap<>();
    /**
     * Entries whose answer has arrived, each at most once; always accessed while synchronized on
     * this list.
     */
    private final List<ServerData> answered = new ArrayList<>();
    /**
     * Index into serverList.servers, or -1 when nothing is selected.
     */
    private int selected = -1;
    private ServerList list;
    private ButtonElement joinButton;
    private ButtonElement deleteButton;

    public ScreenSelectServer(Screen parent) {
        super(parent);
    }

    @Override
    public void init() {
        I18n i18n = I18n.getInstance();
        // Reloaded each time, so entries saved by ScreenAddServer appear on return.
        this.serverList = new SavedServerList(this.mc.getMinecraftDir());
        // The reloaded list can be shorter than before, and a stale index would make Join's get
        // throw; for example, selected 3 with two entries becomes -1.
        if (this.selected >= this.serverList.servers.size()) {
            this.selected = -1;
        }
        this.list = new ServerList();
        // Two rows of three 100-pixel buttons at width/2 - 154, -50 and +54, which leaves 4-pixel
        // gaps, with the second row 24 pixels lower.
        int y = this.height - 52;
        this.buttons.add(this.joinButton = new ButtonElement(BUTTON_JOIN, this.width / 2 - 154, y, 100, 20, i18n.translateKey("gui.select_server.button.join")));
        this.buttons.add(new ButtonElement(BUTTON_DIRECT, this.width / 2 - 50, y, 100, 20, i18n.translateKey("gui.select_server.button.direct_connect")));
        this.buttons.add(new ButtonElement(BUTTON_ADD, this.width / 2 + 54, y, 100, 20, i18n.translateKey("gui.select_server.button.add")));
        this.buttons.add(this.deleteButton = new ButtonElement(BUTTON_DELETE, this.width / 2 - 154, y + 24, 100, 20, i18n.translateKey("gui.select_server.button.delete")));
        this.buttons.add(new ButtonElement(BUTTON_REFRESH, this.width / 2 - 50, y + 24, 100, 20, i18n.translateKey("gui.select_server.button.refresh")));
        this.buttons.add(new ButtonElement(BUTTON_CANCEL, this.width / 2 + 54, y + 24, 100, 20, i18n.translateKey("gui.select_server.button.cancel")));
        // Must follow the button creation, because it writes to joinButton and deleteButton.
        updateButtons();
        pingAll();
    }

    private void pingAll() {
        // Clearing both makes every entry show the pinging label again until its new answer
        // arrives.
        this.pings.clear();
        synchronized (this.answered) {
            this.answered.clear();
        }
        for (ServerData server : this.serverList.servers) {
            ThreadPingServer thread = new ThreadPingServer(this, server);
            // A daemon thread does not keep the JVM running once the other threads have ended.
            thread.setDaemon(true);
            // The map entry is how tick and renderItem find this entry's thread.
            this.pings.put(server, thread);
            thread.start();
        }
    }

    private void updateButtons() {
        // Checks both bounds, so an index left over from a longer list counts as no selection.
        boolean hasSelection = this.selected >= 0 && this.selected < this.serverList.servers.size();
        this.joinButton.enabled = hasSelection;
        this.deleteButton.enabled = hasSelection;
    }

    /**
     * Called by a ping's packet handler once the server has answered; the entry's fields already
     * hold the answer.
     */
    public void handleIncomingServerInfo(ServerData server) {
        synchronized (this.answered) {
            // The contains check keeps an entry from being listed twice if it answers more than
            // once.
            if (!this.answered.contains(server)) {
                this.answered.add(server);
            }
        }
    }

    private boolean hasAnswered(ServerData server) {
        synchronized (this.answered) {
            return this.answered.contains(server);
        }
    }

    @Override
    public void tick() {
        for (ThreadPingServer thread : this.pings.values()) {
            thread.tickNetClientHandler();
        }
    }

    private void join(ServerData server) {
        ServerAddress address = server.getServerAddress();
        this.mc.displayScreen(new ScreenConnecting(this.mc, address.getIP(), address.getPort()));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        // Disabled buttons are ignored; this keeps Join and Delete from running with selected at
        // -1, where get(-1) would throw.
        if (!button.enabled) {
            return;
        }
        switch (button.id) {
            case BUTTON_JOIN:
                join(this.serverList.servers.get(this.selected));
                break;
            case BUTTON_DIRECT:
                this.mc.displayScreen(new ScreenConnectToIp(this));
                break;
            case BUTTON_ADD:
                this.mc.displayScreen(new ScreenAddServer(this, this.serverList));
                break;
            case BUTTON_DELETE:
                // List.remove(int) returns the removed entry, which is then used as the key to
                // drop its ping thread; the file is rewritten straight away, so the deletion
                // persists.
                this.pings.remove(this.serverList.servers.remove(this.selected));
                this.serverList.writeToFile();
                // Later rows shift up by one after the removal, so the old index would point at a
                // different server and is cleared instead.
                this.selected = -1;
                updateButtons();
                break;
            case BUTTON_REFRESH:
                // Restarts the pings for the entries already loaded without reading the file
                // again.
                pingAll();
                break;
            case BUTTON_CANCEL:
                this.mc.displayScreen(getParentScreen());
                break;
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        // The list draws its own background and handles the mouse first; the title and the buttons
        // from super.render are drawn over it.
        this.list.render(mx, my, partialTick);
        drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.select_server.label.title"), this.width / 2, 20, 0xFFFFFF);
        super.render(mx, my, partialTick);
    }

    private class ServerList extends ScrolledSelectionList {
        ServerList() {
            // The list area runs from y 32 to height - 64, with 36-pixel rows that fit the three
            // text lines at +1, +12 and +22.
            super(ScreenSelectServer.this.mc, ScreenSelectServer.this.width, ScreenSelectServer.this.height, 32, ScreenSelectServer.this.height - 64, 36);
        }

        @Override
        protected int getItemCount() {
            return ScreenSelectServer.this.serverList.servers.size();
        }

        @Override
        protected void selectItem(int itemIndex, boolean doubleClicked) {
            ScreenSelectServer.this.selected = itemIndex;
            updateButtons();
            if (doubleClicked) {
                join(ScreenSelectServer.this.serverList.servers.get(itemIndex));
            }
        }

        @Override
        protected boolean isSelectedItem(int itemIndex) {
            return itemIndex == ScreenSelectServer.this.selected;
        }

        @Override
        protected void renderHoleBackground() {
            ScreenSelectServer.this.renderBackground();
        }

        @Override
        protected void renderItem(int index, int x, int y, int height, Tessellator tessellator) {
            ServerData server = ScreenSelectServer.this.serverList.servers.get(index);
            I18n i18n = I18n.getInstance();
            drawStringShadow(ScreenSelectServer.this.fontRenderer, server.name, x + 2, y + 1, 0xFFFFFF);
            ThreadPingServer ping = ScreenSelectServer.this.pings.get(server);
            String status;
            String right;
            // An answer counts only when isUp is set. Otherwise, a finished thread without a net
            // handler shows as unreachable, and every other case, including an entry that answered
            // with isUp false, shows as pinging.
            if (hasAnswered(server) && server.isUp) {
                status = server.motd;
                right = server.currentPlayers + "/" + server.maxPlayers + "  " + server.latency + "ms";
            } else if (ping != null && ping.isDone() && ping.getNetHandler() == null) {
                status = i18n.translateKey("gui.select_server.label.cant_connect");
                right = "";
            } else {
                status = i18n.translateKey("gui.select_server.label.pinging");
                right = "";
            }
            drawStringShadow(ScreenSelectServer.this.fontRenderer, status, x + 2, y + 12, 0x808080);
            if (!right.isEmpty()) {
                // Right-aligned to x + 215 by subtracting the text width; a 60-pixel string starts
                // at x + 155, 3 pixels inside the row box.
                drawStringShadow(ScreenSelectServer.this.fontRenderer, right, x + 215 - ScreenSelectServer.this.fontRenderer.stringWidth(right), y + 1, 0x808080);
            }
            // The third line, the raw address, is drawn only when the entry has showIp set.
            if (server.showIp) {
                drawStringShadow(ScreenSelectServer.this.fontRenderer, server.address, x + 2, y + 22, 0x505050);
            }
        }
    }
}
