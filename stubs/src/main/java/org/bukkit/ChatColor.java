// Stand-in for Bukkit's ChatColor: colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	/** Each altColorChar before a colour or format code (0-9, a-f, k-o, r, x) becomes §, and the code lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
				.matcher(textToTranslate).replaceAll(code -> "\u00a7" + code.group(1).toLowerCase());
	}
}
