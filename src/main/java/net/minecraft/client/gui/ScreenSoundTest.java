/*
 * A debug screen for auditioning sound events: it loads every event from the sound repository,
 * steps through them with arrow buttons, plays a random variant of the selected one and stops it
 * again. The constructor fills the entry list before anything draws, and init lays out the
 * controls and sets top, bottom and leftEntry, which render and renderBackground read afterwards.
 * Button and text-field listeners change the shared fields (entryIndex, currentEntry, volume,
 * pitch, showURL), and render displays the current entry on each frame. Playback and stopping are
 * linked only by the shared source name "debug".
 */
package net.minecraft.client.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.modelviewer.elements.IListenerElement;
import net.minecraft.client.gui.modelviewer.elements.ListenerButtonElement;
import net.minecraft.client.gui.modelviewer.elements.ListenerTextFieldElement;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.sound.SoundEvent;
import net.minecraft.client.sound.SoundRepository;
import net.minecraft.client.util.helper.FileOpener;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import paulscode.sound.SoundSystem;

public class ScreenSoundTest extends Screen {
	private static final int TOP_SPACING = 24;
	private static final int BUTTON_SPACING = 4;

	protected int top;
	protected int bottom;
	
	/**
	 * Position of currentEntry in allEntries; cycleEntry keeps both in step, and initRepos resets
	 * both to the first event.
	 */
	protected int entryIndex = 0;
	
	@Nullable
	protected SoundEvent currentEntry;
	protected List<SoundEvent> allEntries;
	
	protected ListenerButtonElement leftEntry;
	protected float volume = 1.0F;
	protected float pitch = 1.0F;
	
	protected boolean showURL = true;
	
	public ScreenSoundTest(Screen parent) {
		super(parent);
		
		this.initRepos();
	}
	
	/**
	 * Also called by the reload button after the sound engine is rebuilt, so the list is fetched
	 * again and the selection falls back to index 0.
	 */
	public void initRepos() {
		this.allEntries = SoundRepository.SOUNDS.getAllEvents();
		this.currentEntry = this.allEntries.get(0);
		
		this.entryIndex = 0;
	}
	
	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		// There is no return after leaving, so hovered listener elements still receive the Escape
		// key below.
		if(eventKey == Keyboard.KEY_ESCAPE) {
			this.mc.displayScreen(this.parentScreen);
		}
		
		// Modification of elements during iteration, thanks list ...
		List<ButtonElement> _buttons = new ArrayList<>(this.buttons);
		
