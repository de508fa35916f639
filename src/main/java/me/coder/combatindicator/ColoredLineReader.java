/*
 * Reads the bundled "/lang" resource line by line with the platform default charset, turns '&'
 * colour codes into Minecraft colour codes, and prints I/O errors instead of throwing them.
 */
package me.coder.combatindicator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.ChatColor;

final class ColoredLineReader extends BufferedReader {
    public ColoredLineReader() {
        super(new InputStreamReader((Messages.class).getResourceAsStream("/lang")));
    }

    @Override
    public final String readLine() {
        try {
            return ChatColor.translateAlternateColorCodes('&', super.readLine());
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure yields an empty string, so callers still get a value and can keep
            // reading.
            return "";
        }
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
