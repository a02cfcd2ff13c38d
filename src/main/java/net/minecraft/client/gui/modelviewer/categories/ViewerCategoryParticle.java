/*
 * Lets the model viewer preview particles, with one entry per particle id from the dispatcher,
 * some ids replaced by entries that add their own controls, and all sorted by display name. The
 * selected entry changes through setCurrentEntry, which closes the old entry and opens the new
 * one. onTick asks the selected entry to spawn at the player's head, scattered by spawnRadius.
 * addContextButtons appends a radius slider and then the entry's own buttons, moving them from
 * entry-relative coordinates onto the screen. onOpen must run before the display, button or tick
 * methods, since they all read currentEntry.
 */
package net.minecraft.client.gui.modelviewer.categories;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.entity.particle.ParticleDispatcher;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.gui.modelviewer.categories.entries.particle.ParticleEntry;
import net.minecraft.client.gui.modelviewer.categories.entries.particle.ParticleEntryBlock;
import net.minecraft.client.gui.modelviewer.categories.entries.particle.ParticleEntryBubble;
import net.minecraft.client.gui.modelviewer.categories.entries.particle.ParticleEntryGeneric;
import net.minecraft.client.gui.modelviewer.categories.entries.particle.ParticleEntryItem;
import net.minecraft.client.gui.modelviewer.categories.entries.particle.ParticleEntryLeaf;
import net.minecraft.client.gui.modelviewer.categories.entries.particle.ParticleEntryNote;
import net.minecraft.client.gui.modelviewer.categories.entries.particle.ParticleEntryRedstone;
import net.minecraft.client.gui.modelviewer.elements.ListenerSliderElement;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;

public class ViewerCategoryParticle extends ModelViewerCategory<ModelViewerCategory.Info> {
	/**
	 * Keyed by particle id; a later put with the same key replaces the generic entry, which is how
	 * the specialised entries take over.
	 */
	public Map<String, ParticleEntry> entryMap = new HashMap<>();
	/**
	 * Sorted copy of the map values that sets the cycling order; built once in the constructor.
	 */
	public List<ParticleEntry> entriesList;
	/**
	 * Scatter distance on each axis; 0 spawns exactly at the player's head.
	 */
	public double spawnRadius = 0;
	public ParticleEntry currentEntry;
	
	public ViewerCategoryParticle(ScreenModelViewer modelViewer) {
		super(modelViewer);
		initEntries();
		entriesList = new ArrayList<>(entryMap.values());
		// Sorting by name makes index 0, which onOpen selects, the alphabetically first entry.
		entriesList.sort(Comparator.comparing(o -> o.getParticleName(I18n.getInstance())));
	}
	
	private void initEntries() {
		for (String s : ParticleDispatcher.getInstance().getParticleIds())
			entryMap.put(s, new ParticleEntryGeneric(s));
		
		// These puts come after the loop so they overwrite any generic entry with the same id; an
		// id the dispatcher lacks is still added.
		entryMap.put("bubble", new ParticleEntryBubble());
		entryMap.put("note", new ParticleEntryNote());
		entryMap.put("reddust", new ParticleEntryRedstone());
		entryMap.put("item", new ParticleEntryItem());
		entryMap.put("block", new ParticleEntryBlock());
		entryMap.put("fallingleaf", new ParticleEntryLeaf());
	}
	
	/**
	 * Either the old or the new entry may be null; each step is skipped for a null entry.
	 */
	private void setCurrentEntry(ParticleEntry entry) {
		if (currentEntry != null)
			currentEntry.onClose();
		currentEntry = entry;
		if (currentEntry != null)
			currentEntry.onOpen();
	}
	
	@Override
	public String getCategoryNameKey() {
		return "model.category.particle.name";
	}
	
	@Override
	public void setupRender(Info info) {
	
	}
	
	@Override
	public String getCurrentDisplayInfo(I18n translator) {
		return translator.translateKeyAndFormat("model.category.particle.info", currentEntry.getParticleName(translator));
	}
	