		for (ButtonElement button : _buttons) {
			// Keys go only to listener elements under the cursor, so a text field takes typing
			// while the mouse is over it.
			if(button instanceof IListenerElement && button.isHovered(mx, my)) {
				((IListenerElement) button).onKeyTyped(eventCharacter, eventKey);
			}
		}
	}

	@Override
	public void tick() {
		// Modification of elements during iteration, thanks list ...
		List<ButtonElement> _buttons = new ArrayList<>(this.buttons);
		
		for (ButtonElement button : _buttons) {
			// Text fields are skipped here; only ListenerButtonElement instances are ticked.
			if(button instanceof ListenerButtonElement) {
				((ListenerButtonElement) button).tick();
			}
		}
	}
	
	@Override
	public void init() {
		this.top = TOP_SPACING;
		// Example: height 240 gives bottom 212. The control rows then sit at 188 (play row), 164
		// (arrows), 140 (volume) and 116 (pitch), all measured up from bottom.
		this.bottom = this.height - (TOP_SPACING + BUTTON_SPACING);

		this.add(new ListenerButtonElement(
				0, this.width / 2 - 100, this.height - (TOP_SPACING), 200, 20, I18n.getInstance().translateKey("gui.sound_test.button.done"))
				.setActionListener(() -> {
					// This leaves to no screen, unlike Escape, which returns to parentScreen.
					this.removed();
					this.mc.displayScreen(null);
				}));
		
		// The left arrow is stored because render right-aligns the "select entry" label against
		// its position.
		this.leftEntry = this.add(new ListenerButtonElement(
				11, this.width - 48, this.bottom - 48, 20, 20, "<")
				.setActionListener(() -> this.cycleEntry(-1)));
		this.add(new ListenerButtonElement(
				12, this.width - 24, this.bottom - 48, 20, 20, ">")
				.setActionListener(() -> this.cycleEntry(1)));
		
		ListenerButtonElement b = this.add(new ListenerButtonElement(
				20, this.width / 2 - 100, this.bottom - 24, 200, 20, I18n.getInstance().translateKey("gui.sound_test.button.play"))
				.setActionListener(this::playEntry));
		// Only the play button has playSound cleared.
		b.playSound = false;
		
		this.add(new ListenerButtonElement(
				22, this.width / 2 + 100 + BUTTON_SPACING, this.bottom - 24, 20, 20, "X")
				.setActionListener(this::stopSound));
		
		this.add(new ListenerButtonElement(
				30, BUTTON_SPACING, this.bottom - 24, 20, 20, "")
				.setActionListener(() -> FileOpener.open(new File(this.mc.getMinecraftDir(), "resources")))
				.setTextures("minecraft:gui/misc/button_folder", "minecraft:gui/misc/button_folder_highlighted", "minecraft:gui/misc/button_folder"));
		
		// Toggles URL display
		this.add(new ListenerButtonElement(
				31, BUTTON_SPACING + 24, this.bottom - 24, 20, 20, "V"))
				.setActionListener(() -> {
					this.showURL = !this.showURL;
				});
		
		this.add(new ListenerButtonElement(
				32, BUTTON_SPACING + 48, this.bottom - 24, 40, 20, I18n.getInstance().translateKey("gui.sound_test.button.reload")))
				.setActionListener(() -> {
					// A fresh engine replaces the old one and is initialised from the game
					// settings before the repository is read again.
					this.mc.sndManager = new SoundEngine();
					this.mc.sndManager.init(this.mc.gameSettings);
					
					this.initRepos();
				});
		
		ListenerTextFieldElement volumeField = new ListenerTextFieldElement(
				this.parentScreen, this.mc.font, this.width - BUTTON_SPACING - 60, this.bottom - 72, 60, 20, String.valueOf(this.volume), "Volume");
		this.add(volumeField)
				.setPrefaceText("Vol: ")
				.setKeyListener((key) -> {
					try {
						// Runs on each key, so a partial entry such as "-" or "" fails to parse
						// and volume keeps its previous value.
						this.volume = Float.parseFloat(volumeField.getText());
					} catch (Exception e) {
						// Keep the last valid value
					}
				})
				.setActionListener(() -> {
					// Reset to default on ctrl click
					if(Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
						// The text and the field are reset together, so the shown value matches
						// the stored one.
						volumeField.setText(String.valueOf(1));
						this.volume = 1.0F;
					}
				});
		
		ListenerTextFieldElement pitchField = new ListenerTextFieldElement(
				this.parentScreen, this.mc.font, this.width - BUTTON_SPACING - 60, this.bottom - 96, 60, 20, String.valueOf(this.pitch), "Pitch");
		this.add(pitchField)
				.setPrefaceText("Pitch: ")
				.setKeyListener((key) -> {
					try {
						// Same parsing rule as volume: invalid text leaves pitch unchanged.
						this.pitch = Float.parseFloat(pitchField.getText());
					} catch (Exception e) {
						// Keep the last valid value
					}
				})
				.setActionListener(() -> {
					// Reset to default on ctrl click
					if(Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
						pitchField.setText(String.valueOf(1));
						this.pitch = 1.0F;
					}
				});
	}
	
	@Override
	protected void buttonClicked(ButtonElement button) {
		// NOOP
	}
	
	@Override
	protected void buttonReleased(ButtonElement button) {
		// NOOP
	}
	
	protected void cycleEntry(int offset) {
		// Guards the modulo below against division by zero on an empty list.
		if(this.allEntries.size() <= 0) return;
		
		// Adding size before the modulo keeps the result non-negative when stepping back. Example:
		// size 5, index 0, offset -1 gives (0 - 1 + 5) % 5 = 4, which wraps to the last entry.
		int index = (this.entryIndex + offset + this.allEntries.size()) % this.allEntries.size();
		
		this.currentEntry = this.allEntries.get(index);
		this.entryIndex = index;
	}
	
	@Override
	public void render(final int mx, final int my, final float partialTick) {
		this.renderBackground();
		
		super.render(mx, my, partialTick);
		
		this.drawStringCenteredNoShadow(
				this.fontRenderer, I18n.getInstance().translateKey("gui.sound_test.label.title"), this.width / 2, 5, 0xFFFFFF);
		
		String msg = I18n.getInstance().translateKey("gui.sound_test.label.select_entry");
		
		// Right-aligns the label 4 pixels left of the "<" button. Rounding the width up keeps the
		// text clear of the button, and the offset of 6 roughly centres it in the 20-pixel-high
		// button.
		this.drawStringNoShadow(this.fontRenderer, msg, this.leftEntry.getX() - BUTTON_SPACING - MathHelper.ceil(this.fontRenderer.stringWidthDouble(msg)), this.leftEntry.getY() + 6, 0xFFFFFF);
		
		StringBuilder builder = new StringBuilder();
		
		// When no entry is selected, null is passed as the format argument, so the line still
		// renders.
		builder.append(I18n.getInstance().translateKeyAndFormat("gui.sound_test.label.id", currentEntry == null ? null : currentEntry.getEventID())).append("\n");
		builder.append(I18n.getInstance().translateKeyAndFormat("gui.sound_test.label.subtitle", currentEntry == null ? null : currentEntry.getSubtitleKey(), currentEntry == null ? null : currentEntry.getSubtitleTranslated())).append("\n");
		
		// Wraps the id and subtitle lines to width - 10, starting 30 pixels below top.
		this.fontRenderer.renderWidthConstrained(
				Tessellator.instance,
				builder,
				BUTTON_SPACING + 1,
				this.top + 30,
				this.width - 10
		).setShadow().setColor(0xBBBBBB).call();
	}
	
	@Override
	public void renderBackground() {
		super.renderBackground();
		
		// With no world loaded, the band between top and bottom is covered with the tiled
		// background texture. UV values are pixel coordinates divided by 32, so a width of 320
		// gives u from 0 to 10.
		if(this.mc.currentWorld == null) {
			Tessellator tessellator = Tessellator.instance;

			this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();

			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

			final float scale = 32.0F;

			tessellator.startDrawingQuads();
			tessellator.setColorOpaque_I(0x202020);
			tessellator.addVertexWithUV(0.0D, this.bottom, 0.0D, 0.0D, this.bottom / scale);
			tessellator.addVertexWithUV(this.width, this.bottom, 0.0D, this.width / scale, this.bottom / scale);
			tessellator.addVertexWithUV(this.width, this.top, 0.0D, this.width / scale, this.top / scale);
			tessellator.addVertexWithUV(0.0D, this.top, 0.0D, 0.0D, this.top / scale);
			tessellator.draw();
		} else {
			// In a world, translucent dark bars cover only the header and footer strips, and the
			// world stays visible between them.
			this.drawRect(0, 0, this.width, this.top, 0x5F000000);
			this.drawRect(0, this.bottom, this.width, this.height, 0x5F000000);
		}
	}
	
	public void playEntry() {
		if(this.currentEntry == null) return;
		
		// The event picks one of its variants at random. It plays at the origin with the chosen
		// volume and pitch, under the source name "debug" that stopSound uses.
		this.mc.sndManager.playSoundWithIdAtPos(
				this.currentEntry.getRandomEntry(), SoundCategory.ENTITY_SOUNDS, 0.0F, 0.0F, 0.0F, this.volume, this.pitch, "debug");
	}
	
	public void stopSound() {
		SoundSystem soundSystem = SoundEngine.getSoundSystem();
		
		// Returns quietly when SoundEngine has no sound system.
		if(soundSystem == null) return;
		
		soundSystem.stop("debug");
	}
	
	/**
	 * Draws a tiled 0x404040 quad over the given rectangle, using the same 32-pixel UV scale as
	 * renderBackground, but only when no world is loaded.
	 */
	private void overlayBackground(int minX, int maxX, int minY, int maxY) {
		if(this.mc.currentWorld == null) {
			Tessellator tessellator = Tessellator.instance;

			this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();

			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

			final float scale = 32.0F;

			tessellator.startDrawingQuads();
			tessellator.setColorOpaque_I(0x404040);
			tessellator.addVertexWithUV(minX, maxY, 0.0D, minX / scale, maxY / scale);
			tessellator.addVertexWithUV(maxX, maxY, 0.0D, maxX / scale, maxY / scale);
			tessellator.setColorOpaque_I(0x404040);
			tessellator.addVertexWithUV(maxX, minY, 0.0D, maxX / scale, minY / scale);
			tessellator.addVertexWithUV(minX, minY, 0.0D, minX / scale, minY / scale);
			tessellator.draw();
		}
	}
}
