package net.minecraft.client.gui.modelviewer.categories;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;

/**
 * One kind of thing the model viewer shows. The viewer opens and closes categories, ticks the
 * open one, and asks it for its buttons and its info line.
 */
public abstract class ModelViewerCategory<T extends ModelViewerCategory.Info> {
	protected final Minecraft mc;
	protected final ScreenModelViewer modelViewer;

	public ModelViewerCategory(ScreenModelViewer modelViewer) {
		this.modelViewer = modelViewer;
		this.mc = modelViewer.mc;
	}

	public abstract String getCategoryNameKey();

	public abstract String getCurrentDisplayInfo(I18n translator);

	public abstract void addContextButtons(List<ButtonElement> buttonList);

	public abstract void cycleCategoryEntry(int offset);

	public abstract void onOpen();

	public abstract void onClose();

	public abstract void onTick();

	public abstract void queueBulkRender(@NotNull File outputDir, List<T> renderInfos);

	public abstract void setupRender(T info);

	/**
	 * One picture of a bulk render: where it is written and how the view is turned and zoomed.
	 */
	public abstract static class Info {
		@NotNull
		public abstract File outputFile();

		public abstract float renderRotation();

		public abstract float renderZoom();
	}
}
