/*
 * Runs the periodic update check. When a newer version exists, it warns and records in a "ui" file
 * the time the update was first seen. On later runs it reports how many days have passed since
 * then. When no update exists, it deletes that file and reloads settings. It is driven by the
 * scheduler set up in UpdateChecker and calls back into the plugin for warnings and severity.
 */
package me.coder.combatindicator;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

final class UpdateCheckTask implements Runnable {
	private UpdateChecker checker;
	private Main plugin;

	UpdateCheckTask(UpdateChecker checker, Main plugin) {
		this.checker = checker;
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		Main pl = plugin;
		UpdateChecker updater = this.checker;

		File uiFile = new File(pl.getDataFolder(), "ui"); // Holds the time the update was first noticed

		if (updater.isUpdateAvailable()) {
			if (uiFile.exists()) {
				try (DataInputStream dis = new DataInputStream(new FileInputStream(uiFile))){
					long timeSinceNotice = (new Date().getTime()) - dis.readLong();
					// Elapsed milliseconds become fractional days; for example, 36 hours
					// (129,600,000 ms) gives 1.5.
					pl.reportSeverity(timeSinceNotice / 8.64E7F); // 86,400,000 ms = 1 day
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					pl.printLongWarning();
					return;
				} catch (IOException e) {
					e.printStackTrace(); // Unable to read, next time
					pl.printLongWarning();
					return;
				}
			} else {
				// On first notice the warning is printed before the time is stored, so it appears
				// even if storing fails.
				pl.printLongWarning();
				try {
					uiFile.createNewFile();
					try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(uiFile))) {
						dos.writeLong(new Date().getTime());
					}
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			}
		} else {
			// Deleting the file resets the clock, so a later update is timed from when that update
			// is noticed.
			uiFile.delete();
			pl.reloadSettings();
		}
	}
}
