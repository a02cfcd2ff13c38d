package net.minecraft.client.gui;

import net.minecraft.core.lang.I18n;

import org.lwjgl.input.Keyboard;

/**
 * Photo mode: the world is drawn through an orthographic camera whose tilt, rotation, zoom, pan
 * and fog this screen holds. Held keys change them each tick: W/A/S/D pan, Q/E rotate, R/F tilt,
 * Up/Down zoom, comma/period fog. Each getter blends the previous and current tick's value.
 * Escape returns to the game.
 */
public class ScreenPhotoMode extends Screen {
    private static final float PAN_STEP = 4.0F;

    private float tilt = 30.0F, prevTilt = 30.0F;
    private float rotation = 0.0F, prevRotation = 0.0F;
    private float zoom = 4.0F, prevZoom = 4.0F;
    private float panX = 0.0F, prevPanX = 0.0F;
    private float panY = 0.0F, prevPanY = 0.0F;
    private float fog = 1.0F, prevFog = 1.0F;

    private static float lerp(float prev, float current, float partialTick) {
        return prev + (current - prev) * partialTick;
    }

    @Override
    public void tick() {
        this.prevTilt = this.tilt;
        this.prevRotation = this.rotation;
        this.prevZoom = this.zoom;
        this.prevPanX = this.panX;
        this.prevPanY = this.panY;
        this.prevFog = this.fog;

        float panStep = PAN_STEP / (float) Math.pow(2, this.zoom - 4.0F);
        if (Keyboard.isKeyDown(Keyboard.KEY_A)) this.panX += panStep;
        if (Keyboard.isKeyDown(Keyboard.KEY_D)) this.panX -= panStep;
        if (Keyboard.isKeyDown(Keyboard.KEY_W)) this.panY += panStep;
        if (Keyboard.isKeyDown(Keyboard.KEY_S)) this.panY -= panStep;
        if (Keyboard.isKeyDown(Keyboard.KEY_Q)) this.rotation -= 0.05F;
        if (Keyboard.isKeyDown(Keyboard.KEY_E)) this.rotation += 0.05F;
        if (Keyboard.isKeyDown(Keyboard.KEY_R)) this.tilt = Math.min(90.0F, this.tilt + 1.0F);
        if (Keyboard.isKeyDown(Keyboard.KEY_F)) this.tilt = Math.max(-90.0F, this.tilt - 1.0F);
        if (Keyboard.isKeyDown(Keyboard.KEY_UP)) this.zoom = Math.min(8.0F, this.zoom + 0.05F);
        if (Keyboard.isKeyDown(Keyboard.KEY_DOWN)) this.zoom = Math.max(0.0F, this.zoom - 0.05F);
        if (Keyboard.isKeyDown(Keyboard.KEY_PERIOD)) this.fog = Math.min(4.0F, this.fog + 0.02F);
        if (Keyboard.isKeyDown(Keyboard.KEY_COMMA)) this.fog = Math.max(0.05F, this.fog - 0.02F);
    }

    /**
     * Degrees about the x axis.
     */
    public float getTilt(float partialTick) {
        return lerp(this.prevTilt, this.tilt, partialTick);
    }

    /**
     * In eighths of a turn: each unit turns the view by 45 degrees.
     */
    public float getRotation(float partialTick) {
        return lerp(this.prevRotation, this.rotation, partialTick);
    }

    /**
     * Each unit doubles the magnification.
     */
    public float getZoom(float partialTick) {
        return lerp(this.prevZoom, this.zoom, partialTick);
    }

    /**
     * Horizontal offset that keeps the view centred, plus the panned amount.
     */
    public float getPanX(float partialTick) {
        float div = (float) Math.pow(2, getZoom(partialTick));
        return this.mc.gameWindow.getWidthPixels() / div / 2.0F + lerp(this.prevPanX, this.panX, partialTick);
    }

    public float getPanY(float partialTick) {
        float div = (float) Math.pow(2, getZoom(partialTick));
        return -this.mc.gameWindow.getHeightPixels() / div / 2.0F + lerp(this.prevPanY, this.panY, partialTick);
    }

    /**
     * Fraction of the far plane at which the fog ends.
     */
    public float getFog(float partialTick) {
        return lerp(this.prevFog, this.fog, partialTick);
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.photo_mode.label.title"), this.width / 2, 4, 0xFFFFFF);
        super.render(mx, my, partialTick);
    }
}
