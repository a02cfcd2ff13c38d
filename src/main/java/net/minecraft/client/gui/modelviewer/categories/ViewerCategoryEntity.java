/*
 * Shows one entity at a time in the model viewer, chosen by cycling through a list of entries that
 * each know how to create their own entity instance. Entries are stored both in a map keyed by the
 * class of the entity they create, used for lookups, and in a list that fixes the cycling order;
 * addEntry keeps the two in sync. Every change of entity goes through setDisplayEntity, which
 * removes the old entity, spawns the new one at the player's eye height with physics off and
 * reinitialises the viewer. The tick path advances the entity and copies the nickname field onto
 * mobs.
 */
package net.minecraft.client.gui.modelviewer.categories;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntry;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryArmoredZombie;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryBoat;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryCreeper;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryDispatcher;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryFallingBlock;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryFirefly;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryItem;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryMinecart;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryPainting;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntrySheep;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntrySlime;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryTNT;
import net.minecraft.client.gui.modelviewer.categories.entries.entity.EntityEntryWolf;
import net.minecraft.client.gui.modelviewer.elements.ListenerTextFieldElement;
import net.minecraft.client.gui.modelviewer.elements.TextCycleElement;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.monster.MobHuman;
import net.minecraft.core.entity.monster.MobZombie;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;

public class ViewerCategoryEntity extends ModelViewerCategory<ModelViewerCategory.Info> {
	/**
	 * Only one entry is kept per entity class; a later entry for the same class replaces the
	 * earlier one.
	 */
	public HashMap<Class<? extends Entity>, EntityEntry<?>> entryMap = new HashMap<>();
	public List<EntityEntry<?>> entryList = new ArrayList<>();

	public ListenerTextFieldElement entityName;
	public TextCycleElement<Integer> entityVariant;

	public EntityEntry<?> currentEntry = EntityEntry.blankEntry;
	public Entity displayEntity;

	public ViewerCategoryEntity(ScreenModelViewer modelViewer) {
		super(modelViewer);
		createEntries();
	}

	public void createEntries() {
		// Dispatcher entries go first so the specialised entries below replace them for the same
		// class; ids whose entry throws during construction are skipped.
		for (NamespaceID id : EntityDispatcher.idToClassMap.keySet()) {
			try {
				addEntry(new EntityEntryDispatcher(id));
			} catch (Exception ignored) {
			}
		}
		addEntry(new EntityEntryItem());
		addEntry(new EntityEntryFirefly());
		addEntry(new EntityEntrySheep());
		addEntry(new EntityEntryWolf());
		addEntry(new EntityEntryCreeper());
		addEntry(new EntityEntryArmoredZombie());
		addEntry(new EntityEntrySlime());
		addEntry(new EntityEntryMinecart());
		addEntry(new EntityEntryBoat());
		addEntry(new EntityEntryFallingBlock());
		addEntry(new EntityEntryTNT());
		addEntry(new EntityEntryPainting());
	}

	public void addEntry(EntityEntry<?> entry) {
		// An entry is built once here just to learn its class; entries that return null are
		// dropped, and mc.currentWorld must exist at this point.
		Entity entity = entry.getEntityInstance(mc, mc.currentWorld);
		if (entity == null) {
			return;
		}
		EntityEntry<?> oldEntry = entryMap.put(entity.getClass(), entry);
		// A replaced entry leaves the list and the new one goes to the end, so replacing an entry
		// changes its place in the cycling order.
		entryList.remove(oldEntry);
		entryList.add(entry);
	}

	/**
	 * @return An {@link EntityEntry} instance that matches the class of the supplied instance of {@link V}
	 * Will return a blank instance if no entry is present. Will never return {@code null}
	 */
	public <V extends Entity> EntityEntry<V> getEntry(V entity) {
		return (EntityEntry<V>) entryMap.getOrDefault(entity.getClass(), EntityEntry.blankEntry);
	}

	@Override
	public String getCategoryNameKey() {
		return "model.category.entity.name";
	}

	@Override
	public String getCurrentDisplayInfo(I18n translator) {
		String title = "None";
		if (displayEntity != null) {
			title = EntityDispatcher.idForClass(displayEntity.getClass()).toString();
		}
		return translator.translateKeyAndFormat("model.category.entity.info", title);
	}

