// Paper server stand-in: see README.md.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private final EntityType type;
    private final String name;
    private final Location location;
    private int fireTicks = -1;

    public Entity(EntityType type, String name, Location location) {
        this.type = type;
        this.name = name;
        this.location = location;
        getWorld().getEntities().add(this);
    }

    public UUID getUniqueId() { return uniqueId; }
    public EntityType getType() { return type; }
    public String getName() { return name; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
    public void remove() { getWorld().getEntities().remove(this); }

    /**
     * Compares centre positions against each half-size; Bukkit instead expands this entity's
     * bounding box.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getEntities().stream().filter(e -> e != this && Math.abs(e.location.getX() - location.getX()) <= x
                && Math.abs(e.location.getY() - location.getY()) <= y && Math.abs(e.location.getZ() - location.getZ()) <= z).toList();
    }
}
