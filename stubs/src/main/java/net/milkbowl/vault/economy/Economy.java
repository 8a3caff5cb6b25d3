// Stand-in for Vault's economy API, written for this project.
package net.milkbowl.vault.economy;

public interface Economy {
	double getBalance(String playerName);
}
