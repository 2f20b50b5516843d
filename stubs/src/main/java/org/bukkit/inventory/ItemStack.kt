// Paper server stand-in: see README.md.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.enchantments.Enchantment

class ItemStack(val type: Material) {
    /**
     * Mutable here, whereas Bukkit's getEnchantments returns an unmodifiable copy.
     */
    val enchantments = mutableMapOf<Enchantment, Int>()
    fun containsEnchantment(enchantment: Enchantment) = enchantment in enchantments
}

class EntityEquipment {
    private var mainHand = ItemStack(Material.AIR)
    private var offHand = ItemStack(Material.AIR)
    fun getItemInMainHand() = mainHand
    fun setItemInMainHand(item: ItemStack) { mainHand = item }
    fun setItemInOffHand(item: ItemStack) { offHand = item }
}

class PlayerInventory { var boots: ItemStack? = null }