	@Override
	public void addContextButtons(List<ButtonElement> buttonList) {
		// The caller must pass a non-empty list.
		ButtonElement lastButton = buttonList.get(buttonList.size() - 1);
		// Variant and nickname fields for mobs
		boolean isLiving = displayEntity instanceof Mob;

		if (isLiving) {
			entityVariant = new TextCycleElement<Integer>(modelViewer, mc.font, modelViewer.width - 120, lastButton.yPosition + 21, 120, 20, 0) {
				@Override
				public Integer cycleElement(Integer current, int offset) {
					// Cycling wraps within 0 to 255, while typed input is clamped to 0 to 127;
					// input that does not parse falls back to byte 1 of the entity's data.
					return (current + offset) & 0xFF;
				}

				@Override
				public Integer getElementFromString(String s) {
					try {
						int id = Integer.parseInt(s);
						return MathHelper.clamp(id, 0, 127);
					} catch (Exception e) {
						return (int) displayEntity.getEntityData().getByte(1);
					}
				}

				@Override
				public String getNameFromElement(Integer element) {
					return String.valueOf(element);
				}
			};
			entityVariant.setOnValueChanged(() -> ((Mob) displayEntity).setSkinVariant(entityVariant.getCurrentElement()));
			entityVariant.textField.setPlaceholder("Variant");
			entityVariant.textField.setPrefaceText("Variant: ");
			buttonList.add(entityVariant);

			// The nickname field only exists for mobs; onTick reads it whenever the display entity
			// is a Mob.
			entityName = new ListenerTextFieldElement(modelViewer, mc.font, modelViewer.width - 120, entityVariant.yPosition + 21, 120, 20, "", "Nickname");
			entityName.setTextChangeListener(modelViewer);
			buttonList.add(entityName);
		}
		lastButton = buttonList.get(buttonList.size() - 1);
		// Adds entity-specific buttons
		int xPos = modelViewer.width;
		int yPos = lastButton.getY() + lastButton.getHeight() + 1;
		// displayEntity must be non-null here, because getEntry calls getClass on it.
		List<ButtonElement> entryButtons = getEntry(displayEntity).getEntryButtons(mc, modelViewer, displayEntity);
		if (entryButtons != null) {
			for (ButtonElement button : entryButtons) {
				button.setX(button.getX() + xPos);
				button.setY(button.getY() + yPos);
			}
			buttonList.addAll(entryButtons);
		}
	}

	@Override
	public void cycleCategoryEntry(int offset) {
		int id = 0;
		List<EntityEntry<?>> entries = new ArrayList<>(entryList);
		if (currentEntry != EntityEntry.blankEntry) {
			id = entries.indexOf(currentEntry);
		}
		currentEntry.onClose();
		// Adding the size keeps the index non-negative for a step of -1: with 10 entries at index
		// 0, (0 + 10 - 1) % 10 = 9. Starting from the blank entry counts as index 0.
		currentEntry = entries.get((id + entries.size() + offset) % entries.size());
		currentEntry.onOpen();
		setDisplayEntity(currentEntry.getEntityInstance(mc, mc.currentWorld));
	}

	@Override
	public void onOpen() {
		// This requires an entry registered for MobZombie; otherwise currentEntry becomes null and
		// the next line throws.
		currentEntry = entryMap.get(MobZombie.class);
		currentEntry.onOpen();
		setDisplayEntity(currentEntry.getEntityInstance(mc, mc.currentWorld));
	}

	@Override
	public void onClose() {
		currentEntry.onClose();
		removeDisplayEntity();
	}

	@Override
	public void onTick() {
		if (displayEntity != null) {
			// tickCount is advanced here on every viewer tick before the entry's own tick runs.
			displayEntity.tickCount++;
			getEntry(displayEntity).onTick(displayEntity);
		}
		// Apply the nickname field to the mob, for humans only once there's been no input for a second
		if (!(displayEntity instanceof MobHuman) || System.currentTimeMillis() > modelViewer.timeLastKeyPressed + 1000) {
			if (displayEntity != null && displayEntity instanceof Mob) {
				String oldNick = ((Mob) displayEntity).nickname;
				// Calling setNickname only when the text differs avoids resetting the name on
				// every tick.
				if (!oldNick.equals(entityName.getText())) {
					((Mob) displayEntity).setNickname(entityName.getText());
				}
			}
		}
	}

	@Override
	public void queueBulkRender(@NotNull File outputDir, List<Info> renderInfos) {

	}

	@Override
	public void setupRender(Info info) {

	}

	public void setDisplayEntity(Entity entity) {
		removeDisplayEntity();
		displayEntity = entity;
		if (displayEntity != null) {
			displayEntity.noPhysics = true;
			// The entity is centred on eye level: y = player y + head height - half its height, so
			// 1.62 and 1.8 give y + 0.72.
			displayEntity.absMoveTo(mc.thePlayer.x, mc.thePlayer.y + mc.thePlayer.getHeadHeight() - (displayEntity.bbHeight / 2.0F), mc.thePlayer.z, displayEntity.yRot, displayEntity.xRot);
			displayEntity.lerpMotion(0, 0, 0);
			mc.currentWorld.entityJoinedWorld(displayEntity);
			if (displayEntity instanceof  Mob) {
				((Mob)displayEntity).setSkinVariant(0);
			}
		}

		mc.particleEngine.setWorld(mc.currentWorld);
		// The viewer is reinitialised on every change so that the context buttons match the new
		// entity.
		modelViewer.init();
	}

	public void removeDisplayEntity() {
		if (displayEntity != null) {
			displayEntity.remove();
			// The entity is also taken out of loadedEntityList directly, besides being marked
			// removed.
			mc.currentWorld.loadedEntityList.remove(displayEntity);
		}
		mc.particleEngine.setWorld(mc.currentWorld);
	}
}
