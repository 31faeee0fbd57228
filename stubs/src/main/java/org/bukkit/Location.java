// Stand-in for a Bukkit location.
package org.bukkit;

public class Location {
	public final double x, y, z;
	Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
