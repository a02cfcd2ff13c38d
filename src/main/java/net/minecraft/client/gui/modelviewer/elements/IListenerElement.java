/*
 * Hook that lets an element receive typed characters and key codes.
 */
package net.minecraft.client.gui.modelviewer.elements;

public interface IListenerElement {
	void onKeyTyped(char character, int key);
}
