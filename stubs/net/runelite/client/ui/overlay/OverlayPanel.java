// Stand-in for the game client the plug-in runs in: an overlay of lines; render draws its children's text, one line each, keeps that
// text in drawn, and clears the children for the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
	protected final PanelComponent panelComponent = new PanelComponent();
	public List<String> drawn = new ArrayList<>();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		drawn = new ArrayList<>();
		int y = 0;
		for (Object child : panelComponent.getChildren())
		{
			y += graphics.getFontMetrics().getHeight();
			graphics.drawString(child.toString(), 0, y);
			drawn.add(child.toString());
		}
		panelComponent.getChildren().clear();
		return panelComponent.preferredSize;
	}
}
