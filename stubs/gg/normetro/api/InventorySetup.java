// Stand-in for the game client the plug-in runs in: an inventory setup.
package gg.normetro.api;

public class InventorySetup
{
}
