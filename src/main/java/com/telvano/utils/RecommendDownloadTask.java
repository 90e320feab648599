/*
 * Downloads activity.url into the loader's storage path under fileName, then renames it to
 * targetName and asks the activity to open it. Both paths must resolve inside the storage folder
 * before anything is written. Exceptions are printed, and an opened connection is disconnected in
 * finally.
 */
package com.telvano.utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class RecommendDownloadTask implements Runnable {
	final RecommendActivity activity;

	RecommendDownloadTask(RecommendActivity paramRecommendActivity) {
		this.activity = paramRecommendActivity;
	}

	public void run() {
		HttpURLConnection conn = null;
		try {
			URL downloadURL = new URL(activity.url);
			conn = (HttpURLConnection) downloadURL.openConnection();
			// Only the connect phase is limited, to 5000 ms.
			conn.setConnectTimeout(5000);
			DataInputStream dataInputStream = new DataInputStream(
					new BufferedInputStream(conn.getInputStream()));

			String folder = activity.app.getLoader().getStoragePath();
			File file = new File(folder, activity.fileName + "." + activity.extension);
			File targetFile = new File(folder, activity.targetName + "."
					+ activity.extension);
			// A name such as "../x" resolves outside the folder and ends the task with nothing
			// written.
			if (!isInsideFolder(folder, file) || !isInsideFolder(folder, targetFile)) {
				dataInputStream.close();
				return;
			}
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int size = 0;
			while ((size = dataInputStream.read(buffer)) != -1) {
				fileOutputStream.write(buffer, 0, size);
			}
			fileOutputStream.flush();
			fileOutputStream.close();
			dataInputStream.close();

			try {
				// Writing under fileName first means targetName only appears once the whole body
				// has been saved.
				file.renameTo(targetFile);
				activity.openDownloadedFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Canonical paths resolve ".", ".." and symlinks. Adding a trailing separator to base stops a
	 * sibling folder such as "files2" from matching "files".
	 */
	private static boolean isInsideFolder(String folder, File file) throws IOException {
		String base = new File(folder, ".").getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
}
