package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Buy Herb Boxes",
        priority = 150,
        blocking = true
)
public class BuyHerbBoxesTask extends Task {
    
    private static String SHOP_OBJECT_NAME;
    private static String BUY_ACTION;
    private static String SHOP_CLOSED_MESSAGE;
    private static String BOUGHT_ITEM_PREFIX;
    private static String BOUGHT_ITEM_ACTION;
    private static String SHOP_OBJECT_ACTION;
    private static String BOUGHT_ITEM_NAME;
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;
    private static int ZERO;
    private static int ONE;
    private static int MIN_FREE_SLOTS;
    private static int SHOP_WIDGET_GROUP;
    private static int BOX_PRICE;
    private static int DECRYPT_MODE;
    private static int BOXES_BOUGHT_VARBIT;
    private static int MAX_BOXES_BOUGHT;
    private static int DES_KEY_LENGTH;

    @Inject
    public BuyHerbBoxesTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!this.config.herbBox()) {
            return ZERO != 0;
        }
        if (this.client.isInInstancedRegion()) {
            return ZERO != 0;
        }
        final List<Item> boxes = Inventory.getAll(BOUGHT_ITEM_NAME);
        if (isLessThan(Inventory.getFreeSlots(), MIN_FREE_SLOTS) && isZero(boxes.size())) {
            return ZERO != 0;
        }
        if (isPositive(boxes.size())) {
            Inventory.doActions(item -> item.getName().startsWith(BOUGHT_ITEM_PREFIX), BOUGHT_ITEM_ACTION);
            return ONE != 0;
        }
        final int boxesBought = Static.getClient().getVarbitValue(BOXES_BOUGHT_VARBIT);
        if (isAtLeast(boxesBought, MAX_BOXES_BOUGHT)) {
            return ZERO != 0;
        }
        // Enough points are needed for every box that can still be bought
        if (isLessThan(Vars.getVarp(NmzConstants.POINTS_VARP), BOX_PRICE * (MAX_BOXES_BOUGHT - boxesBought))) {
            return ZERO != 0;
        }
        final int overloadDoses = Static.getClient().getVarbitValue(NmzConstants.OVERLOAD_DOSES_VARBIT);
        final int absorptionDoses = Static.getClient().getVarbitValue(NmzConstants.ABSORPTION_DOSES_VARBIT);
        // Buy only once the configured overload and absorption doses are covered
        if (isAtLeast(overloadDoses + this.fenveRa.getOverloadCount(), this.config.overload())
                && !isLessThan(absorptionDoses + this.fenveRa.getAbsorptionCount(), this.config.absorption())) {
            final Widget shopWidget = Widgets.get(SHOP_WIDGET_GROUP, ONE, ONE);
            if (isNotNull(shopWidget) && shopWidget.isVisible()) {
                final Widget boxWidget = Widgets.get(SHOP_WIDGET_GROUP, NmzConstants.SHOP_ITEMS_CHILD, NmzConstants.BOX_ITEM_INDEX);
                if (isNull(boxWidget)) {
                    return ZERO != 0;
                }
                boxWidget.interact(BUY_ACTION);
                return ONE != 0;
            }
            System.out.println(SHOP_CLOSED_MESSAGE);
            final TileObject shopObject = TileObjects.getNearest(SHOP_OBJECT_NAME);
            if (isNull(shopObject)) {
                return ZERO != 0;
            }
            shopObject.interact(SHOP_OBJECT_ACTION);
            return ONE != 0;
        }
        return ZERO != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static void initConstants() {
        ZERO = ("   ".length() & ("   ".length() ^ -" ".length()));
        ONE = " ".length();
        MIN_FREE_SLOTS = 51 + 157 - 126 + 83 ^ 27 + 117 - 52 + 68;
        SHOP_WIDGET_GROUP = (0x31 ^ 0x2C) + (0x57 ^ 0x2F) - -(0x56 ^ 0x5B) + (0xB0 ^ 0x9C);
        BOX_PRICE = -(~0x4A8 & 0x5CAB) & (~0x261 & 0x7F7F);
        DECRYPT_MODE = "  ".length();
        BOXES_BOUGHT_VARBIT = -(~0xC50 & 0x7CD3) & (~4 & 0x7FFF);
        MAX_BOXES_BOUGHT = (0xCE ^ 0x98 ^ (0x74 ^ 0x2D));
        DES_KEY_LENGTH = 61 + 100 - 36 + 25 ^ 13 + 51 - 46 + 140;
    }

    private static void initStrings() {
        BOUGHT_ITEM_NAME = decryptDes("", "");
        BOUGHT_ITEM_ACTION = decryptBlowfish("", "");
        SHOP_CLOSED_MESSAGE = decryptDes("", "");
        SHOP_OBJECT_NAME = decryptDes("", "");
        SHOP_OBJECT_ACTION = decryptBlowfish("", "");
        BUY_ACTION = decryptBlowfish("", "");
        BOUGHT_ITEM_PREFIX = decryptBlowfish("", "");
    }

    // Decodes an obfuscated string with DES, keyed by the truncated MD5 of the given key.
    private static String decryptDes(String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), DES_KEY_LENGTH), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes an obfuscated string with Blowfish, keyed by the MD5 of the given key.
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    static {
        initConstants();
        initStrings();
    }
}
