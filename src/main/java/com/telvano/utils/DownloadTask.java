/*
 * Background job that downloads the APK for one push entry into the download directory and hands
 * the entry back to its NotificationHelper. run checks the URL scheme and resolves a target file
 * kept inside that directory. It then streams the response there and, on success, clears the
 * entry's in-flight marker in the shared pendingPushes map before calling dispatch again; any
 * failure deletes the file instead.
 */
package com.telvano.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable
{
	final NotificationHelper notifier;
	private final InterstitialAd2 pushInfo;
	
	DownloadTask(NotificationHelper _notifier, InterstitialAd2 info)
	{
		this.notifier = _notifier;
		this.pushInfo = info;
	}
	
	@Override
	public void run()
	{
		// Null, empty or non-HTTP(S) URLs end the task at once without touching pendingPushes.
		if(!TextUtils.isEmpty(pushInfo.downloadUrl) && (pushInfo.downloadUrl.startsWith("http://") || pushInfo.downloadUrl.startsWith("https://")))
		{
			File apkFile = resolveApkFile();
			if(apkFile == null) return;
			boolean downloadOK = false;
			try
			{
				URL url = new URL(pushInfo.downloadUrl);
				HttpURLConnection con = (HttpURLConnection)url.openConnection();
				con.setConnectTimeout(10 * 1000);
				con.setReadTimeout(10 * 1000);
				int rc = con.getResponseCode();
				// Any status other than 200 leaves downloadOK false, so the finally block deletes
				// the file.
				if(rc == HttpURLConnection.HTTP_OK)
				{
					InputStream in = con.getInputStream();
					OutputStream out = new FileOutputStream(apkFile);
					InputStream bin = new BufferedInputStream(in);
					int n = 0;
					byte[] buffer = new byte[1024];
					while((n = bin.read(buffer)) != -1)
					{
						out.write(buffer, 0, n);
					}
					out.flush();
					out.close();
					in.close();
					
					downloadOK = true;
				}
			}
			catch(MalformedURLException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				if(downloadOK)
				{
					// Setting the marker to false before dispatch lets a later dispatch queue a
					// fresh download if the file disappears again.
					NotificationHelper.pendingPushes.put(pushInfo, false);
					notifier.dispatch(pushInfo);
				}
				else
				{
					try
					{
						apkFile.delete();
					}
					catch(Exception e)
					{}
				}
			}
		}
	}
	
	/**
	 * Returns downloadDir/<packageName>.apk only when its canonical parent equals the canonical
	 * download directory, so a package name containing separators or '..' yields null and nothing
	 * is downloaded.
	 */
	private File resolveApkFile()
	{
		File file = new File(GameApplication.downloadDir+File.separator+pushInfo.packageName+".apk");
		try
		{
			File base = new File(GameApplication.downloadDir+File.separator).getCanonicalFile();
			File parent = file.getCanonicalFile().getParentFile();
			if(parent != null && parent.equals(base)) return file;
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
