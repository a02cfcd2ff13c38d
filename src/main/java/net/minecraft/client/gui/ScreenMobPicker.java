/*
 * Lets the player choose a mob type for the mob spawner at block position x, y, z. init collects
 * every concrete Mob class that EntityDispatcher knows, except the firefly cluster, and sorts
 * their ids. It then shows them in a popup list, which replaces this screen. When the player
 * confirms a choice, the listener either writes the id straight into the spawner tile entity or
 * sends it to the server in a packet. In every case the listener sets shouldClose, and the next
 * tick clears the screen.
 */
package net.minecraft.client.gui;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobFireflyCluster;
import net.minecraft.core.net.packet.PacketSetMobSpawner;
import net.minecraft.core.util.collection.NamespaceID;

public class ScreenMobPicker extends Screen {
    private final int x;
    private final int y;
    private final int z;
    private String mobId;
    /**
     * Set by the popup's close listener and read in tick, because the listener itself does not
     * dismiss the screen.
     */
    private boolean shouldClose = false;

    public ScreenMobPicker(String mob, int x, int y, int z) {
        this.mobId = mob;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void init() {
        List<NamespaceID> monsters = new ArrayList<>();
        for (Class<? extends Entity> clazz : EntityDispatcher.classToIdMap.keySet()) {
            if (clazz == MobFireflyCluster.class) continue;
            // Accepts only non-abstract subclasses of Mob, since abstract classes cannot be
            // spawned.
            if (Mob.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers())) {
                monsters.add(EntityDispatcher.classToIdMap.get(clazz));
            }
        }
        // Sorting fixes the list order, so the index the popup returns can be looked up in
        // monsters later.
        Collections.sort(monsters);
        List<String> prettyMonsters = new ArrayList<>();
        for (NamespaceID m : monsters) {
            StringBuilder sb = new StringBuilder();
            for (char c : m.value().toCharArray()) {
                // Adds a space before each uppercase letter, so a value such as "SnowMan" becomes
                // " Snow Man", with a leading space when the first letter is uppercase.
                if (Character.isUpperCase(c)) {
                    sb.append(' ');
                }
                sb.append(c);
            }
            prettyMonsters.add(sb.toString());
        }
        PopupScreen popup = new PopupBuilder(this, 150)
                .withLabel("gui.pick_monster.label.title")
                .withList("list", 140, prettyMonsters.toArray(new String[0]), null, -1, true)
                .closeOnEsc(0)
                .closeOnClickOut(0)
                .withOnCloseListener((statusCode, results) -> {
                    // Status 1 is a confirmed choice. Any other status only closes the screen.
                    if (statusCode == 1) {
                        // The popup's result is an index into the display list, and that list was
                        // built in the same order as monsters.
                        this.mobId = monsters.get((int)results.get("list")).toString();
                        // If the world is not client-side, this is a local world, so the spawner
                        // is changed directly. Otherwise the change goes to the server as a
                        // packet.
                        if (!mc.currentWorld.isClientSide) {
                            TileEntityMobSpawner spawner = (TileEntityMobSpawner)mc.currentWorld.getTileEntity(x, y, z);
                            // No spawner is at the position anymore, so the screen closes without
                            // changing anything, although mobId was already updated.
                            if (spawner == null) {
                                this.shouldClose = true;
                                return;
                            }
                            spawner.setMobId(this.mobId);
                        } else {
                            mc.getSendQueue().addToSendQueue(new PacketSetMobSpawner(x, y, z, EntityDispatcher.classForId(this.mobId)));
                        }
                    }
                    this.shouldClose = true;
                })
                .build();
        mc.displayScreen(popup);
    }

    @Override
    public void tick() {
        super.tick();
        if (shouldClose) {
            mc.displayScreen(null);
        }
    }

    public String getMobId() {
        return this.mobId;
    }
}
