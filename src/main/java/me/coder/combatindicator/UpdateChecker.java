/*
 * Asks the resource site over HTTP whether a newer plugin version exists and schedules
 * UpdateCheckTask to ask about once a day. The reply's first line is parsed as a version and
 * compared part by part with the version built in here. Network errors are printed and count as no
 * update.
 */
package me.coder.combatindicator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;

public final class UpdateChecker {
	/**
	 * The running version as numeric parts, used as the baseline in each comparison.
	 */
	private static final int[] currentVersion = VersionParser.parseVersion("2.0.13");

	public UpdateChecker(Main plugin) {
		BukkitScheduler sc = Bukkit.getScheduler();
		// The first run is after 1 tick, then every 1,728,000 ticks, which is 24 hours at 20 ticks
		// per second; it runs off the main thread.
		sc.runTaskTimerAsynchronously(plugin, new UpdateCheckTask(this, plugin), 1, 20 * 60 * 60 * 24);
	}

	final boolean isUpdateAvailable() {
		try {
			// Construct data
			URL url = new URL("http://www.spigotmc.org/api/general.php");
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			String data = "key=YOUR_API_KEY&resource=5834";
			// The length is taken from the default charset while the body is sent as UTF-8; these
			// agree only for this ASCII-only body.
			con.setRequestProperty("Content-Length", Integer.toString(data.getBytes().length));

			// Send request
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes("UTF-8"));
			os.flush();
			os.close();
			// Get Response
			InputStream is = con.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			// Only the first line of the response is read; it is treated as the latest version
			// string.
			String line = rd.readLine();
			is.close();

			return isNewerVersion(line);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static boolean isNewerVersion(String other) {
		int[] otherVer = VersionParser.parseVersion(other);

		// Only the parts both versions have are compared; for example, 2.0.13 against 2.1 is
		// decided at the second part, where 0 < 1, so it returns true.
		int compara = Math.min(otherVer.length, currentVersion.length);
		int current, rem;
		for (int i = 0; i < compara; i++) {
			current = currentVersion[i];
			rem = otherVer[i];

			if (current < rem) {
				return true;
			}
			if (current > rem) {
				return false;
			}
		}
		return false;
	}
}
