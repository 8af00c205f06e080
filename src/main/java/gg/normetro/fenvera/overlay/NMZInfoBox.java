/*
 * Bottom-left overlay panel that draws a title and two label-value rows unless the plugin reports
 * painting disabled. One row shows time elapsed since the plugin's start instant, and the other
 * shows what the task manager gives as its current task. The task manager is taken from the plugin
 * once in the constructor. The labels come from a string table built at class load.
 */
package gg.normetro.fenvera.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.fenvera.SquireFenveRa;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class NMZInfoBox extends OverlayPanel
{
	private final TaskManager taskManager;
	/**
	 * Built by the first static block. initStrings and both decrypt helpers index into it, so it
	 * must be filled first.
	 */
	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static String[] strings;

	static
	{
		initStrings();
	}

	private final SquireFenveRa plugin;

    private static void initStrings()
    {
        // The table has three slots: 0 is the title, 1 the elapsed-time label and 2 the
        // current-task label.
        String[] temp = new String[intConstants[6]];
        temp[intConstants[1]] = decryptDes("mFO9b7U53omYQFM9DCSKSg==", "AbTup");
        temp[intConstants[4]] = decryptBlowfish("SdK0PV8Bd75zGJBaCGyyKQ==", "zhIzB");
        temp[intConstants[5]] = decryptDes("xv77bUV1kWY=", "jQCcW");
        strings = temp;
    }

    @Inject
	public NMZInfoBox(SquireFenveRa plugin)
	{
		this.plugin = plugin;
		// It is read once here, so render always queries the same TaskManager instance.
		this.taskManager = plugin.getManager();
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (plugin.isPaintDisabled())
		{
			// Returning null draws nothing for this frame.
			return null;
		}

		// intConstants[0] is 132 XOR 142, which is 10, so the border is 10 pixels on each side.
		panelComponent.setBorder(new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));

		String title = strings[intConstants[1]];
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(title)
				.build());

		int width = intConstants[2];
		// The width is 193 plus 20, so 213, and the height is intConstants[1], which is 0.
		panelComponent.setPreferredSize(new Dimension(width + intConstants[3],intConstants[1]));
		// plugin.getStarted() must be non-null, since Duration.between rejects null; Time.format
		// turns the span into the right-hand text.
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.getChildren().add(LineComponent.builder().left(strings[intConstants[4]]).right(Time.format(duration)).build());

		// The right column shows whatever getCurrentTask returns on each frame.
		panelComponent.getChildren().add(LineComponent.builder().left(strings[intConstants[5]]).right(taskManager.getCurrentTask()).build());

		// The parent render lays out the title and lines added above.
		return super.render(graphics);
	}

    private static String decryptDes(String src, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]),
                    "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[5] is 2, Cipher.DECRYPT_MODE. On failure null is returned, and that
            // table slot then stays null for render.
            cipher.init(intConstants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static void initIntConstants()
    {
        int[] temp = new int[8];
        temp[0] = (115 + 55 - 77 + 39) ^ (103 + 54 - 156 + 141);
        temp[1] = (0x49 ^ 0x6a) & ~(0x63 ^ 0x40);
        // This sums to 193, the base width used in render.
        temp[2] = 20 + 103 - 87 + 125 + (0x7a ^ 0x73) - -(0x56 ^ 0x5d) + (5 ^ 9);
        temp[3] = (0xfd ^ 0xaa) ^ (0xfa ^ 0xb9);
        temp[4] = " ".length();
        temp[5] = "  ".length();
        temp[6] = "   ".length();
        temp[7] = (0xb9 ^ 0xb1);
        intConstants = temp;
    }

    private static String decryptBlowfish(String src, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish"
            );
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
