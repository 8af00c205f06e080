/*
 * Holds the integer ids for the potion, shop and accept widgets, several varbits and a varp as
 * public static fields, each copied from a table built in the static initializer. Only the first
 * three fields are final. The rest are mutable statics, so a write from any class changes them for
 * every reader.
 */
package fenvera.tasks;

public class NmzConstants {
    private static int[] intConstants;

    static {
        // This block must stay above the field declarations: Java runs static initializers in
        // textual order, so the fields below would otherwise read a null table.
        initIntConstants();
    }

    private static void initIntConstants()
    {
        int[] temp = new int[12];
        temp[0] = (99 + 135 - 94 + 32 + (0x7d ^ 0x5b) - (35 + 13 - 35 + 189) + (174 + 18 - 12 + 18));
        // This slot is 1, and both fixedValueL and fixedValueM take it.
        temp[1] = " ".length();
        temp[2] = (0x38 ^ 0x68) ^ (0xfc ^ 0xaa);
        temp[3] = (0x5b ^ 0x5f);
        temp[4] = (0x47 ^ 0x14) ^ (0x35 ^ 0x6f);
        temp[5] = (0x41 ^ 0x55);
        temp[6] = -(~0x4d28 & 0x6daf) & (~0 & 0x2ff7);
        temp[7] = -(~0x1a41 & 0x3a4b) & (~0x5080 & 0x7ffb);
        temp[8] = ~0x6084 & 0x6fee;
        temp[9] = (0x28 ^ 0x5a) + (0x2a ^ 0x4a) - (24 + 78 - -70 + 9) + (0x27 ^ 0x43);
        temp[10] = -(~0x1a09 & 0x5a9b) & (~2 & 0x4fff);
        temp[11] = ~0x7bc8 & 0x7fec;
        intConstants = temp;
    }

    public static final int fixedValueK = intConstants[0];
    public static final int fixedValueL = intConstants[1];
    public static final int fixedValueM = intConstants[1];
    public static int POTION_WIDGET_CHILD = intConstants[2];
    public static int OVERLOAD_WIDGET_INDEX = intConstants[3];
    /**
     * SHOP_ITEMS_CHILD and ACCEPT_WIDGET_CHILD reuse slot 2, the same value as
     * POTION_WIDGET_CHILD.
     */
    public static int SHOP_ITEMS_CHILD = intConstants[2];
    public static int BOX_ITEM_INDEX = intConstants[4];
    public static int ABSORPTION_WIDGET_INDEX = intConstants[5];
    public static int OVERLOAD_DOSES_VARBIT = intConstants[6];
    public static int ABSORPTION_DOSES_VARBIT = intConstants[7];
    public static int DREAM_STARTED_VARBIT = intConstants[8];
    public static int ACCEPT_WIDGET_GROUP = intConstants[9];
    public static int ACCEPT_WIDGET_CHILD = intConstants[2];
    public static int COFFER_VARBIT = intConstants[10];
    public static int POINTS_VARP = intConstants[11];
}
