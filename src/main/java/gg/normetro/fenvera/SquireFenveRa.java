package gg.normetro.fenvera;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import fenvera.tasks.EquipmentIdsLoader;
import fenvera.tasks.AttackNpcTask;
import fenvera.tasks.DrinkAbsorptionTask;
import fenvera.tasks.DrinkOverloadTask;
import fenvera.tasks.FlickRapidHealTask;
import fenvera.tasks.LowerHpTask;
import fenvera.tasks.PickPowerUpTask;
import fenvera.tasks.PrayerFlickingTask;
import fenvera.tasks.SwappingGearTask;
import fenvera.tasks.SwitchingStyleTask;
import fenvera.tasks.SpecialAttackTask;
import fenvera.tasks.BuyHerbBoxesTask;
import fenvera.tasks.StartDreamTask;
import fenvera.tasks.EnterDreamTask;
import fenvera.tasks.AbsorptionTask;
import fenvera.tasks.AbsorptionFallbackTask;
import fenvera.tasks.RestockPotionsTask;
import fenvera.tasks.WaitForPinTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Prayer;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
        name = "Squire Nightmare Zone",
        enabledByDefault = false
)
public class SquireFenveRa extends SquirePlugin {
    @Inject
    private EquipmentIdsLoader eventListener;

    @Getter
    @Inject
    private SquireFenveRaConfig config;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private NMZInfoBox infoBox;

    @Inject
    private EventBus eventBus;


    @Getter
    private boolean active = false;

    @Getter
    private int[] equipmentIds = new int[0];

    @Getter
    private InventorySetup inventorySetup;



    @Getter
    private final HashSet<Prayer> prayers = new HashSet<>();

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        ChatMessageType type = message.getType();
        String text = message.getMessage();

        if (type != ChatMessageType.GAMEMESSAGE && type != ChatMessageType.SPAM && type != ChatMessageType.WELCOME) {
            return;
        }

        if (text.contains(decodedStrings[intConstants[5]])) {
            active = true;
            equipmentIds = filterEquipmentIds();
        }

        if (text.contains(decodedStrings[intConstants[6]]) || text.contains(decodedStrings[intConstants[7]])) {
            active = false;
        }
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged event) {

        prayers.clear();
    }
    @Provides
    SquireFenveRaConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireFenveRaConfig.class);
    }

    @Override
    protected void onStart() {
        active = false;
        overlayManager.add(infoBox);
        setInventorySetup(new InventorySetup());
        eventBus.register(eventListener);
        equipmentIds = filterEquipmentIds();
        System.out.println("" + Arrays.toString(equipmentIds));
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(eventListener);
    }


    public int getAbsorptionCount() {
        return Inventory.getAll(item -> item.getName().contains(decodedStrings[intConstants[8]]))
                .stream()
                .mapToInt(item -> Integer.parseInt(item.getName().replaceAll(decodedStrings[intConstants[3]], decodedStrings[intConstants[4]])))
                .sum();
    }

    public int getOverloadCount() {
        return Inventory.getAll(item -> item.getName().contains(decodedStrings[intConstants[9]]))
                .stream()
                .mapToInt(item -> Integer.parseInt(item.getName().replaceAll(decodedStrings[intConstants[0]], decodedStrings[intConstants[2]])))
                .sum();
    }


    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[] {
                PrayerFlickingTask.class,
                SwappingGearTask.class,
                SpecialAttackTask.class,
                PickPowerUpTask.class,
                DrinkAbsorptionTask.class,
                DrinkOverloadTask.class,
                LowerHpTask.class,
                AttackNpcTask.class,
                FlickRapidHealTask.class,
                RestockPotionsTask.class,
                BuyHerbBoxesTask.class,
                AbsorptionFallbackTask.class,
                AbsorptionTask.class,
                StartDreamTask.class,
                EnterDreamTask.class,
                WaitForPinTask.class,
                SwitchingStyleTask.class
        };
    }

    public int[] filterEquipmentIds() {
        int[] array = EquipmentSetup.get().getIds();
        int index = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] > 0) {
                array[index++] = array[i];
            }
        }
        return Arrays.copyOf(array, index);
    }

    // Decrypts a Base64 string with a key derived from the digest of secretKey
    private static String decrypt(String encodedStr, String secretKey) {
        try {
            var key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey
                    .getBytes(StandardCharsets.UTF_8)), "");
            var cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encodedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String[] decodedStrings;
    public InventorySetup getInventorySetup(){
        return inventorySetup;
    }
    private static void initDecodedStrings() {
        decodedStrings = new String[intConstants[10]];
        decodedStrings[intConstants[0]] = decrypt("", "");
        decodedStrings[intConstants[2]] = decrypt("", "");
        decodedStrings[intConstants[3]] = decodeXor("", "");
        decodedStrings[intConstants[4]] = decrypt("", "");
        decodedStrings[intConstants[5]] = decrypt("", "");
        decodedStrings[intConstants[6]] = decodeXor("", "");
        decodedStrings[intConstants[7]] = decrypt("", "");
        decodedStrings[intConstants[8]] = decrypt("", "");
        decodedStrings[intConstants[9]] = decrypt("", "");
    }

    public void setInventorySetup(InventorySetup inventorySetup){
        this.inventorySetup = inventorySetup;
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encodedString, String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        var decoded = new StringBuilder();
        var keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : encodedString.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(decoded);
    }

    private static int[] intConstants;
    private static void initIntConstants() {
        intConstants = new int[18];
        intConstants[0] = (0x9b ^ 0xa9 ^ (0xb6 ^ 0xab)) & (0xde ^ 0xc1
                ^ (0x7b ^ 0x4b) ^ -" ".length());
        intConstants[1] = 0x6b ^ 9 ^ (0x1b ^ 0x68);
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x20 ^ 0x24;
        intConstants[6] = 0x90 ^ 0xa1 ^ (0x90 ^ 0xa4);
        intConstants[7] = 0x1c ^ 0x1a;
        intConstants[8] = 0x66 ^ 0x75 ^ (0x96 ^ 0x82);
        intConstants[9] = 0x58 ^ 0x50;
        intConstants[10] = 0x15 ^ 0x1c;
        intConstants[11] = 6 ^ 0xc;
        intConstants[12] = 46 + 71 - 0 + 66 ^ 147 + 43 - 156 + 154;
        intConstants[13] = 0x9e ^ 0x92;
        intConstants[14] = 0xa6 ^ 0x9a ^ (0x58 ^ 0x69);
        intConstants[15] = 0xa5 ^ 0xab;
        intConstants[16] = 132 + 104 - 170 + 117 ^ 169 + 43 - 78 + 50;
        intConstants[17] = 0x5e ^ 0x55 ^ (0x31 ^ 0x2a);
    }
    static {
        initIntConstants();
        initDecodedStrings();
    }


    public SquireFenveRa() {
    }
}
