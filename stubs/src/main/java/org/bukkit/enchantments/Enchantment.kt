// Paper server stand-in: see README.md.
package org.bukkit.enchantments

enum class Enchantment { PROTECTION_FALL }
