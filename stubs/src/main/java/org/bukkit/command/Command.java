// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.command;

/** A command declared in plugin.yml; the parts read nothing from it. */
public class Command {
}
