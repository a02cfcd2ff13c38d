/*
 * Turns the inventory screen into the creative layout: a wider panel with a paged item browser
 * backed by MenuInventoryCreative, a search field, page buttons and a clear button. Search text
 * reaches container.searchPage from key presses or the text-change listener. updatePageSwitcher
 * then recomputes which page buttons are enabled and rebuilds the page label. scroll is reached
 * from the page buttons, the mouse wheel polled during background drawing, and the controller
 * shoulders. Keyboard repeat is switched on in init and off in removed.
 */
package net.minecraft.client.gui.container;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.TextFieldElement;
import net.minecraft.client.gui.options.OptionsButtonElement;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.inventory.menu.MenuInventoryCreative;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ScreenInventoryCreative extends ScreenInventory implements TextFieldElement.ITextChangeListener {
    protected ButtonElement lastPageButton;
    protected ButtonElement nextPageButton;
    protected ButtonElement clearSearchButton;
    protected TextFieldElement searchField;

    protected MenuInventoryCreative container;
    /**
     * Container pages count from zero and are shown counting from one; updatePageSwitcher rebuilds
     * this text.
     */
    protected String pageString = "1/1";

    public ScreenInventoryCreative(Player player) {
        super(player);

        // xSize is widened after the parent constructor, so the layout offset computed from the
        // old width is set again below. The two position fields are also moved before init reads
        // them.
        this.xSize = 298;
        this.container = (MenuInventoryCreative) player.inventorySlots;

        this.armourValuesFloat = 186;
        this.armourButtonFloatX = 81;
        this.overlayButtonsLayout.setOffset(-(this.xSize / 2), -(this.ySize / 2) - 10);
    }

    @Override
    public void init() {
        super.init();
        // Created at the origin; drawGuiContainerBackgroundLayer moves these buttons every frame
        // to fit the centred panel.
        this.buttons.add(this.lastPageButton = new ButtonElement(500, 0, 0, 20, 20, "<"));
        this.buttons.add(this.nextPageButton = new ButtonElement(501, 0, 0, 20, 20, ">"));
        this.buttons.add(this.clearSearchButton = new OptionsButtonElement(0, 0, 10, 12, 20, "")
                .setTextures("minecraft:gui/screen/creative/clear", "minecraft:gui/screen/creative/clear_highlighted",
                        null));

        // The field starts with the container's current searchText instead of being empty, and it
        // holds at most 14 characters.
        this.searchField = new TextFieldElement(this, this.fontRenderer, 0, 0, 96, 18, this.container.searchText, I18n.getInstance().translateKey("gui.inventory.creative.label.search"));
        this.searchField.drawBackground = false;
        this.searchField.setMaxStringLength(14);
        this.searchField.setTextChangeListener(this);
        // Must run after the page buttons exist, since it sets their enabled flags.
        updatePageSwitcher();

        Keyboard.enableRepeatEvents(true);
    }

    public void scroll(int direction) {
        // A positive direction goes back a page and a negative one goes forward; zero, as from an
        // unmoved wheel, does nothing.
        if (direction == 0) return;

        // Ctrl scrolls 10 pages, Ctrl+Shift scrolls 100
        int count = 1;
        if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
            count = 10;
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
                count = 100;
            }
        }
        // Each step reruns updatePageSwitcher, so the loop stops at the first or last page even
        // when count is larger. Asking for 10 pages back from the fourth page moves only 3.
        while (this.lastPageButton.enabled && direction > 0 && count > 0) {
            this.container.lastPage();
            updatePageSwitcher();
            count--;
        }
        while (this.nextPageButton.enabled && direction < 0 && count > 0) {
            this.container.nextPage();
            updatePageSwitcher();
            count--;
        }
    }

    @Override
    public void tick() {
        super.tick();
        this.searchField.updateCursorCounter();
    }

    @Override
    public void removed() {
        super.removed();
        Keyboard.enableRepeatEvents(false);
    }

    protected void updatePageSwitcher() {
        // The first page disables back and maxPage disables forward; on page 0 of maxPage 4 the
        // label reads 1/5.
        this.lastPageButton.enabled = (this.container.page != 0);
        this.nextPageButton.enabled = (this.container.page != this.container.maxPage);
        this.pageString = (this.container.page + 1) + "/" + (this.container.maxPage + 1);
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        // The parent handles the armor button, and any disabled button stops here.
        super.buttonClicked(button);

        if (!button.enabled) {
            return;
        }

        if (button == this.lastPageButton) {
            scroll(1);
        } else if (button == this.nextPageButton) {
            scroll(-1);
        } else if (button == this.clearSearchButton) {
            // Shift-click deletes every item in the inventory instead of clearing the search
            if (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54)) {
                // Sends one CREATIVE_DELETE action per slot index, covering the player inventory,
                // crafting slots and result slots in turn.
                for (int i = 0; i < this.container.inventory.getContainerSize() + this.container.craftSlots
                        .getContainerSize() + this.container.resultSlots.getContainerSize(); i++)
                    this.mc.playerController.handleInventoryMouseClick(this.container.containerId,
                            InventoryAction.CREATIVE_DELETE, new int[]{i}, this.mc.thePlayer);
            } else {
                // Empties the field and the container's search, then refreshes the page state.
                this.searchField.setText("");
                this.container.searchPage("");
                updatePageSwitcher();
            }
        }

        updatePageSwitcher();
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        super.render(mx, my, partialTick);
        this.searchField.updateCursor(this.mc, mx, my);
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        this.searchField.mouseClicked(mx, my, buttonNum);
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // While the field is focused, every key except escape goes to it and the search reruns;
        // escape falls through to the parent. Pressing t while unfocused only focuses the field,
        // so the t itself is not typed.
        if (this.searchField.isFocused && eventKey != Keyboard.KEY_ESCAPE) {
            this.searchField.textboxKeyTyped(eventCharacter, eventKey);
            this.container.searchPage(this.searchField.getText());
            updatePageSwitcher();
        } else if (!this.searchField.isFocused && eventCharacter == 't') {
            this.searchField.setFocused(true);
        } else {
            super.keyPressed(eventCharacter, eventKey, mx, my);
        }
    }

    @Override
    protected void drawGuiContainerForegroundLayer() {
        super.drawGuiContainerForegroundLayer();
        drawStringCenteredNoShadow(this.fontRenderer, this.pageString, 238, 146, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTick) {
        // Mouse.getDWheel returns the wheel movement since its last call, so polling it once per
        // drawn frame pages by the wheel's direction.
        scroll(Mouse.getDWheel());
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/creative.png").bind();

        int x = (this.width - this.xSize) / 2;
        int y = (this.height - this.ySize) / 2;

        // Positions are set every frame from the centred panel origin, so the controls stay
        // attached to the panel.
        this.lastPageButton.xPosition = x + 182;
        this.lastPageButton.yPosition = y + 140;
        this.nextPageButton.xPosition = x + 272;
        this.nextPageButton.yPosition = y + 140;
        this.clearSearchButton.xPosition = x + 280;
        this.clearSearchButton.yPosition = y + 6;
        this.searchField.xPosition = x + 183;
        this.searchField.yPosition = y + 7;

        drawTexturedModalRect((double) x, (double) y, 0, 0, this.xSize, this.ySize, this.xSize / 2, this.ySize / 2);

        // Draws the same mouse-following player preview as the parent, from this panel's origin
        // and the stored mouse position, overwriting and then restoring the player's rotation
        // fields.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glPushMatrix();

        GL11.glTranslatef((x + 51), (y + 75), 50.0F);
        float scale = 30.0F;
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);

        float savedYBodyRot = this.mc.thePlayer.yBodyRot;
        float savedYRot = this.mc.thePlayer.yRot;
        float savedXRot = this.mc.thePlayer.xRot;

        float mouseOffsetX = (x + 51) - this.xSize_lo;
        float mouseOffsetY = (y + 75 - 50) - this.ySize_lo;
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        Lighting.enableLight();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-(float) Math.atan((mouseOffsetY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
        this.mc.thePlayer.yBodyRot = (float) Math.atan((mouseOffsetX / 40.0F)) * 20.0F;
        this.mc.thePlayer.yRot = (float) Math.atan((mouseOffsetX / 40.0F)) * 40.0F;
        this.mc.thePlayer.xRot = -(float) Math.atan((mouseOffsetY / 40.0F)) * 20.0F;
        this.mc.thePlayer.entityBrightness = 1.0F;

        GL11.glTranslatef(0.0F, this.mc.thePlayer.heightOffset, 0.0F);
        EntityRenderDispatcher.instance.viewLerpYaw = 180.0F;
        EntityRenderer.renderShadows = false;
        EntityRenderDispatcher.instance.renderEntityPreviewWithPosYaw(Tessellator.instance, this.mc.thePlayer, 0.0D,
                0.0D, 0.0D, 0.0F, 1.0F);
        EntityRenderer.renderShadows = true;

        this.mc.thePlayer.entityBrightness = 0.0F;
        this.mc.thePlayer.yBodyRot = savedYBodyRot;
        this.mc.thePlayer.yRot = savedYRot;
        this.mc.thePlayer.xRot = savedXRot;
        GL11.glPopMatrix();
        Lighting.disable();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);

        // Drawn last so the search box sits on top of the panel texture.
        this.searchField.drawTextBox();
    }

    @Override
    public void textChanged(TextFieldElement textField) {
        // Listener path for text changes, which keeps the results and page buttons in step with
        // the field.
        this.container.searchPage(textField.getText());
        updatePageSwitcher();
    }

    @Override
    public void guiSpecificControllerInput(ControllerInput controller) {
        // The left shoulder pages back and the right pages forward, one page each, before the
        // inherited controller handling runs.
        if (controller.buttonLeftShoulder.pressedThisFrame()) {
            scroll(1);
        }
        if (controller.buttonRightShoulder.pressedThisFrame()) {
            scroll(-1);
        }
        super.guiSpecificControllerInput(controller);
    }
}