	@Override
	public void addContextButtons(List<ButtonElement> buttonList) {
		// Expects buttonList to be non-empty; the slider sits at the right edge, 21 pixels below
		// the last existing button.
		ButtonElement lastButton = buttonList.get(buttonList.size() - 1);
		ListenerSliderElement radiusSlider = new ListenerSliderElement(-1, modelViewer.width - 120, lastButton.yPosition + 21, 120, 20,
			I18n.getInstance().translateKeyAndFormat("model.category.particle.radius.slider", (float) ((int) (spawnRadius * 100)) / 100), (float) spawnRadius
		);
		radiusSlider.setOnValueChanged(() -> {
			spawnRadius = radiusSlider.sliderValue;
			// The label cuts the radius to two decimals: 1.239 becomes (int) 123.9 = 123, then
			// 1.23.
			radiusSlider.displayString = I18n.getInstance().translateKeyAndFormat("model.category.particle.radius.slider",
				(float) ((int) (spawnRadius * 100)) / 100
			);
		});
		buttonList.add(radiusSlider);
		
		int xPos = modelViewer.width;
		// Entries build their buttons at x = -120 with y counted from 0, so adding the screen
		// width and the slider bottom puts them flush right, just under the slider.
		int yPos = radiusSlider.getY() + radiusSlider.getHeight() + 1;
		List<ButtonElement> buttons = currentEntry.getEntryButtons(mc, modelViewer);
		// An entry may return null to add no buttons.
		if (buttons != null) {
			for (ButtonElement button : buttons) {
				button.setX(button.getX() + xPos);
				button.setY(button.getY() + yPos);
			}
			buttonList.addAll(buttons);
		}
	}
	
	@Override
	public void cycleCategoryEntry(int offset) {
		// Adding size before the modulo keeps a step back from the first entry in range: with 10
		// entries, index 0 and offset -1 give (0 + 10 - 1) % 10 = 9.
		setCurrentEntry(entriesList.get((entriesList.indexOf(currentEntry) + entriesList.size() + offset) % entriesList.size()));
		mc.particleEngine.setWorld(mc.currentWorld);
		// Runs after the switch so the rebuilt screen sees the new currentEntry.
		modelViewer.init();
	}
	
	@Override
	public void queueBulkRender(@NotNull File outputDir, List<Info> renderInfos) {
	
	}
	
	@Override
	public void onOpen() {
		spawnRadius = 0;
		// Throws if no entries were registered.
		setCurrentEntry(entriesList.get(0));
	}
	
	@Override
	public void onClose() {
		mc.particleEngine.setWorld(mc.currentWorld);
		// Closes the entry directly rather than through setCurrentEntry, so currentEntry keeps its
		// value after the category closes.
		currentEntry.onClose();
	}
	
	@Override
	public void onTick() {
		double offX = 0, offY = 0, offZ = 0;
		// With radius 0 no random values are drawn and the offsets stay 0.
		if (spawnRadius > 0) {
			// Each offset is the difference of two uniform values in [0, 1), so it falls in (-1,
			// 1) and clusters near 0; radius 0.5 keeps each axis within 0.5 of the head.
			offX = (mc.currentWorld.rand.nextDouble() - mc.currentWorld.rand.nextDouble());
			offY = (mc.currentWorld.rand.nextDouble() - mc.currentWorld.rand.nextDouble());
			offZ = (mc.currentWorld.rand.nextDouble() - mc.currentWorld.rand.nextDouble());
		}
		offX *= spawnRadius;
		offY *= spawnRadius;
		offZ *= spawnRadius;
		
		currentEntry.spawnParticle(
			mc, mc.currentWorld,
			mc.thePlayer.x + offX, mc.thePlayer.y + mc.thePlayer.getHeadHeight() + offY, mc.thePlayer.z + offZ
		);
	}
}
